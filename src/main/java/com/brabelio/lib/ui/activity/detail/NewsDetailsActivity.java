/*
 * Shows one news article. The item passed in the intent supplies the id and title, then a detail
 * request fetches the full article, and its callbacks in ArticleLoadListener write into the
 * package-private fields here. onCreate must run initData, initViews and loadContent in that
 * order, since the views read the intent article and the request needs newsId. The activity also
 * listens to the cover image load, driving a pie progress view and revealing a play button or an
 * image count when the image arrives.
 */
package com.brabelio.lib.ui.activity.detail;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.socialization.QuickCommentBar;
import cn.sharesdk.socialization.Socialization;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.brabelio.lib.loader.ArticleDetailRequest;
import com.brabelio.lib.bean.Article;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.ImageOptionsUtils;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.ui.BaseActivityWithShare;
import com.brabelio.lib.wedget.ProgressPieView;
import com.brabelio.library.R;

public class NewsDetailsActivity extends BaseActivityWithShare implements
		ImageLoadingListener, ImageLoadingProgressListener {

	/**
	 * Full article from the detail request, set by ArticleLoadListener.onLoaded and read by the
	 * image callbacks.
	 */
	Article detailArticle;
	private String newsId;
	/**
	 * Label built in onLoaded from the image count, shown by onLoadingComplete when there is no
	 * video.
	 */
	String imageCountText;
	private String detailUrl;
	protected WebView webView;
	protected ProgressPieView progressView;
	protected ImageView coverImage;
	protected TextView imageCountView;

	protected ImageView playButton;

	private Article article;
	protected TextView timeView;
	protected TextView newTitleView;

	TextView titleView;

	protected ImageLoader imageLoader;
	protected DisplayImageOptions imageOptions;

	QuickCommentBar commentBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers the socialization service before the layout holding the QuickCommentBar is
		// inflated.
		ShareSDK.registerService(Socialization.class);

		setContentView(R.layout.activity_article_details);
		Logger.error("DetailsActivity onCreate");
		initData();
		initViews();
		loadContent();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(article.getTitle());
		newTitleView = (TextView) findViewById(R.id.new_title);
		timeView = (TextView) findViewById(R.id.new_time);
		webView = (WebView) findViewById(R.id.wb_details);
		progressView = (ProgressPieView) findViewById(R.id.progressPieView);
		coverImage = (ImageView) findViewById(R.id.new_img);
		imageCountView = (TextView) findViewById(R.id.img_count);
		playButton = (ImageView) findViewById(R.id.play);

		commentBar = (QuickCommentBar) findViewById(R.id.qcBar);

		// Binds the comment bar to this article by id, title, publish time and source.
		commentBar.setTopic(newsId, article.getTitle(), article.getPtime(),
				article.getSource());
	}

	@SuppressWarnings("deprecation")
	public void initData() {
		try {
			// Expects a Serializable Article under the key "newModle". Any exception here is
			// printed and swallowed, leaving the later fields unset.
			article = (Article) this.getIntent().getExtras()
					.getSerializable("newModle");
			newsId = String.valueOf(article.getId());
			this.imageLoader = ImageLoader.getInstance();
			this.imageOptions = ImageOptionsUtils.createOptions();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("JavascriptInterface")
	public void loadContent() {
		try {
			progressView.setShowText(true);
			progressView.setShowImage(false);
			requestArticle(detailUrl);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void requestArticle(String url) {
		Logger.error("准备加载数据");
		// The request is built from newsId, and its results arrive through ArticleLoadListener.
		ArticleDetailRequest request = new ArticleDetailRequest(
				(AppContext) this.getApplicationContext(), newsId);

		request.setListener(new ArticleLoadListener(this));
		request.submit();
	}

	/**
	 * Wraps body HTML in a page whose style caps images at the page width while keeping their
	 * aspect ratio, so an image wider than the screen scales down to fit.
	 */
	final String wrapHtml(String content) {
		return "<html><head><style>img{max-width: 100%; width:auto; height: auto;}</style></head><body>"
				+ content + "</body></html>";
	}

	public void imageMore(View v) {
		try {
			Bundle b = new Bundle();
			b.putSerializable("newDetailModle", this.detailArticle);
			if (!"".equals(this.detailArticle.getUrl_mp4())) {
				b.putString("playUrl", this.detailArticle.getUrl_mp4());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Every end state of the cover load, whether failed, cancelled or complete, hides the
		// progress view.
		progressView.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A non-empty video URL brings up the play button; otherwise the image count label built
		// in onLoaded is shown.
		if (!"".equals(detailArticle.getUrl_mp4())) {
			playButton.setVisibility(View.VISIBLE);
		} else {
			imageCountView.setVisibility(View.VISIBLE);
			imageCountView.setText(imageCountText);
		}
		progressView.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		progressView.setVisibility(View.GONE);
	}

	@Override
	public void onProgressUpdate(String imageUri, View view, int current, int total) {
		// Turns the byte counts into a whole percentage by integer division; for example, 512 of
		// 2048 gives 25. At exactly 100 the view is hidden and its text is turned off.
		int cur = (current * 100 / total);
		if ((current * 100 / total) == 100) {
			progressView.setVisibility(View.GONE);
			progressView.setShowText(false);
		} else {
			progressView.setVisibility(View.VISIBLE);
			progressView.setProgress(cur);
			progressView.setText(cur + "%");
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
