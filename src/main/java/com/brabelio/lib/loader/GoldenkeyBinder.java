/*
 * Binds a golden key for the logged-in user. submit starts a GoldenkeyBindThread, which calls
 * bindGoldenkey off the calling thread and reports through the task's sendMessage. Those messages
 * reach GoldenkeyBindHandler, created in the constructor, which calls the listener given to
 * setListener. The handler reads the listener field as each message arrives, so a listener set
 * after submit still receives later results.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Goldenkey;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * GoldenkeyBinder 用于绑定金钥匙
 */
public class GoldenkeyBinder extends BaseTask {

    /**
     * Read by GoldenkeyBindHandler at delivery time; while it is null, results are discarded.
     */
    GoldenkeyBindListener listener;

    public interface GoldenkeyBindListener extends TaskListener {
        /**
         * 返回绑定的结果
         *
         * @param goldenkey 绑定结果
         */
        void onBindResult(Goldenkey goldenkey);
    }

    /**
     * 设置监听
     *
     * @param listener 结果监听
     */
    public void setListener(GoldenkeyBindListener listener) {
        this.listener = listener;
    }

    /**
     * 构造函数
     *
     * @param context 上下文环境
     */
    public GoldenkeyBinder(AppContext context) {
        super(context);
        // Handler's no-argument constructor binds to the current thread's Looper, so callbacks run
        // on the thread that builds this task. That thread must have a Looper.
        handler = createHandler();
    }

    /**
     * 生成处理句柄
     *
     * @return Handler 线程处理句柄
     */
    @Override
    @SuppressLint("HandlerLeak")
    protected Handler createHandler() {
        // The handler is created only once; repeated calls return the same instance.
        if (handler == null) {
            handler = new GoldenkeyBindHandler(this);
        }
        return handler;
    }

    /**
     * 提交绑定任务
     */
    @Override
    public void submit() {
        // Each call starts a fresh thread, and nothing here prevents two binds from running at the
        // same time.
        new GoldenkeyBindThread(this).start();
    }

    /**
     * 提交绑定, 获得金钥匙信息
     *
     * @return Goldenkey 金钥匙实体
     */
    protected Goldenkey bindGoldenkey() {
        String url = "http://server.example/?g=android&m=goldenkey&a=bind";
        Goldenkey goldenkey = new Goldenkey();
        Map<String, String> params = new HashMap<String, String>();
        try {
            GoldenkeyBindParams bindParams = new GoldenkeyBindParams(this);
            // Posts the parameter map, reads the whole response body, trims it, and lets
            // parseResponse map the JSON to a Goldenkey.
            String json = StringUtils.readString(ApiClient.getInstance().post(url, bindParams)).trim();
            goldenkey = (Goldenkey) parseResponse(json, Goldenkey.class) ;
        } catch (Exception e) {
            // When an exception is thrown, the Goldenkey created above is returned with only the
            // network-failure text set, so the thread reports that text as the error.
            goldenkey.setError_message("网络访问失败,请稍候再试.");
            e.printStackTrace();
        }

        return goldenkey;
    }
}
