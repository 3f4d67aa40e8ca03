package com.brabelio.exam;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.brabelio.lib.bean.Order;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.util.AppUtils;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.ToastUtils;
import com.brabelio.lib.util.UpdateManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives payment results broadcast by the framework app and forwards them to a PayCallback.
 */
public class FrameworkBroadcastReceiver extends BroadcastReceiver {

    private PayCallback listener;

    private FrameworkBroadcastReceiver(PayCallback listener) {
        super();
        this.listener = listener;
    }

    public static String frameworkUrl = "http://cdn.exam-app.example/assets/apk/framework.apk";

    public static int receiveCount = 1;

    public static interface PayCallback {
        void onSuccess();

        void onFailure(String msg);
    }

    /**
     * Holds one receiver per Context, keyed by the Context instance, so unregister must be called
     * with the same Context.
     */
    private static Map receivers = new HashMap();

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.e("WxPayConnect", "receive broadcast intent:" + intent);
        String name = intent.getStringExtra("name");
        Log.e("WxPayConnect", "name:" + name + " m=" + receiveCount);
        // receiveCount is static, so it counts broadcasts across all receivers, and it is only
        // logged.
        receiveCount++;
        String payStatus = intent.getStringExtra("payStatus");
        String userId = intent.getStringExtra("userId");
        String payType = intent.getStringExtra("payType");

        if (listener == null) {
            Log.e("WxPayConnect", "no listener");
        } else {
            Log.e("WxPayConnect", "payStatus:" + payStatus);
            // Only "successful" and "failure" reach the listener. Any other status is logged and
            // nothing else happens.
            if (payStatus.equals("successful")) {
                Log.e("WxPayConnect", "回调成功接口");
                listener.onSuccess();
            } else if (payStatus.equals("failure")) {
                Log.e("WxPayConnect", "回调失败接口");
                listener.onFailure("支付失败");
            }
        }
    }

    /**
     * Registering again with the same Context returns the existing receiver, which keeps its first
     * listener. The new listener is ignored.
     */
    public static FrameworkBroadcastReceiver register(Context context, PayCallback listener) {

        FrameworkBroadcastReceiver ret = null;
        if (receivers.containsKey(context)) {
            ret = (FrameworkBroadcastReceiver) receivers.get(context);
        } else {
            ret = new FrameworkBroadcastReceiver(listener);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.brabelio.framework");

            context.registerReceiver(ret, filter);
            receivers.put(context, ret);
        }
        return ret;
    }

    public static boolean isInstalled(Activity activity) {

        return AppUtils.isAppInstalled(activity, "com.brabelio.framework");
    }

    public static void startPay(Activity activity, Order order, String payType) {

        // If the framework app is missing, the download starts instead of the payment, even when
        // an order is given.
        if (!AppUtils.isAppInstalled(activity, "com.brabelio.framework")) {
            downloadFramework(activity);
        } else if (order == null) {
            ToastUtils.showToast(activity, "请先选择要购买的项目.");
        } else {
            // The explicit component targets the framework's pay activity. FLAG_ACTIVITY_NEW_TASK
            // starts it in its own task.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName("com.brabelio.framework", "com.brabelio.framework.ActivityPay"));
            intent.putExtra("orderId", order.getOrder_id());
            intent.putExtra("orderPrice", order.getPrice());
            intent.putExtra("orderProductName", order.getProduct_name());
            intent.putExtra("orderProductDesc", order.getProduct_desc());
            intent.putExtra("sourcePackage", activity.getPackageName());
            intent.putExtra("userId", Integer.valueOf(order.getUser_id()));
            intent.putExtra("coupon_code", order.getCoupon_code());
            intent.putExtra("payType", payType);
            intent.putExtra("notifyUrl", order.getNotify_url());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    public static void unregister(Context context) {

        // The entry is removed before unregistering, so the map never holds a receiver that is no
        // longer registered.
        FrameworkBroadcastReceiver receiver = (FrameworkBroadcastReceiver) receivers.remove(context);
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public static void downloadFramework(final Activity activity) {

        // A "framework_url" config value replaces the static field. Later calls then use it as
        // their default.
        frameworkUrl = ConfigDao.getConfigValueOrDefault("framework_url", frameworkUrl);
        Logger.error("准备下载" + frameworkUrl);
        String fileName = "framework.apk";
        Logger.error("准备下载文件名" + fileName);
        final UpdateManager updateManager = new UpdateManager(activity);
        updateManager.setupStorage(true);
        updateManager.setUpdateListener(new DownloadCallback(activity));
        updateManager.download(frameworkUrl, fileName, true);
    }
}
