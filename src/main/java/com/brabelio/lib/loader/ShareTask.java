/*
 * Shows a one-click share dialog and uploads a share record after a platform reports success.
 * submit opens the dialog built from the given text, image and link. ShareActionListener's
 * onComplete posts to recordHandler, whose ShareRefreshHandler calls runOperation, and that starts
 * an ActionThread to run requestShare. Results travel through the task's sendMessage to
 * ShareHandler and then the listener. Both handlers are built in the constructor, so they belong
 * to the constructing thread's Looper.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.param.ParamUtils;
import com.brabelio.lib.util.AppUtils;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享任务类
 */
public class ShareTask extends BaseTask
{
    // 分享的文本内容
    private String shareText = "人生因拼搏而精彩,好成功靠的是持之以恒.把握生命中的每一分钟,全力以赴我们心中的梦.";
    /**
     * Passed unchanged to the dialog as its image and may be null.
     */
    private String imageUrl;
    /**
     * When set, it is appended to the share text and also used as the dialog's site, content and
     * title link.
     */
    private String shareUrl;
    // 分享成功后提交分享记录
    Handler recordHandler;

    /**
     * One listener instance serves every dialog that this task shows.
     */
    private PlatformActionListener shareListener;


    /**
     * 构造函数
     */
    public ShareTask(AppContext context, String shareText, String shareImage, String shareUrl) {
        super(context);
        // recordHandler must exist before any dialog can complete, because onComplete posts to it.
        recordHandler = new ShareRefreshHandler(this);
        shareListener = new ShareActionListener(this);
        handler = createHandler();
        // The constructor argument always replaces the field's initial text.
        this.shareText  = shareText;
        this.imageUrl = shareImage;
        this.shareUrl = shareUrl;
    }

    public interface ShareListener extends TaskListener {
        void onShareResult(int result);
    }

    /**
     * Read by ShareHandler as each message arrives; while it is null, all results are dropped.
     */
    ShareListener listener;

    /**
     * 生成处理句柄
     *
     * @return Handler 线程处理句柄
     */
    @Override
    @SuppressLint("HandlerLeak")
    protected Handler createHandler() {
        // The handler is created only once; later calls return the same instance.
        if (handler == null) {
            handler = new ShareHandler(this);
        }
        return handler;
    }

    /**
     * 显示分享窗口
     */
    @Override
    public void submit() {
        // submit only opens the dialog; no network request starts until a platform reports
        // completion.
        showShareDialog();
    }


    final void runOperation() {
        // The upload runs on its own thread because requestShare performs blocking network I/O.
        new ActionThread(this).start();
    }

    /**
     * 提交分享记录
     * @return Simple 服务器返回结果, 失败时为null
     */
    protected Simple requestShare() {
        String url = "http://server.example/?g=android&m=user&a=share";

        // This starts as null rather than as a new object, so an exception below makes
        // requestShare return null.
        Simple simple = null;
        Map<String, String> params = new HashMap<String, String>();
        try {
            ShareParams shareParams = new ShareParams(this);
            String json = StringUtils.readString(ApiClient.getInstance().post(url, shareParams)).trim();
            // parseResponse maps the trimmed JSON response text to a Simple.
            simple = (Simple) parseResponse(json, Simple.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return simple;
    }

    // 分享的dialog窗口
    public void showShareDialog() {
        // 实例分享
        OnekeyShare oks = new OnekeyShare();
        // The app name serves as the dialog's title and site, and it also appears inside the share
        // text.
        String site = AppUtils.getAppName(context);
        oks.setTitle(site);
        String url = "";
        // Without a shareUrl, the download URL from ParamUtils is used, whether or not a user is
        // logged in.
        if (shareUrl != null) {
            url = shareUrl;
        } else if (context != null && context.getUserInfo() != null) {
            url = ParamUtils.getDownloadUrl(context);
        } else {
            url = ParamUtils.getDownloadUrl(context);
        }
        // Joins shareText, " - ", the app name, a fixed recommendation phrase and the link. For
        // example, text "Hi", app "App" and link "L" give "Hi - App" followed by the phrase and
        // then "L".
        String text = shareText + " - " + site + ",这软件值得下载!" + url;
        // These three links are set from shareUrl directly; the download-URL fallback reaches only
        // the text.
        oks.setSiteUrl(shareUrl);
        oks.setUrl(shareUrl);
        oks.setTitleUrl(shareUrl);

        oks.setText(text);
        oks.setImageUrl(imageUrl);
        oks.setComment("不错,值得推荐!");
        oks.setSite(site);
        oks.setShareContentCustomizeCallback(new ShareContentCallback(this));

        // Completion on any platform reaches shareListener, which triggers the record upload.
        oks.setCallback(shareListener);
        // 启动分享
        oks.show(context);
    }

}
