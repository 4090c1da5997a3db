/*
 * Static entry points that delegate text reading of a file straight to TextReaderBase and
 * FileBase.
 */
package app.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public abstract class FileUtils2 extends FileBase {
    public static String readText(File file, Charset charset, int flags, Object extra) throws IOException {
        return TextReaderBase.readText(file, charset, flags, extra);
    }

    public static String textOf(File file) {
        return FileBase.textOf(file);
    }
}
