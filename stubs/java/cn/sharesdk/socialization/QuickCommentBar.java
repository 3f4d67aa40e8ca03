// Stand-in for the share SDK's comment bar QuickCommentBar (cn.sharesdk.socialization), which
// cannot be had: a plain LinearLayout for the layouts, keeping the topic and the share dialog
// NewsDetailsActivity sets.
package cn.sharesdk.socialization;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.sharesdk.onekeyshare.OnekeyShare;

public class QuickCommentBar extends LinearLayout {
	private String topicId;
	private String topicTitle;
	private String topicPublishTime;
	private String topicAuthor;
	private OnekeyShare onekeyShare;

	public QuickCommentBar(Context context) {
		super(context);
	}

	public QuickCommentBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTopic(String topicId, String topicTitle, String topicPublishTime, String topicAuthor) {
		this.topicId = topicId;
		this.topicTitle = topicTitle;
		this.topicPublishTime = topicPublishTime;
		this.topicAuthor = topicAuthor;
	}

	public void setOnekeyShare(OnekeyShare onekeyShare) {
		this.onekeyShare = onekeyShare;
	}
}
