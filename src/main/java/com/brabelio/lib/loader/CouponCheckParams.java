/*
 * Request parameters holding the task's couponCode under the coupon_code key.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

class CouponCheckParams extends HashMap {
	final CouponCheckTask task;

	CouponCheckParams(final CouponCheckTask task) {
		this.task = task;
		put("coupon_code", String.valueOf(task.couponCode));
	}
}
