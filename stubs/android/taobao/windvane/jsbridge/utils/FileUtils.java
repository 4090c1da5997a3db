// Stand-in for WindVane's jsbridge FileUtils (WindVane SDK, not served).
package android.taobao.windvane.jsbridge.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /** Copies the file at path into out; false when the file can't be read or written. */
    public static boolean copyFile(String path, OutputStream out) {
        try (InputStream in = new FileInputStream(path)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
