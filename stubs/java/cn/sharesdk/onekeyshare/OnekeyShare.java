// Stand-in for the share SDK's OnekeyShare (cn.sharesdk.onekeyshare), which cannot be had.
// There is no share sheet and no platform to share to: show(context) calls the customize
// callback and then completes the share, with the content set, through the caller's
// PlatformActionListener (onComplete), as BaseActivityWithShare and ShareTask use it.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {
	private static final int ACTION_SHARE = 1;

	private final HashMap<String, Object> params = new HashMap<String, Object>();
	private ShareContentCustomizeCallback customizeCallback;
	private PlatformActionListener callback;

	public void setTitle(String title) {
		params.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		params.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		params.put("text", text);
	}

	public void setImageUrl(String imageUrl) {
		params.put("imageUrl", imageUrl);
	}

	public void setUrl(String url) {
		params.put("url", url);
	}

	public void setComment(String comment) {
		params.put("comment", comment);
	}

	public void setSite(String site) {
		params.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		params.put("siteUrl", siteUrl);
	}

	/** 不做平台授权，无事可做 */
	public void disableSSOWhenAuthorize() {
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		this.customizeCallback = callback;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		Platform platform = new Platform("local");
		if (customizeCallback != null) {
			customizeCallback.onShare(platform, new Platform.ShareParams());
		}
		if (callback != null) {
			callback.onComplete(platform, ACTION_SHARE, new HashMap<String, Object>(params));
		}
	}
}
