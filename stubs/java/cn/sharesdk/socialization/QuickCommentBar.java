// Stand-in for the share SDK's comment bar QuickCommentBar (cn.sharesdk.socialization), which
// cannot be had: a plain LinearLayout for the layouts. There is no comment service, so the topic
// and the share dialog NewsDetailsActivity sets are not used.
package cn.sharesdk.socialization;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.sharesdk.onekeyshare.OnekeyShare;

public class QuickCommentBar extends LinearLayout {

	public QuickCommentBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTopic(String topicId, String topicTitle, String topicPublishTime, String topicAuthor) {
	}

	public void setOnekeyShare(OnekeyShare onekeyShare) {
	}
}
