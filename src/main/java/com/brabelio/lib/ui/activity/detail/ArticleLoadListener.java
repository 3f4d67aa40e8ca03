/*
 * Receives the result of an article-detail request for NewsDetailsActivity and fills that
 * activity's views from it. onStart and onError only log. onLoaded stores the article on the
 * activity, picks a cover image, sets the title and time text, and prepares sharing. It then
 * renders the body in the WebView and hides the loading state.
 */
package com.brabelio.lib.ui.activity.detail;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;

import com.brabelio.lib.loader.ArticleDetailRequest;
import com.brabelio.lib.bean.Article;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;

class ArticleLoadListener
		implements ArticleDetailRequest.ArticleDetailListener {
	final NewsDetailsActivity activity;

	ArticleLoadListener(NewsDetailsActivity detailsActivity) {
		activity = detailsActivity;
	}

	// 等待相应
	@Override
	public void onStart(String url) {
		Logger.error("加载中...");
	}

	// 载入错误
	@Override
	public void onError(String msg) {
		Logger.error("加载出错" + msg);
	}

	// 载入完成
	@SuppressLint({ "NewApi", "ResourceAsColor" })
	@Override
	public void onLoaded(Article result) {
		Logger.error("发现了文章详情");
		activity.detailArticle = result;
		// An article with a video URL uses its cover. Otherwise the first entry of a non-empty
		// image list is shown and a count label is built; for example, three images give "共3图".
		// With neither, coverImage is left untouched.
		if (!StringUtils.isEmpty(activity.detailArticle.getUrl_mp4())) {
			// The activity is passed as both loading and progress listener, so its callbacks later
			// show the play button or imageCountText.
			activity.imageLoader.displayImage(
					activity.detailArticle.getCover(), activity.coverImage,
					activity.imageOptions, activity, activity);
			activity.coverImage.setVisibility(View.VISIBLE);
		} else {
			if (activity.detailArticle.getImgList() != null
					&& activity.detailArticle.getImgList().size() > 0) {
				activity.imageCountText = "共" + activity.detailArticle
						.getImgList().size() + "图";
				activity.imageLoader.displayImage(
						activity.detailArticle.getImgList().get(0),
						activity.coverImage, activity.imageOptions,
						activity, activity);
				activity.coverImage.setVisibility(View.VISIBLE);
			}
		}
		activity.newTitleView.setText(activity.detailArticle.getTitle());
		activity.titleView.setText(activity.detailArticle.getTitle());
		// Without a source, only the publish time is shown; otherwise the source and time are
		// joined with a space.
		if (StringUtils.isEmpty(activity.detailArticle.getSource())) {
			activity.timeView.setText("发布时间:"
					+ activity.detailArticle.getPtime());
		} else {
			activity.timeView.setText("来源:"
					+ activity.detailArticle.getSource() + " "
					+ activity.detailArticle.getPtime());
		}
		String detail = activity.detailArticle.getBody();
		activity.showShare(activity.detailArticle.getTitle(), detail);
		activity.commentBar.setOnekeyShare(activity.oneKeyShare);
		activity.webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.NORMAL);
		activity.webView.getSettings().setJavaScriptEnabled(true);
		activity.webView.getSettings().setAllowFileAccess(false);
		activity.webView.getSettings().setAllowFileAccessFromFileURLs(false);
		activity.webView.getSettings()
				.setAllowUniversalAccessFromFileURLs(false);
		activity.webView.getSettings().setPluginState(
				WebSettings.PluginState.ON);
		detail = "<div> " + detail + " </div>";
		// The asset base URL lets relative references in the body resolve against the app's
		// assets; wrapHtml adds the image-width style.
		activity.webView.loadDataWithBaseURL("file:///android_asset/",
				activity.wrapHtml(detail), "text/html", "utf-8", null);
		activity.hideLoading();
	}
}
