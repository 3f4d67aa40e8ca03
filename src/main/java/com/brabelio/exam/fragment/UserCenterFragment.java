/*
 * Builds the user center screen: a header with welcome text, avatar, exam countdown and a golden
 * key shown only for VIP level 6, above a nine-cell grid whose first title shows the user's coins.
 * onCreateView binds the views, fills the grid from two parallel arrays, attaches click listeners
 * and starts software loads when their tables are empty. onResume refreshes the coin title and
 * key, then submits a user info load. Loader results come back through listener classes that hold
 * this fragment.
 */
package com.brabelio.exam.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.UserCenterAdapter;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dao.SoftCategoryDao;
import com.brabelio.lib.dao.SoftDao;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.loader.SoftCategoryLoader;
import com.brabelio.lib.loader.SoftListLoader;
import com.brabelio.lib.loader.UserInfoLoader;
import com.brabelio.lib.ui.BaseFragment;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.ResourceUtil;
import com.brabelio.lib.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({ "ValidFragment", "NewApi" })
public class UserCenterFragment extends BaseFragment {

	protected Activity activity;

	private GridView gview;
	private TextView dayUnitView;
	private TextView welcomeView;
	ImageView goldenKeyView;
	private TextView daysView;
	private TextView logoutView;
	private TextView dayLabelView;
	List lstImageItem;

	private ImageView avatarView;
	// The host activity cast in onAttach; it stays null when the host does not implement
	// LoginListener, because the ClassCastException is only printed.
	LoginFragment.LoginListener loginListener;

	@SuppressLint("NewApi")
	public static final Fragment newInstance() {
		return new UserCenterFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			loginListener = (LoginFragment.LoginListener) activity;
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout._usercenter_fragment, container,
				false);
		// bindViews must run before setupGridView, because it may write the coin count into
		// gridTitles[0] and the adapter is built from that array; bindClickListeners relies on the
		// views that bindViews finds.
		bindViews(view);
		setupGridView(view);
		bindClickListeners();

		ShareSDK.initSDK(appContext);

		// The software category and software lists are fetched only when their local tables are
		// empty, so a filled cache is never refreshed from here.
		loadSoftCategoriesIfEmpty();
		loadSoftsIfEmpty();

		return view;
	}

	public void setupGridView(View view) {
		gview = (GridView) view.findViewById(R.id.gview);

		buildGridData();
		gridAdapter = new UserCenterAdapter(appContext, gridTitles, gridIcons);
		// 添加Item到网格中
		gview.setAdapter(gridAdapter); // 为GridView装入适配器
		// 添加点击事件
		gview.setOnItemClickListener(new UserCenterItemClickListener(this));
	}

	// gridIcons and gridTitles are parallel arrays in which index i of each describes grid cell i,
	// so both need the same order and length (nine).
	private int[] gridIcons = new int[] { R.drawable.icon_money,
			R.drawable.icon_golden_key, R.drawable.icon_note,
			R.drawable.logo_wechat, R.drawable.icon_calendar,
			R.drawable.icon_xilie, R.drawable.icon_setting_colorful,
			R.drawable.icon_compression, R.drawable.icon_feedback, };

	// Index 0 is replaced with the user's coin count, such as "120金币", whenever user info is
	// present.
	String[] gridTitles = new String[] { "我的金币", "<font color=red>我的金钥匙</font>",
			"我的笔记", "微信关注", "签到有奖", "系列软件", "系统设置", "一键解压", "客服反馈", };

	// Puts each icon and the title at the same index into a map under "image" and "text"; a
	// gridTitles array shorter than gridIcons makes the loop throw ArrayIndexOutOfBoundsException.
	private List buildGridData() {
		List items = new ArrayList();
		for (int i = 0; i < gridIcons.length; i++) {
			Map map = new HashMap();
			map.put("image", gridIcons[i]);
			map.put("text", gridTitles[i]);
			items.add(map);
		}
		return items;
	}

	private void bindClickListeners() {
		goldenKeyView.setOnClickListener(new GoldenKeyClickListener(this));
		logoutView.setOnClickListener(new UserCenterRefreshClickListener(this));
		welcomeView.setOnClickListener(new UserCenterReloadClickListener(this));
	}

	// Every step sits in one try block, so an exception skips all the steps after it and leaves
	// only a printed stack trace.
	private void bindViews(View view) {
		try {
			welcomeView = (TextView) view.findViewById(R.id.uc_welcome);
			daysView = (TextView) view.findViewById(R.id.uc_days);
			dayLabelView = (TextView) view.findViewById(R.id.uc_t1);
			dayUnitView = (TextView) view.findViewById(R.id.uc_day_unit);
			goldenKeyView = (ImageView) view.findViewById(R.id.uc_golden_key);
			logoutView = (TextView) view.findViewById(R.id.logout);

			if (appContext.getUserInfo() != null) {
				gridTitles[0] = appContext.getUserInfo().getCoin() + "金币";
				String username = appContext.getUserInfo().getUsername();
				// The welcome text uses the username first, then the QQ nickname if a QQ open id
				// is set, or else a bare greeting: username "abc" with id 7 gives 欢迎您 abc(ID:7).
				if (username != null) {
					welcomeView.setText("欢迎您 " + username + "(ID:"
							+ appContext.getUserInfo().getId() + ")");
				} else if (!StringUtils.isEmpty(appContext
						.getUserInfo().getQqopenid())) {
					welcomeView.setText("欢迎您 "
							+ appContext.getUserInfo().getQqnickname()
							+ "(ID:" + appContext.getUserInfo().getId() + ")");
				} else {
					welcomeView.setText("欢迎您");
				}
			}

			avatarView = (ImageView) view.findViewById(R.id.uc_avatar);

			int logoResId = ResourceUtil.getDrawableId(appContext, "logo");
			if (logoResId > 0) {
				avatarView.setImageResource(logoResId);
			}

			long exam_left_days = getExamDaysLeft();
			// The countdown views appear only for a positive day count, and 0 also covers a
			// missing or unparsable exam date.
			if (exam_left_days > 0) {
				daysView.setText(String.valueOf(exam_left_days));
				dayLabelView.setVisibility(View.VISIBLE);
				daysView.setVisibility(View.VISIBLE);
				dayUnitView.setVisibility(View.VISIBLE);
			} else {
				dayLabelView.setVisibility(View.GONE);
				daysView.setVisibility(View.GONE);
				dayUnitView.setVisibility(View.GONE);
			}

			if (appContext.getUserInfo() != null
					&& appContext.getUserInfo().getVip_level() == 6) {
				goldenKeyView.setVisibility(View.VISIBLE);
			} else {
				goldenKeyView.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = getActivity();
	}

	@Override
	public void onResume() { // 可见
		super.onResume();
		Logger.error("UserCenterFragment onResume");

		// The coin title and key visibility are worked out again on each resume, and
		// notifyDataSetChanged redraws the grid with the new title.
		if (appContext != null && appContext.getUserInfo() != null) {
			gridTitles[0] = appContext.getUserInfo().getCoin() + "金币";
			gridAdapter.notifyDataSetChanged();
		}

		if (appContext.getUserInfo() != null
				&& appContext.getUserInfo().getVip_level() == 6) {
			goldenKeyView.setVisibility(View.VISIBLE);
		} else {
			goldenKeyView.setVisibility(View.GONE);
		}

		refreshUserInfo();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@SuppressLint("SimpleDateFormat")
	private long getExamDaysLeft() {
		long diff = 0;
		String exam_date = ConfigDao.getConfigValue("exam_date");
		if (StringUtils.isNotNull(exam_date)) {
			if (!StringUtils.isEmpty(exam_date)) {
				int currentYear = Calendar.getInstance().get(Calendar.YEAR);

				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				// Only a leading four-digit year followed by a dash is replaced, so a value
				// without one is parsed as it stands.
				String dateStr = exam_date.replaceFirst("^\\d{4}\\-",
						String.valueOf(currentYear) + '-');
				String dateNowStr = simpleDateFormat.format(new Date());
				try {
					Date d1 = simpleDateFormat.parse(dateStr);
					Date now = simpleDateFormat.parse(dateNowStr);
					// Dividing by 86,400,000 ms truncates toward zero, so a moment 36 hours ahead
					// gives 1. A moment less than a day past gives 0, which skips the next-year
					// retry and hides the countdown.
					diff = (d1.getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
					if (diff < 0) {
						dateStr = exam_date.replaceFirst("^\\d{4}\\-",
								String.valueOf(currentYear + 1) + '-');
						d1 = simpleDateFormat.parse(dateStr);
						now = simpleDateFormat.parse(dateNowStr);
						diff = (d1.getTime() - now.getTime()) / (1000 * 60 * 60 * 24);
					}
				} catch (Exception e) {
					Logger.error(e.toString());
				}
			}
		}
		return diff;
	}

	// The synchronized check-and-set lets only one question list download start. A call made while
	// requesting is true returns without queuing anything, and no code in this class sets the flag
	// back to false.
	void downloadCategory(Category category) {
		synchronized (this) {
			if (requesting) {
				return;
			}
			requesting = true;
		}

		QuestionListLoader loader = new QuestionListLoader(appContext, category.getId());
		loader.setListener(new CategoryDownloadListener(this, category));
		loader.submit();
	}

	// Takes the id of the in-memory user, or else the USER_ID config value (default "0"). An id of
	// 0 counts as no user, and no load is submitted.
	final void refreshUserInfo() {
		int userId = 0;
		if (appContext != null && appContext.getUserInfo() != null) {
			userId = appContext.getUserInfo().getId();
		} else {
			String userIdStr = ConfigDao.getConfigValueOrDefault("USER_ID",
					"0");
			userId = StringUtils.toInt(userIdStr);
		}

		if (userId != 0) {
			UserInfoLoader loader = new UserInfoLoader(appContext, userId);
			loader.setListener(new PurchaseResultListener(this));
			loader.submit();
		}
	}

	UserCenterAdapter gridAdapter;
	boolean requesting = false;
	List<Category> downloadQueue;

	private void loadSoftsIfEmpty() {
		final int count = SoftDao.count();
		if (count <= 0) {
			SoftListLoader softListLoader = new SoftListLoader(appContext);
			softListLoader.setListener(new SoftListLoadListener(this));
			softListLoader.submit();
		}
	}

	private void loadSoftCategoriesIfEmpty() {
		final int count = SoftCategoryDao.count();
		if (count <= 0) {
			SoftCategoryLoader softCategoryLoader = new SoftCategoryLoader(appContext);
			softCategoryLoader
					.setListener(new SoftCategoryLoadListener(this));
			softCategoryLoader.submit();
		}
	}

}
