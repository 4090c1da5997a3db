// Stand-in for WindVane's FileManager (WindVane SDK, not served): app folders and zip unpacking.
package android.taobao.windvane.file;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileManager {
    /** filesDir/path, created when missing. */
    public static File createFolder(Context context, String path) {
        File dir = new File(context.getFilesDir(), path);
        dir.mkdirs();
        return dir;
    }

    /** Unpacks the zip at zipPath into destDir; entries that would land outside destDir fail it. */
    public static boolean unzip(String zipPath, String destDir) {
        try (ZipFile zip = new ZipFile(zipPath)) {
            File dest = new File(destDir).getCanonicalFile();
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                File out = new File(dest, entry.getName()).getCanonicalFile();
                if (!out.getPath().startsWith(dest.getPath() + File.separator)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
