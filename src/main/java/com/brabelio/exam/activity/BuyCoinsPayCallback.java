/*
 * Handles the order-creation callbacks for the coin purchase screen. It shows a loading dialog
 * while the order is being created, and on error it hides the dialog and toasts the message. On
 * success it shows the order price and then picks a payment path: with discount equal to zero the
 * order goes to a PayHandler, and otherwise it goes to the framework receiver's startPay with the
 * "wechat" channel.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.FrameworkBroadcastReceiver;
import com.brabelio.exam.activity.pay.PayHandler;
import com.brabelio.lib.bean.Order;
import com.brabelio.lib.loader.CreateOrderTask;
import com.brabelio.lib.util.ToastUtils;

class BuyCoinsPayCallback implements CreateOrderTask.CreateOrderListener {
	final BuyCoinsActivity activity;

	BuyCoinsPayCallback(BuyCoinsActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onStart(String msg) {
		activity.showLoadingDialog(msg);
	}

	@Override
	public void onError(String errorMsg) {
		activity.hideLoading();
		ToastUtils.showToast(activity,errorMsg);
	}

	@Override
	public void onOrderCreated(Order order) {
		activity.payAllView.setText(String.valueOf(order.getPrice()));
		activity.hideLoading();
		if (activity.discount == 0) {
			activity.payHandler = new PayHandler(activity, order);
			activity.payHandler.setCallback(activity.new PayHandlerListener());
			activity.payHandler.pay();
		} else {
			// The second payment path needs a user id on the order, so a missing one is filled
			// from the signed-in user's id. This assumes getUserInfo is non-null at this point.
			if(order.getUser_id()==null){
				order.setUser_id(String.valueOf(activity.appContext.getUserInfo().getId()));
			}
			FrameworkBroadcastReceiver.startPay(activity,order,"wechat");
		}
	}
}
