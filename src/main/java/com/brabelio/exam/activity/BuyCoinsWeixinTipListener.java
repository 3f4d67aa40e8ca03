/*
 * Confirm-dialog listener for the coin screen. Any button index other than 1 shows a tip toast
 * about earning or buying coins, and dismissing the dialog does nothing.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.dialog.ConfirmDialog;
import com.brabelio.lib.util.ToastUtils;

class BuyCoinsWeixinTipListener implements ConfirmDialog.ConfirmListener {
	final BuyCoinsActivity owner;

	BuyCoinsWeixinTipListener(BuyCoinsActivity owner) {
		this.owner = owner;
	}


	@Override
	public void onButtonClick(int which) {
		if (which != 1) {
			ToastUtils.showToast(
					owner.appContext,
					"小贴士:关注总题库微信并绑定可参与活动得金币,也可以通过微信充值.");
		}
	}

	@Override
	public void onDismiss() {
	}
}
