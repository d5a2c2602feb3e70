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
        return Environment.getExternalStorageState().equals(StringDecoder.decodeString(""));
    }

    public static long getAvailableExternalMemorySize()
    {
        long l = -1L;
        try {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(sdcardDir.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            l = blockSize * availableBlocks;
        } catch (Exception e) {
            l = -1L;
        }
        return l;
    }

    public static long getAvailableInternalMemorySize()
    {
        File file = Environment.getDataDirectory();
        StatFs statfs = new StatFs(file.getPath());
        long l = statfs.getBlockSize();
        long l1 = statfs.getAvailableBlocks();
        return l * l1;
    }

    public static long getTotalExternalMemorySize()
    {
        long l = ERROR;
        try {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(sdcardDir.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            l = blockSize * totalBlocks;
        } catch (Exception e) {
            l = ERROR;
        }
        return l;
    }

    public static long getTotalInternalMemorySize()
    {
        File file = Environment.getDataDirectory();
        StatFs statfs = new StatFs(file.getPath());
        long l = statfs.getBlockSize();
        long l1 = statfs.getBlockCount();
        return l * l1;
    }

    public static String formatSize(long paramLong) {
        return formatSize(paramLong, 1);
    }

    public static String formatSize(long paramLong, int paramInt) {
        try {
            String str = "";
            if (paramLong > 1073741824L)
                str = format(paramLong / 1.073741824E9D, paramInt) + "";
            else if (paramLong > 1048576L)
                str = format(paramLong / 1048576.0D, paramInt) + "";
            else if (paramLong > 1024L)
                str = format(paramLong / 1024D, paramInt) + "";
            else
                str = paramLong + "";
            return str;
        } catch (Exception e) {
            return "";
        }
    }

    public static String format(double paramDouble, int paramInt) {
        String str = (paramInt == 1) ? StringDecoder.decodeString("") : StringDecoder.decodeString("");
        DecimalFormat decimalFormat = new DecimalFormat(str);
        return decimalFormat.format(paramDouble);
    }


}
