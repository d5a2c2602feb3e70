/*
 * Static helpers that write strings, Base64 data and streams to disk, append lines to a text file
 * and sum directory sizes. Most methods catch IO failures and only print or log them, so callers
 * get no sign that a write failed. writeFile(InputStream, File) lets IOException reach the caller.
 * The chunked writers cut long strings into fixed-size blocks and handle each block in turn.
 */
package app.net.util;

import android.util.Base64;
import android.util.Log;

import app.webshell.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;

public class FileUtils {


    // -----------------------------BASE64编码 解码文件-----------------------------------------------------------

    /**
     * base64解码文件
     */
    public static void DecodeFile(String base64Str, String outFile) {
        FileOutputStream fileOutputStream = null;
        try {
            //创建文件
            File localfile = new File(outFile);
            if (!localfile.exists()) {
                localfile.createNewFile();
            }
            //创建FileOutputStream对象
            String outFilePath = localfile.getAbsolutePath();
            File file = new File(outFilePath);
            // Whatever sits at the path is deleted before the stream opens, so the output starts
            // as a new, empty file.
            if (file.exists()) {
                file.delete();
            }
            fileOutputStream = new FileOutputStream(file);

            int strCount = base64Str.length();
            // 512000-character slices; a length of 1,200,000 gives ceil(2.34) = 3 slices:
            // 0–512000, 512000–1024000 and 1024000–1200000. Because 512000 is a multiple of 4,
            // each slice of line-free Base64 ends on a whole 4-character group, so decoding the
            // slices one by one gives the same bytes as decoding the whole string.
            int blockSize = 1024 * 500;
            double temp = strCount / (double) blockSize;
            // An empty string gives zero slices and leaves an empty file.
            int ztemp = (int) Math.ceil(temp);
            for (int i = 0; i < ztemp; i++) {
                int start = i * blockSize;
                int end = (i + 1) * blockSize;
                // Only the last slice can be short, so end is clamped to the string length.
                if (end > strCount) {
                    end = strCount;
                }
                byte[] datas = Base64.decode(base64Str.substring(start, end), Base64.DEFAULT);
                fileOutputStream.write(datas);
            }
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            //关闭创建的IO
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // -----------------------------写入文件---------------------------------------------------------------

    public static void writeFile(String path, String content, boolean isCreateSubNode) {
        FileOutputStream stream = null;
        try {
            // isCreateSubNode is FileOutputStream's append flag: true appends, false truncates.
            stream = new FileOutputStream(path, isCreateSubNode);
            // getBytes uses the platform default charset.
            stream.write(content.getBytes());
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void writeFile(String filePath, String sets) {
        try {
            FileOutputStream fos = new FileOutputStream(filePath);
            OutputStreamWriter osw = new OutputStreamWriter(fos);
            int strCount = sets.length();
            // 1 MiB character blocks; 2,500,000 characters take 3 writes.
            int blockSize = 1024 * 1024;
            double temp = strCount / (double) blockSize;
            int ztemp = (int) Math.ceil(temp);
            for (int i = 0; i < ztemp; i++) {
                int start = i * blockSize;
                int end = (i + 1) * blockSize;
                if (end > strCount) {
                    end = strCount;
                }
                osw.write(sets.substring(start, end));
            }
            // Closing the writer flushes it and also closes the underlying FileOutputStream.
            osw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * filePath and fileName are joined with no separator, so filePath must end with one.
     */
    private static File makeFilePath(String filePath, String fileName) {
        File file = null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    private static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                // mkdir creates only the last directory level and fails quietly if a parent is
                // missing.
                file.mkdir();
            }
        } catch (Exception e) {
        }
    }


    /**
     * 写入文件
     */
    public static void writeTxtToFile(String context, String strFilePath, String fileName) {
        String TAG = StringDecoder.decodeString("");
        String logPrefix = StringDecoder.decodeString("");
        makeFilePath(strFilePath, fileName);
        String strFileName = strFilePath + fileName;
        // A platform line separator is added, so each call appends one line.
        String strContent = context + System.lineSeparator();
        try {
            File file = new File(strFileName);
            if (!file.exists()) {
                Log.d(TAG, logPrefix + strFileName);
                // mkdirs creates any missing parent levels that makeFilePath's single-level mkdir
                // could not.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            RandomAccessFile raf = new RandomAccessFile(file, "");
            // Seeking to the current length makes this write an append after the existing content.
            raf.seek(file.length());
            raf.write(strContent.getBytes());
            raf.close();
        } catch (Exception e) {
            Log.e(TAG, StringDecoder.decodeString("") + e);
        }
    }

    /**
     * 递归求取目录大小
     */
    public static long getFolderSize(String f) throws Exception {
        File file = new File(f);
        long size = 0;
        try {
            // listFiles returns null for a missing path or a plain file; the resulting exception
            // is caught and 0 is returned.
            File flist[] = file.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    // Subdirectories are summed by recursion, so the total covers every nested
                    // file's length.
                    size = size + getFolderSize(flist[i].getAbsolutePath());
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static void writeFile(InputStream in, File file) throws IOException {
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (file != null && file.exists()) {
            file.delete();
        }
        FileOutputStream os = new FileOutputStream(file);
        // 128 KiB copy buffer.
        byte[] b = new byte[4 * 32 * 1024];
        int len;
        while ((len = in.read(b)) != -1) {
            os.write(b, 0, len);
        }
        os.flush();
        os.close();
        // The caller's input stream is closed here as well and cannot be reused.
        in.close();
    }
}
