package com.brabelio.exam.fragment;

import android.widget.Button;

import com.brabelio.exam.popup.ConfirmPopup;

/**
 * Handles the cloud popup: the first button calls syncPractices, the second calls restorePractices, and
 * confirm does nothing.
 */
class CloudBackupDialogCallback implements ConfirmPopup.ConfirmListener {
	final HomeButtonClickListener buttonListener;

	CloudBackupDialogCallback(HomeButtonClickListener buttonListener) {
		this.buttonListener = buttonListener;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onFirstButtonClick(Button btn) {
		this.buttonListener.homeFragment.syncPractices();
	}

	@Override
	public void onSecondButtonClick(Button btn) {
		this.buttonListener.homeFragment.restorePractices();
	}
}
