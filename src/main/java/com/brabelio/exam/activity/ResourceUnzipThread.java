/*
 * Unpacks a downloaded resource zip on a background thread into a folder under the app's files
 * directory, named by the app context's resource directory name. On success it sets the
 * resource_downloaded preference and shows a toast. The zip is then deleted whether or not the
 * unzip reported success.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.util.FileUtils;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.PrefsHelper;
import com.brabelio.lib.util.ToastUtils;

import java.io.File;
import java.io.FileInputStream;

class ResourceUnzipThread extends Thread {

    final String zipPath;
    final MainActivity activity;

    ResourceUnzipThread (MainActivity activity, String zipPath) {
        this.activity = activity;
        this.zipPath = zipPath;
    }

    @Override
    public void run() {
        Logger.debug("开始初始化资源文件,解压进行中.");

        try {

            // 解压文件到files目录
            FileInputStream fi;

            fi = new FileInputStream(zipPath);

            String destPath = activity.getFilesDir().getAbsolutePath() + File.separator + activity.appContext.getResourceDirName();
            Logger.error("解压的目录:" + destPath);
            boolean result = FileUtils.unzip(fi, destPath);

            if (result) {
                // 修改SharedPreference值
                PrefsHelper.putBoolean(activity.appContext, "resource_downloaded", true);
                ToastUtils.showToast(activity.appContext, "资源文件更新成功");
            }

            // 删除zip文件
            FileUtils.deleteFile(zipPath);

        } catch (Exception e) {
            // If opening the zip throws, the delete step is skipped and the file stays; errors are
            // only logged.
            Logger.error("解压错误");
            e.printStackTrace();
        }
        Logger.debug("解压文件结束...");

    }

}
