/*
 * Runs one payment for a given Order in two steps. pay() hands the order's id, price, name,
 * description and notify URL to PayService.pay on a fresh thread and logs the result. It then
 * posts the boolean back to the activity's UI thread, where report() tells the callback. The
 * callback must be set through setCallback before that post runs, or the result is dropped.
 */
package com.brabelio.exam.activity.pay;

import android.app.Activity;

import com.brabelio.lib.bean.Order;
import com.brabelio.lib.util.Logger;

import paystub.PayService;

/**
 * Hands an order to the payment service on a worker thread and reports the result to its
 * callback on the activity's main thread.
 */
public class PayHandler {

    /**
     * 支付结果回调
     */
    public interface PayHandlerCallback {
        /**
         * 支付成功, 刷新用户信息
         */
        void onPaySuccessRefresh();

        /**
         * 支付未完成
         */
        void onPayFailedOffer();

        void onPayCancel();

        /**
         * Called first for every reported result with the raw outcome, before onPaySuccessRefresh
         * or onPayFailedOffer.
         */
        void onPayResult(boolean success);
    }

    private final Activity activity;
    private final Order order;
    /**
     * May stay null; report() then returns without telling anyone.
     */
    private PayHandlerCallback callback;

    public PayHandler(Activity activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    public void setCallback(PayHandlerCallback callback) {
        this.callback = callback;
    }

    /**
     * Each call starts a new thread, so PayService.pay never runs on the main thread; the outcome
     * comes back through runOnUiThread so callbacks may touch views.
     */
    public void pay() {
        new Thread() {
            @Override
            public void run() {
                final boolean paid = PayService.pay(order.getOrder_id(), order.getPrice(),
                        order.getProduct_name(), order.getProduct_desc(), order.getNotify_url());
                Logger.error("支付结果:" + order.getOrder_id() + "->" + paid);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        report(paid);
                    }
                });
            }
        }.start();
    }

    /**
     * A true result gives onPayResult(true) then onPaySuccessRefresh; false gives
     * onPayResult(false) then onPayFailedOffer.
     */
    private void report(boolean paid) {
        if (callback == null) {
            return;
        }
        callback.onPayResult(paid);
        if (paid) {
            callback.onPaySuccessRefresh();
        } else {
            callback.onPayFailedOffer();
        }
    }
}
