/*
 * Downloads one URL into a local file on background threads, with pause, resume and a saved byte
 * offset so a cancelled download can restart where it stopped. startDownload probes the URL,
 * following one 301/302 by hand, sizes the file from Content-Length and starts a single
 * DownloadThread with a Range request beginning at the offset stored in SharedPreferences under
 * the URL. The worker writes each chunk, adds to the shared downloadedBytes counter and blocks on
 * the manager's monitor while state is "3"; resume sets it back and calls notifyAll. Progress,
 * completion and failure are posted through the handler to the listener, and downloadingUrls lists
 * in-flight URLs across all managers.
 */
package com.drabevia.sdk.mduisdk.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.drabevia.sdk.mduisdk.util.LogUtil;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description:断点下载
 */
public class DownloadFileManager {
    /**
     * Both codes lie above 100 (0x101 is 257, 0x102 is 258), so they never clash with progress
     * percentages 0 to 100 sent through the same handler as msg.what.
     */
    private final int msgComplete = 0x101;
    private final int msgError = 0x102;

    private Context context;
    private String url;
    private String filePath;
    // 下载状态: "1" 初始, "2" 下载中, "3" 暂停
    private String state = "1";

    // Information about the file.
    private int fileLength;
    /**
     * Bytes received across the whole download, seeded from the saved offset and divided by
     * fileLength for the percentage. It is written by both the starter thread and the worker.
     */
    private volatile int downloadedBytes;

    /**
     * Incremented in DownloadThread's constructor and decremented when its loop ends; completion
     * is reported only when it falls back to zero.
     */
    private volatile int activeThreads;

    /**
     * Non-null once a download has been started; pause, resume and stopThreads branch on this. It
     * is reset to null after a completed download, so a later resume starts over.
     */
    private Thread[] threads;
    private DownloadListener listener;
    private String extra;
    /**
     * Private "download_file" preferences hold the resume offset keyed by the URL, which is the
     * redirected address when a redirect occurred.
     */
    private SharedPreferences prefs;

    /**
     * Shared by every instance. A URL is added when its worker starts and removed on completion or
     * failure.
     */
    public static List<String> downloadingUrls = Collections.synchronizedList(new ArrayList<String>());

    public DownloadFileManager(Context context, String url, String filePath, DownloadListener listener,String extra) {

        this.context = context;
        this.url = url;
        this.filePath = filePath;
        this.activeThreads = 0;
        this.listener = listener;
        this.extra = extra;
        prefs = context.getSharedPreferences("download_file", Context.MODE_PRIVATE);

    }

    /**
     * Without a listener, the handler drops progress, success and failure messages; setListener
     * can attach one later.
     */
    public DownloadFileManager(Context context, String url, String filePath,String extra) {
        this(context, url, filePath, null,extra);
    }

    /**
     * The request runs on a new thread because Android forbids network calls on the main thread.
     */
    protected void startDownload() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    if(threads == null){
                        threads = new Thread[1];
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestProperty("Charset", "utf-8");
                    conn.setRequestProperty("Content-type", "text/html");
                    conn.setRequestProperty("Accept-Charset", "utf-8");
                    conn.setRequestProperty("contentType", "utf-8");
                    conn.setConnectTimeout(5000);
                    conn.setRequestMethod("GET");
                    int responseCode = conn.getResponseCode();
                    //302和301Code都是重定向，所以手动设置重定向
                    if(responseCode==302||responseCode==301){
                        //拿到重定向的地址
                        url=conn.getHeaderField("Location");
                        conn.disconnect();
                        //给新地址设置请求方式
                        conn = (HttpURLConnection) new URL(url).openConnection();
                        conn.setRequestProperty("Charset", "utf-8");
                        conn.setRequestProperty("Content-type", "text/html");
                        conn.setRequestProperty("Accept-Charset", "utf-8");
                        conn.setRequestProperty("contentType", "utf-8");
                        conn.setInstanceFollowRedirects(true);
                        HttpURLConnection.setFollowRedirects(true);
                        conn.setConnectTimeout(5000);
                        conn.setRequestMethod("GET");
                        //拿到网页返回的状态码
                        responseCode=conn.getResponseCode();
                    }
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        // getContentLength returns -1 when the header is missing, and this value
                        // is later used as the divisor for progress.
                        fileLength = conn.getContentLength();

                        RandomAccessFile file = new RandomAccessFile(filePath, "rwd");
                        if (fileLength >= 0) { // 无 Content-Length (chunked) 时长度未知
                            file.setLength(fileLength);
                        }
                        file.close();

                        // The saved offset is read twice: once into the shared counter, and once
                        // as the start of the Range request.
                        downloadedBytes = prefs.getInt(url,0);
                        LogUtil.i("DownLoadFileManager","currLength:" + downloadedBytes);
                        int currLength = prefs.getInt(url,0);
                        // The Range end is one and a half times the length. For example, a
                        // 1000-byte file with saved offset 400 requests "bytes=400-1500".
                        int endLength = fileLength + fileLength / 2;
                        downloadingUrls.add(url);
                        threads[0] = new DownloadThread(1, currLength, endLength);
                        threads[0].start();
                    } else {
                        LogUtil.i("DownLoadFileManager", "Exception:");
                        handler.sendEmptyMessage(msgError); //失败
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.i("DownLoadFileManager", "Exception:" + e.getMessage());
                    handler.sendEmptyMessage(msgError); //失败
                }
            }
        }).start();
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * A paused worker is resumed first, because a thread blocked in wait() would never reach the
     * running check. cancel then stops the loop only after the current read returns.
     */
    public void stopThreads() {
        if (threads != null) {
            if (state.equals("3")) {
                resume();
            }

            if (threads != null && threads.length > 0) {
                for (Thread t : threads) {
                    if (t!=null) {
                        ( (DownloadThread) t).cancel();
                    }

                }
            }
        }

    }

    /**
     * Only has an effect once threads exist. The worker checks state after each written chunk, so
     * pausing takes hold at chunk boundaries.
     */
    public void pause() {
        if (threads!=null) {
            state = "3";
        }
    }

    /**
     * When no download has started yet, resume begins one instead.
     */
    public void resume() {
        if (threads!=null) {
            synchronized (this) {
                state = "2";
                notifyAll();
            }
        }else{
            startDownload();
        }
    }

    /**
     * Fetches its range over its own connection and writes from startPos into the file that
     * startDownload has already sized.
     */
    private class DownloadThread extends Thread {

        private int threadIndex;
        private int startPos;
        private int endPos;
        /**
         * Shadows the outer counter. It tracks this thread's own position (start offset plus bytes
         * written) and decides whether the offset is saved on cancel.
         */
        private int downloadedBytes;
        private boolean running = true;

        private DownloadThread(int threadIndex, int startPos, int endPos) {
            this.threadIndex = threadIndex;
            this.startPos = startPos;
            this.downloadedBytes = startPos;
            this.endPos = endPos;
            DownloadFileManager.this.activeThreads++;
        }

        public void cancel() {
            running = false;
        }

        @Override
        public void run() {
            try {
                URL url = new URL(DownloadFileManager.this.url);
                LogUtil.i("DownLoadFileManager","loadUrl:"+DownloadFileManager.this.url);
                LogUtil.i("DownLoadFileManager","filePath:"+filePath);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Range", "bytes=" + startPos + "-" + endPos);
                conn.setConnectTimeout(5000);
                conn.setRequestProperty("Charset", "utf-8");
                conn.setRequestProperty("Content-type", "text/html");
                conn.setRequestProperty("Accept-Charset", "utf-8");
                conn.setRequestProperty("contentType", "utf-8");
                LogUtil.i("DownLoadFileManager","conn.getResponseCode():"+conn.getResponseCode());
                // HttpURLConnection caches the status, so the repeated getResponseCode calls reuse
                // the first result and do not send new requests.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK || conn.getResponseCode() == 206) {
                    InputStream in = conn.getInputStream();
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK && startPos > 0) {
                        // 服务器不支持 Range, 返回整个文件: 从头写
                        startPos = 0;
                        this.downloadedBytes = 0;
                        DownloadFileManager.this.downloadedBytes = 0;
                    }

                    RandomAccessFile file = new RandomAccessFile(filePath, "rwd");
                    file.seek(startPos);

                    byte[] buffer = new byte[1024];
                    int length = 0;
                    int progress = -1;

                    // The read happens before running is checked, so after cancel the last chunk
                    // read is discarded rather than written.
                    while ( (length = in.read(buffer)) != -1 && running) {
                        // The shared counter and the progress only advance while a listener is
                        // set. For example, 300 of 1000 bytes gives 30, and a message is sent only
                        // when the whole percent changes.
                        if (listener != null) {
                            DownloadFileManager.this.downloadedBytes += length;
                            int newProgress = (int) (((float) DownloadFileManager.this.downloadedBytes / fileLength) * 100);

                            if (progress != newProgress) {
                                progress = newProgress;
                                handler.sendEmptyMessage(progress); //更新进度
                            }
                        }

                        file.write(buffer, 0, length);

                        this.downloadedBytes += length;

                        // Waits on the manager's monitor, which is the same lock that resume uses
                        // for notifyAll. The while loop re-checks state after every wakeup.
                        synchronized (DownloadFileManager.this) {
                            while (state.equals("3")) {
                                LogUtil.i("DownLoadFileManager", "DOWNLOAD_PAUSE sp.edit():" + DownloadFileManager.this.downloadedBytes);
                                DownloadFileManager.this.wait();
                            }
                        }
                    }

                    in.close();
                    file.close();
                    activeThreads--;
                    // On cancel, the saved value is the manager-wide counter, which grows only
                    // while a listener is set. Nothing is saved once this thread's position has
                    // reached endPos.
                    if (!running) {
                        if (this.downloadedBytes < endPos) {
                            LogUtil.i("DownLoadFileManager", " sp.edit():" + DownloadFileManager.this.downloadedBytes);
                            prefs.edit().putInt(DownloadFileManager.this.url, DownloadFileManager.this.downloadedBytes).apply();
                        }
                    }else {
                        // On a normal end, the offset is cleared, msgComplete is sent and then 100
                        // is sent as a final progress value. Resetting threads lets a later resume
                        // restart from scratch.
                        if (activeThreads == 0) {
                            prefs.edit().remove(DownloadFileManager.this.url).apply();
                            handler.sendEmptyMessage(msgComplete); //完成
                            downloadingUrls.remove(DownloadFileManager.this.url);
                            handler.sendEmptyMessage(100); //完成
                            threads= null;
                        }
                    }
                } else {
                    // Any other status, or an exception below, clears the saved offset, so the
                    // next attempt starts at byte 0.
                    prefs.edit().remove(DownloadFileManager.this.url).apply();
                    handler.sendEmptyMessage(msgError); //失败
                    downloadingUrls.remove(DownloadFileManager.this.url);
                }
            } catch (Exception e) {
                prefs.edit().remove(DownloadFileManager.this.url).apply();
                e.printStackTrace();
                LogUtil.i("DownLoadFileManager", "Exception222:" + e.getMessage());
                handler.sendEmptyMessage(msgError); //失败
                downloadingUrls.remove(DownloadFileManager.this.url);
            }

        }
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * manager, so listener callbacks run on that thread. Any what other than the two codes is
     * treated as progress.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (listener != null) {
                if (msg.what == msgComplete) {
                    listener.onSuccess(filePath);
                } else if (msg.what == msgError) {
                    listener.onFailure();
                } else {
                    listener.onProgress(msg.what,extra);
                }
            }
        }
    };

    public interface DownloadListener {

        /**
         * 下载成功
         *
         * @param path 文件路径
         */
        void onSuccess(String path);

        /**
         * 正在下载
         *
         * @param progress 进度
         */
        void onProgress(int progress,String extra);

        /**
         * 下载失败
         */
        void onFailure();

    }

}
