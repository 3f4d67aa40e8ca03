/*
 * Downloads a URL into a file under the app's private files directory, optionally behind a
 * cancelable progress dialog. download builds a FileDownloader whose callbacks go to a
 * DownloadListener. That wrapper updates the dialog, closes it on any outcome, can widen read
 * permission on success, and then forwards each event to the listener set with setUpdateListener.
 * setupStorage and setUpdateListener must be called before download to take effect, because
 * download reads their values when it starts.
 */
package com.brabelio.lib.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.io.File;

/**
 * 下载文件(资源包、安装包、图片)到应用的files目录
 */
public class UpdateManager {

    /**
     * Declares no methods of its own, so any implementation is also a
     * FileDownloader.UpdateListener and can be passed to setUpdateListener.
     */
    public interface Listener extends FileDownloader.UpdateListener {
    }

    public interface UpdateListener extends FileDownloader.UpdateListener {
    }

    /**
     * Shared instance returned by getInstance; the public constructor can still make separate
     * instances.
     */
    private static UpdateManager instance;

    /**
     * Replaced on every getInstance call; download takes the files directory and the dialog's
     * owner from whatever context is current.
     */
    private Context context;
    private FileDownloader.UpdateListener listener;
    // 下载的文件是否允许其他应用(如安装程序)读取
    private boolean readable = false;

    public UpdateManager(Context context) {
        this.context = context;
    }

    public static UpdateManager getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateManager(context);
        } else {
            // Later downloads use the newest context for both the files directory and the dialog.
            instance.context = context;
        }
        return instance;
    }

    /**
     * @param readable 为true时下载的文件可被其他应用读取(安装apk时需要)
     */
    public void setupStorage(boolean readable) {
        this.readable = readable;
    }

    public void setUpdateListener(FileDownloader.UpdateListener listener) {
        this.listener = listener;
    }

    /**
     * 开始下载
     * @param url 下载地址
     * @param fileName files目录下的文件名
     * @param showProgress 是否显示可取消的下载进度框
     */
    public void download(String url, String fileName, boolean showProgress) {
        // The name is resolved under the private files directory. A name containing subfolders
        // works because FileDownloader creates the parent folders.
        File file = new File(context.getFilesDir(), fileName);
        ProgressDialog dialog = null;
        // A progress dialog needs an activity context, so with any other context the download runs
        // without one even when showProgress is true.
        if (showProgress && context instanceof Activity) {
            dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setMessage("正在下载,请稍候...");
            dialog.setCanceledOnTouchOutside(false);
        }
        // The listener, dialog and readable flag are captured here, so later changes do not affect
        // this download.
        DownloadListener downloadListener = new DownloadListener(listener, dialog, readable);
        final FileDownloader downloader = new FileDownloader(url, file, downloadListener);
        if (dialog != null) {
            // Cancelling the dialog, for example with the back key, stops the download through the
            // downloader's flag; touches outside were disabled above.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    downloader.cancel();
                }
            });
            // Shown before the thread starts, so the first size callback finds the dialog open.
            dialog.show();
        }
        Logger.debug("开始下载:" + url + " -> " + file.getAbsolutePath());
        downloader.start();
    }

    /**
     * 更新进度框并把结果交给调用者的监听器
     */
    static class DownloadListener implements FileDownloader.UpdateListener {
        final FileDownloader.UpdateListener listener;
        final ProgressDialog dialog;
        final boolean readable;

        DownloadListener(FileDownloader.UpdateListener listener, ProgressDialog dialog, boolean readable) {
            this.listener = listener;
            this.dialog = dialog;
            this.readable = readable;
        }

        @Override
        public void onTotalSize(int size) {
            // A known size sets the bar maximum in bytes; -1 or 0 switches the bar to
            // indeterminate.
            if (dialog != null) {
                if (size > 0) {
                    dialog.setMax(size);
                } else {
                    dialog.setIndeterminate(true);
                }
            }
            if (listener != null) listener.onTotalSize(size);
        }

        @Override
        public void onProgress(int progress) {
            if (dialog != null) {
                // progress is the running byte count, on the same scale as the maximum set from
                // the size.
                dialog.setProgress(progress);
            }
            if (listener != null) listener.onProgress(progress);
        }

        @Override
        public void onFailed() {
            dismiss();
            if (listener != null) listener.onFailed();
        }

        @Override
        public void onSuccess(String file) {
            dismiss();
            // The dialog is dismissed before the file permission changes and before the caller
            // hears of success.
            if (readable) {
                // setReadable(true, false) grants read access to everyone rather than only the
                // owner, so another app such as the installer can open the file.
                new File(file).setReadable(true, false);
            }
            if (listener != null) listener.onSuccess(file);
        }

        @Override
        public void onCancelled() {
            dismiss();
            if (listener != null) listener.onCancelled();
        }

        /**
         * isShowing is checked and any error from dismiss is caught and printed, since the
         * dialog's window may already be gone.
         */
        private void dismiss() {
            if (dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
