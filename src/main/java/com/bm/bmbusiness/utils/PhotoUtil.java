/*
 * Image file helpers: checking that external storage is mounted, making unique JPEG names, and
 * writing an in-memory byte stream to a file.
 */
package com.bm.bmbusiness.utils;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件
 */
public class PhotoUtil {

    private static int count = 0;

    //存储卡是否可用
    public static boolean sdCardState() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    //生成图片文件名
    public static synchronized String setFileName() {
        // The counter separates names made within the same millisecond, with suffix _1 then _2.
        // synchronized keeps two threads from getting the same count.
        count++;
        return "IMG_" + System.currentTimeMillis() + "_" + count + ".jpg";
    }

    //把压缩后的数据写入文件
    public static File getImageFile(File file, ByteArrayOutputStream stream) throws IOException {
        File parent = file.getParentFile();
        // Missing parent directories are created first. If mkdirs fails, the FileOutputStream
        // constructor throws FileNotFoundException.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            stream.writeTo(out);
        } finally {
            out.close();
        }
        return file;
    }
}
