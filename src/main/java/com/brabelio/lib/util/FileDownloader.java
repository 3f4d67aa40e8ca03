/*
 * Downloads a URL to a local file on a new background thread and reports the total size, the
 * running byte count and one final outcome back on the main thread. Every report is posted to one
 * main-looper handler, so listeners see them in order: size first, then progress, then one of
 * success, failure or cancellation. cancel sets a volatile flag that the copy loop checks between
 * reads. An incomplete file is deleted before the outcome is posted.
 */
package com.brabelio.lib.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 在后台线程下载文件, 结果在主线程通过UpdateListener回调
 */
public class FileDownloader {

    /**
     * 下载过程的回调(主线程)
     */
    public interface UpdateListener {
        /** 文件总字节数(未知时为-1) */
        void onTotalSize(int size);

        /** 已下载的字节数 */
        void onProgress(int progress);

        void onFailed();

        /** 下载完成, 参数为文件的完整路径 */
        void onSuccess(String file);

        void onCancelled();
    }

    private final String url;
    private final File file;
    private final UpdateListener listener;
    /**
     * Bound to the main looper whatever thread constructs the downloader, so every callback runs
     * on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Volatile so that a cancel from the UI thread is seen by the download thread at its next loop
     * check.
     */
    private volatile boolean cancelled = false;

    public FileDownloader(String url, File file, UpdateListener listener) {
        this.url = url;
        this.file = file;
        this.listener = listener;
    }

    /**
     * Returns at once; the work runs on a new thread, and results arrive only through the
     * listener.
     */
    public void start() {
        new Thread() {
            @Override
            public void run() {
                download();
            }
        }.start();
    }

    /**
     * Only requests a stop: the read in progress finishes first, and the listener then gets
     * onCancelled instead of onSuccess.
     */
    public void cancel() {
        cancelled = true;
    }

    private void download() {
        InputStream in = null;
        OutputStream out = null;
        boolean success = false;
        try {
            URLConnection conn = new URL(url).openConnection();
            // Asks the server not to keep the connection alive after this transfer.
            conn.setRequestProperty("connection", "close");
            conn.connect();
            // getContentLength gives -1 when the server sends no length, and that value is passed
            // on unchanged.
            final int total = conn.getContentLength();
            // Posted rather than called directly, so the listener runs on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onTotalSize(total);
                }
            });

            // Creates any missing parent folders so that the output stream can be opened.
            file.getParentFile().mkdirs();
            in = conn.getInputStream();
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int count = 0;
            int n;
            // The flag is checked before each read, so a cancellation takes effect at the next
            // chunk of at most 8192 bytes.
            while (!cancelled && (n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                count += n;
                // Copied into a final local because the anonymous Runnable can capture only
                // effectively final values, and count keeps changing.
                final int progress = count;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(progress);
                    }
                });
            }
            // A loop ended by cancellation leaves success false, even if every byte was already
            // read.
            success = !cancelled;
        } catch (Exception e) {
            // Any failure while connecting, reading or writing leaves success false and ends in
            // onFailed, unless a cancel was also requested.
            Logger.error("下载失败:" + url + " " + e.toString());
        } finally {
            // Both streams are closed whatever the outcome; a close error is only printed.
            try {
                if (out != null) out.close();
                if (in != null) in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 未完成的文件删除, 以免被当作已下载
        if (!success) {
            file.delete();
        }
        final boolean ok = success;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // cancelled is read again on the main thread, so a download that failed after a
                // cancel request is reported as onCancelled.
                if (ok) {
                    listener.onSuccess(file.getAbsolutePath());
                } else if (cancelled) {
                    listener.onCancelled();
                } else {
                    listener.onFailed();
                }
            }
        });
    }
}
