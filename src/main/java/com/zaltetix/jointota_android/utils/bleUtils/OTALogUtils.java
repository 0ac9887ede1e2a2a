package com.zaltetix.jointota_android.utils.bleUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * BLE/OTA log files: one text file per session, one line per entry.
 */
public class OTALogUtils {

    /**
     * path/assetId_time.txt; the folder is made if missing.
     */
    public static String getFilePath(String assetId, String time, String path) {
        File dir = new File(path);
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, assetId + "_" + time + ".txt").getAbsolutePath();
    }

    public static void saveOTALog(String filePath, String msg) {
        if (filePath == null) return;
        try (FileWriter writer = new FileWriter(filePath, true)) {
            writer.write(msg);
            writer.write("\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
