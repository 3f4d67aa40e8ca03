// Stand-in for the share SDK's comment bar QuickCommentBar (cn.sharesdk.socialization), which
// cannot be had: a plain LinearLayout for the layouts with one 分享 button, which shows the share
// dialog NewsDetailsActivity hands it (OnekeyShare.show). There is no comment service, so the
// topic is not used.
package cn.sharesdk.socialization;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.sharesdk.onekeyshare.OnekeyShare;

public class QuickCommentBar extends LinearLayout {
	private OnekeyShare onekeyShare;

	public QuickCommentBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		Button share = new Button(context);
		share.setText("分享");
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onekeyShare != null) {
					onekeyShare.show(getContext());
				}
			}
		});
		addView(share);
	}

	public void setTopic(String topicId, String topicTitle, String topicPublishTime, String topicAuthor) {
	}

	public void setOnekeyShare(OnekeyShare onekeyShare) {
		this.onekeyShare = onekeyShare;
	}
}
