/*
 * Provides two independent static helpers: one turns a byte count into a short size string with
 * one decimal place and a B, KB, MB, GB or TB suffix, the other makes sure a directory path exists
 * by creating any missing parent directories.
 */
package com.dorvotro.iotms.utils;

import java.io.File;
import java.math.BigDecimal;

public class FileUtils {
    // B K M G T
    public static String getFormatSize(double size) {
        // Each tier divides by 1024 and returns at the first unit whose value is below 1; for 1536
        // bytes kiloByte is 1.5 and megaByte is under 1, so the result is "1.5KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Byte counts are not rounded; 512 yields the double's own text, "512.0B".
            return size + "B";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(1, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(1, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(1, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }

        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(1, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
    }
    public static boolean isFolderExists(String strFolder) {
        File file = new File(strFolder);

        // exists() is true for any existing path, so that case returns true without creating
        // anything; otherwise the result is whether mkdirs created the path.
        if (!file.exists()) {
            if (file.mkdirs()) {
                return true;
            } else
                return false;
        }
        return true;
    }

}
