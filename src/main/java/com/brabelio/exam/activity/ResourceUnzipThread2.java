/*
 * Extracts a downloaded resource archive on a background thread into a directory under the app's
 * files directory named by the app context. It reports the result by toast and then deletes the
 * archive.
 */
package com.brabelio.exam.activity;

import java.io.File;
import java.io.FileInputStream;

import com.brabelio.lib.util.FileUtils;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.ToastUtils;

class ResourceUnzipThread2 extends Thread {
    final AdvanceSettingActivity activity;
    final String zipPath;

    ResourceUnzipThread2(AdvanceSettingActivity activity, String zipPath){
        this.activity = activity;
        this.zipPath  = zipPath;
    }

    @Override
    public void run() {
        Logger.debug("开始初始化资源文件,解压进行中.");
        try{
            final FileInputStream inStream = new FileInputStream(zipPath);
            // The target path is the files directory, the platform separator and
            // getResourceDirName joined in that order.
            final String dstPath = activity.getFilesDir().getAbsolutePath()+ File.separator+activity.appContext.getResourceDirName();
            Logger.error("解压的目录:"+dstPath);

            // Whether unzip reports success or failure only changes the toast text; the archive is
            // deleted on both paths.
            if(FileUtils.unzip(inStream, dstPath)){
                ToastUtils.showToast(activity.appContext, "资源文件更新成功");
            }else{
                ToastUtils.showToast(activity.appContext, "资源文件更新失败");
            }
            FileUtils.deleteFile(zipPath);
        }catch(Exception e){
            Logger.error("解压错误");
            ToastUtils.showToast(activity.appContext, "资源文件更新出错");
            e.printStackTrace();

        }
        Logger.debug("解压文件结束...");
    }
}
