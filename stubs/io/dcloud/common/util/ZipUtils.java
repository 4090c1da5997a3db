// Stand-in for the DCloud uni-app mini-program SDK (io.dcloud, not served).
package io.dcloud.common.util;

import android.taobao.windvane.file.FileManager;

import java.io.File;
import java.io.IOException;

public class ZipUtils {
    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        new File(folderPath).mkdirs();
        if (!FileManager.unzip(zipFile.getAbsolutePath(), folderPath)) {
            throw new IOException("unzip failed: " + zipFile);
        }
    }
}
