/*
 * Measures files and folders by summing lengths recursively. The byte total is then either
 * converted to a chosen unit or formatted as a two-decimal string in the largest unit that fits.
 * GlideCacheUtil reuses getSize and formatSize.
 */
package com.gartatix.ml.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件（夹）大小
 */
public class FileSizeUtil {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * 文件或文件夹大小
     *
     * @param sizeType 单位：1 B，2 KB，3 MB，4 GB
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        // A path that does not exist gives 0, because it is not a directory and File.length
        // returns 0 for it.
        long size = getSize(new File(filePath));
        switch (sizeType) {
            case SIZETYPE_KB:
                return size / 1024d;
            case SIZETYPE_MB:
                return size / 1048576d;
            case SIZETYPE_GB:
                return size / 1073741824d;
            default:
                // SIZETYPE_B and any unknown type return plain bytes.
                return size;
        }
    }

    static long getSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null when the folder can't be read, so such a folder counts as 0.
        if (files != null) {
            for (File f : files) {
                size += getSize(f);
            }
        }
        return size;
    }

    static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Thresholds are 1024, 1024² and 1024³: 1536 bytes gives 1.50KB, while sizes below 1024
        // keep no decimals, e.g. 512B.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1073741824) {
            return df.format(size / 1048576d) + "MB";
        }
        return df.format(size / 1073741824d) + "GB";
    }
}
