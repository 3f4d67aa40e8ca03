/*
 * Guides a signed-in user through following an account to earn coins, and finishes at once if
 * there is no user info. Steps two and three are set from HTML with red highlights. Step three and
 * the button both show the user's weixin_code, and the button's WeixinCopyClickListener handles
 * the copy and open action.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.ui.BaseActivity;

public class WexinGuardActivity extends BaseActivity {
	private TextView step1View;
	private TextView step2View;
	private TextView step3View;
	private Button startWeixinButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_weixin_guard);
		// This check runs before any view setup because the lines below call
		// getUserInfo().getWeixin_code(), which would fail on a null user.
		if (this.appContext.getUserInfo() == null) {
			this.finish();
			return;
		}
		this.step1View = (TextView) this.findViewById(R.id.step_1);
		this.step2View = (TextView) this.findViewById(R.id.step_2);
		this.step3View = (TextView) this.findViewById(R.id.step_3);
		this.startWeixinButton = (Button) this.findViewById(R.id.start_weixin);
		this.step2View.setText(Html
				.fromHtml("第二步:搜索“<font color=red>总题库</font>”并关注"));
		this.step3View.setText(Html.fromHtml("第三步:回复“<font color=red>"
				+ this.appContext.getUserInfo().getWeixin_code() + "</font>”获得金币"));
		this.startWeixinButton.setText("复制“"
				+ this.appContext.getUserInfo().getWeixin_code() + "”并打开微信");
		this.startWeixinButton.setOnClickListener(new WeixinCopyClickListener(
				this));
	}
}
