/*
 * Modal loading indicator. show starts an endless rotation on one image and starts DotsHandler,
 * which cycles the dots text while the dialog stays visible. dismiss cancels the rotation, and the
 * handler stops itself on its next tick. The title setters write into the message text view, not
 * the window title.
 */
package com.brabelio.lib.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.lib.util.ResourceUtil;
import com.brabelio.library.R;

public class LoadingDialog extends Dialog {

	private TextView messageView;
	private RotateAnimation rotateAnimation;
	private ImageView routeView;
	private boolean cancelable = true;
	TextView dotsView;
	private ImageView loadingImage;

	public LoadingDialog(Context context) {
		super(context, R.style.Dialog_bocop);
		this.initViews();
		this.setCancelable(true);
		// The back key can close it, but touches outside cannot.
		this.setCanceledOnTouchOutside(false);
	}

	private void initViews() {
		this.setContentView(View.inflate(this.getContext(), R.layout.activity_custom_loding_dialog_layout, null));
		routeView = (ImageView) this.findViewById(R.id.iv_route);
		loadingImage = (ImageView) this.findViewById(R.id.loading_image);
		messageView = (TextView) this.findViewById(R.id.tv);
		dotsView = (TextView) this.findViewById(R.id.tv_point);
		this.initAnimation();
		this.getWindow().setWindowAnimations(R.anim.alpha_in);

		// 存在logo资源时显示logo
		int logo = ResourceUtil.getDrawableId(getContext(), "logo");
		// A positive id means a drawable named logo exists, so it replaces the layout's default
		// image.
		if (logo > 0) {
			loadingImage.setImageResource(logo);
		}
	}

	private void initAnimation() {
		// The rotation runs from 360 to 0 degrees around the view's centre, so it turns
		// counter-clockwise, one turn every 2000 ms, restarting forever.
		rotateAnimation = new RotateAnimation(360.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(2000);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
		rotateAnimation.setStartTime(Animation.START_ON_FIRST_FRAME);
	}

	@Override
	public void show() {
		this.routeView.startAnimation(rotateAnimation);
		// Handler messages run later on the looper, so by the first tick super.show has made
		// isShowing true and the dots keep reposting.
		dotsHandler.sendEmptyMessage(1);
		super.show();
	}

	@SuppressLint("NewApi")
	@Override
	public void dismiss() {
		rotateAnimation.cancel();
		super.dismiss();
	}

	Handler dotsHandler = new DotsHandler(this);

	@Override
	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		super.setCancelable(cancelable);
	}

	@Override
	public void setTitle(CharSequence title) {
		messageView.setText(title);
	}

	@Override
	public void setTitle(int titleId) {
		setTitle(getContext().getString(titleId));
	}
}
