/*
 * Text input dialog with a title, a help line, an edit field and two buttons; the constructor is
 * private, so instances come from create. A tap on either button first goes to the InputListener,
 * the left as onCancel and the right as onConfirm with the typed text. The dialog is then
 * dismissed, which sends onDismiss before the window closes.
 */
package com.brabelio.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brabelio.library.R;

/**
 * 弹出输入框
 * 
 */
public class InputDialog extends Dialog implements android.view.View.OnClickListener {
	private Context context;

	private TextView titleView;
	private Button leftButton;
	private Button rightButton;
	private TextView helpView;
	private EditText inputView;

	private InputListener listener;

	private InputDialog(Context context) {
		super(context, R.style.FullScreenDialogAct);
		this.context = context;
		// A transparent window background lets the layout's own shape define the visible dialog.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		this.setContentView(R.layout.dialog_input);

		bindViews();
		bindListeners();

		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
	}

	private void bindViews() {
		titleView = (TextView) this.findViewById(R.id.dialog_generic_htv_title);
		leftButton = (Button) this.findViewById(R.id.dialog_input_btn_button_left);
		rightButton = (Button) this.findViewById(R.id.dialog_input_btn_button_right);
		helpView = (TextView) this.findViewById(R.id.dialog_input_help);
		inputView = (EditText) this.findViewById(R.id.dialog_input_value);
	}

	private void bindListeners() {
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	/**
	 * Each call makes a new dialog without dismissing any earlier one.
	 */
	public static InputDialog create(Context context) {
		InputDialog dialog = new InputDialog(context);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	@Override
	public void setTitle(CharSequence title) {
		if (title != null)
			titleView.setText(title);
	}

	public void setHelp(CharSequence help) {
		if (help != null)
			helpView.setText(help);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.dialog_input_btn_button_left) {
			if (listener != null)
				listener.onCancel();
		} else if (v.getId() == R.id.dialog_input_btn_button_right) {
			if (listener != null)
				listener.onConfirm(inputView.getText().toString());
		}
		// Dismiss runs after the listener call, whichever button was tapped.
		this.dismiss();
	}

	@Override
	public void dismiss() {
		if (listener != null) {
			listener.onDismiss();
		}
		super.dismiss();
	}

	public interface InputListener {
		/**
		 * 取消输入
		 */
		public void onCancel();

		/**
		 * 确认输入
		 * 
		 * @param text
		 *            输入的文字
		 */
		public void onConfirm(String text);

		/**
		 * 对话框消失
		 */
		public void onDismiss();
	}

	public void setListener(InputListener listener) {
		this.listener = listener;
	}
}
