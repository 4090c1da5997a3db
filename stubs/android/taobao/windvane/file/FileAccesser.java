// Stand-in for WindVane's FileAccesser (WindVane SDK, not served).
package android.taobao.windvane.file;

import java.io.File;

public class FileAccesser {
    /** Deletes a file or a folder with its contents. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
