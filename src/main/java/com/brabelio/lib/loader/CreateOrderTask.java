/*
 * Creates an order. The constructor caches a CreateOrderHandler and stores the product, coupon and
 * pay type, and submit() starts a CreateOrderThread. requestOrder posts those values and parses
 * the reply into an Order.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Order;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

public class CreateOrderTask extends BaseTask {
	CreateOrderListener listener;
	String productId;
	String couponCode;
	String payType;

	public interface CreateOrderListener extends TaskListener {

		void onOrderCreated(Order o);
	}

	public void setListener(final CreateOrderListener listener) {
		this.listener = listener;
	}

	public CreateOrderTask(final AppContext context, final String productId, final String couponCode, final String payType) {
		super(context);
		this.handler = this.createHandler();
		this.productId = productId;
		this.couponCode = couponCode;
		this.payType = payType;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		// Caches the handler so that each sendMessage reuses the one from the constructor.
		return handler == null ? (handler = new CreateOrderHandler(this)) : handler;
	}

	@Override
	public void submit() {
		new CreateOrderThread(this).start();
	}

	protected Order requestOrder() {
		Order result = null;
		try {
			final CreateOrderParams params = new CreateOrderParams(this);
			final String s = StringUtils.readString(ApiClient.getInstance().post("http://portal.example/?g=android&m=order&a=create_order", params)).trim();
			result = (Order) parseResponse(s, Order.class);
		} catch (Exception e) {
			// A failure here yields an Order carrying a network error message rather than null, so
			// the thread's error branch has text to send.
			result = new Order();
			result.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return result;
	}
}
