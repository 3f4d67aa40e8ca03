/*
 * Two-button confirmation dialog. The constructor inflates the layout, caches the title, message
 * and button views, and routes both buttons to onClick. Callers fill in the texts, register a
 * ConfirmListener and show the dialog. A tap reports 0 for the left button or 1 for the right,
 * then dismiss sends onDismiss before the window closes.
 */
package com.brabelio.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brabelio.library.R;

public class ConfirmDialog extends Dialog implements android.view.View.OnClickListener {
	private Context context;

	private TextView titleView;
	private Button leftButton;
	private Button rightButton;
	private TextView infoView;

	private ConfirmListener listener;

	public ConfirmDialog(Context context) {
		super(context, R.style.FullScreenDialogAct);
		this.context = context;
		// A transparent window background means only the layout's own drawing is visible.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		this.setContentView(R.layout.dialog_confirm);

		bindViews();
		bindListeners();

		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
	}

	private void bindViews() {
		titleView = (TextView) this.findViewById(R.id.dialog_generic_htv_title);
		leftButton = (Button) this.findViewById(R.id.dialog_confirm_btn_button_left);
		rightButton = (Button) this.findViewById(R.id.dialog_confirm_btn_button_right);
		infoView = (TextView) this.findViewById(R.id.dialog_confirm_info);
	}

	private void bindListeners() {
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	/**
	 * Each call builds a new dialog; older instances are not dismissed.
	 */
	public static ConfirmDialog create(Context context) {
		ConfirmDialog dialog = new ConfirmDialog(context);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	@Override
	public void setTitle(CharSequence title) {
		if (title != null)
			titleView.setText(title);
	}

	/**
	 * The text is parsed as HTML, so tags such as <b> are rendered; as in the other setters, null
	 * keeps the current text.
	 */
	public void setInfo(CharSequence text) {
		if (text != null)
			infoView.setText(Html.fromHtml(text.toString()));
	}

	public void setLeftText(CharSequence leftText) {
		if (leftText != null)
			leftButton.setText(leftText);
	}

	public void setRightText(CharSequence rightText) {
		if (rightText != null)
			rightButton.setText(rightText);
	}

	@Override
	public void onClick(View v) {
		// The listener gets onButtonClick first, then onDismiss from the dismiss call.
		if (v.getId() == R.id.dialog_confirm_btn_button_left) {
			if (listener != null)
				listener.onButtonClick(0);
			this.dismiss();
		} else if (v.getId() == R.id.dialog_confirm_btn_button_right) {
			if (listener != null)
				listener.onButtonClick(1);
			this.dismiss();
		}
	}

	@Override
	public void dismiss() {
		if (listener != null) {
			listener.onDismiss();
		}
		super.dismiss();
	}

	public interface ConfirmListener {
		/**
		 * 按钮被点击
		 * 
		 * @param index
		 *            0：左按钮，1：右按钮
		 */
		public void onButtonClick(int index);

		/**
		 * 对话框消失
		 */
		public void onDismiss();
	}

	public void setListener(ConfirmListener listener) {
		this.listener = listener;
	}
}
