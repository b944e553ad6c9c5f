/*
 * Appends timestamped lines to a text file in the root of external storage, with one file per
 * calendar day. Nothing is written while UtilsLog.LogEnable is false. Both methods are static and
 * synchronized on the class, so concurrent callers append whole lines one after another. The two
 * methods differ only in the file name prefix.
 */
package com.seldadex.walking.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyLogFile {

    /**
     * 往sd卡根目录的 爱行走_log_yyyy-MM-dd.txt 文件里追加日志
     * <uses-permission android:name="android.permission.WRITE_EXTERNAL_STORAGE" />
     */
    public static synchronized void saveLogInfoToFile(String logInfo) {
        if (!UtilsLog.LogEnable) {
            return;
        }
        RandomAccessFile raf = null;
        try {
            // Each entry has the form "<timestamp> : <message>" and ends in CRLF, so lines stay
            // separate when the file is read on any platform.
            String log = TimeUtil.getCurrentDate(TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS))
                    + " : " + logInfo + "\r\n";

            String strpath = Environment.getExternalStorageDirectory().getPath();
            // The yyyy-MM-dd part changes with the date, so each day's entries start a new file.
            String fileName = "爱行走_log_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".txt";
            File f = new File(strpath, fileName);
            raf = new RandomAccessFile(f, "rw");
            // Mode "rw" creates the file when it is absent but writes from offset 0. Seeking to
            // the current length first turns the write into an append.
            raf.seek(raf.length());
            raf.write(log.getBytes("UTF-8"));
        } catch (Exception e) {
            // Any failure is printed and dropped, so logging never throws to the caller. The
            // finally block still closes the file.
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static synchronized void saveLogInfoToFile(String logInfo, String path) {
        if (!UtilsLog.LogEnable) {
            return;
        }
        RandomAccessFile raf = null;
        try {
            String log = TimeUtil.getCurrentDate(TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS)) + " : " + logInfo + "\r\n";
            String strpath = Environment.getExternalStorageDirectory().getPath();
            // Here path is a file name prefix placed right before the date, not a folder. A "/"
            // inside it names a subfolder of the storage root, and that subfolder must already
            // exist because RandomAccessFile does not create folders.
            String fileName = path + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".txt";
            File f = new File(strpath, fileName);
            raf = new RandomAccessFile(f, "rw");
            raf.seek(raf.length());
            raf.write(log.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
