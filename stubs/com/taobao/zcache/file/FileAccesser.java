// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileAccesser {
    /** The file's bytes, or null when it can't be read. */
    public static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
