/*
 * Order parameters: product_id and pay_type are copied as given, and coupon_code is sent as an
 * empty string when the task has none.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class CreateOrderParams extends HashMap {
	final CreateOrderTask task;

	CreateOrderParams(final CreateOrderTask task) {
		this.task = task;
		put("product_id", task.productId);
		put("pay_type", task.payType);
		put("coupon_code", task.couponCode == null ? "" : task.couponCode);
	}
}
