/*
 * Reports free and total bytes on external storage and on the data partition, and turns byte
 * counts into short strings scaled to the largest fitting binary unit. Each size is block size
 * times block count from StatFs. The external methods return ERROR (-1) on any exception, while
 * the internal ones let exceptions propagate to the caller.
 */
package app.ad;

import android.os.Environment;
import android.os.StatFs;

import app.webshell.StringDecoder;

import java.io.File;
import java.text.DecimalFormat;

public class StorageUtils
{

    static final int ERROR = -1;

    public StorageUtils()
    {
    }

    public static boolean externalMemoryAvailable()
    {
        // True only when the current external storage state equals the decoded constant.
        return Environment.getExternalStorageState().equals(StringDecoder.decodeString(""));
    }

    public static long getAvailableExternalMemorySize()
    {
        long size = ERROR;
        try {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(sdcardDir.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Example: 4096-byte blocks times 1000 free blocks gives 4096000 bytes.
            size = blockSize * availableBlocks;
        } catch (Exception e) {
            size = ERROR;
        }
        return size;
    }

    public static long getAvailableInternalMemorySize()
    {
        File file = Environment.getDataDirectory();
        StatFs statfs = new StatFs(file.getPath());
        long blockSize = statfs.getBlockSize();
        long availableBlocks = statfs.getAvailableBlocks();
        // No try block here, so a StatFs failure on the data partition reaches the caller.
        return blockSize * availableBlocks;
    }

    public static long getTotalExternalMemorySize()
    {
        long size = ERROR;
        try {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(sdcardDir.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            size = blockSize * totalBlocks;
        } catch (Exception e) {
            size = ERROR;
        }
        return size;
    }

    public static long getTotalInternalMemorySize()
    {
        File file = Environment.getDataDirectory();
        StatFs statfs = new StatFs(file.getPath());
        long blockSize = statfs.getBlockSize();
        long totalBlocks = statfs.getBlockCount();
        return blockSize * totalBlocks;
    }

    /**
     * Shorthand for style 1.
     */
    public static String formatSize(long size) {
        return formatSize(size, 1);
    }

    /**
     * Thresholds are strict: exactly 1024 stays as the plain string "1024", while 2048 falls into
     * the 1024 branch and is formatted from 2.0. Divisors are 2^30, 2^20 and 2^10, and any
     * exception yields an empty string.
     */
    public static String formatSize(long size, int style) {
        try {
            String result = "";
            if (size > 1073741824L)
                result = format(size / 1.073741824E9D, style);
            else if (size > 1048576L)
                result = format(size / 1048576.0D, style);
            else if (size > 1024L)
                result = format(size / 1024D, style);
            else
                result = size + "";
            return result;
        } catch (Exception e) {
            return "";
        }
    }

    public static String format(double value, int style) {
        // Style 1 selects one decoded pattern and any other value selects the second.
        String pattern = (style == 1) ? StringDecoder.decodeString("") : StringDecoder.decodeString("");
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        return decimalFormat.format(value);
    }


}
