/*
 * Builds the main home screen. onCreateView inflates the layout and calls initViews, which looks
 * up the header, search bar, tips strip, bottom bar and six home buttons and gives each one a
 * listener object constructed with this fragment; the title is then set to the app name. Each time
 * the screen comes back, onResume rereads the saved practice state and the unread notice count and
 * toggles the history bar and the notice badge. onResume can use the view fields set in initViews
 * because onCreateView runs before onResume.
 */
package com.brabelio.exam.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dao.NoticeDao;
import com.brabelio.lib.ui.BaseFragment;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.PrefsHelper;
import com.brabelio.lib.util.ResourceUtil;
import com.brabelio.lib.util.StringUtils;

@SuppressLint({ "ValidFragment", "NewApi" })
public class HomeFragment extends BaseFragment{
	private LinearLayout tipsLayout;
	private TextView tipsText;
	private LinearLayout homeBtn1;
	private LinearLayout examHistoryLayout;
	private LinearLayout continueStudyLayout;
	private LinearLayout headRightLayout;
	private ImageView headRightNotice;
	private LinearLayout headLeftLayout;
	private Button searchButton;
	TextView searchValue;
	private LinearLayout homeBtn2;
	private LinearLayout homeBtn3;
	private LinearLayout homeBtn4;
	private LinearLayout homeBtn5;
	private LinearLayout homeBtn6;
	long lastClickTime = 0;
	int defaultCount = 7;
	protected Activity hostActivity;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stores the attaching activity; it is set here, before onCreateView runs.
		hostActivity = activity;
	}
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		Logger.error("NewsFragment onCreateView");
		final View view = inflater.inflate(R.layout._category1, container, false);
		initViews(view);
		TextView titleView = ((TextView) view.findViewById(R.id.title));
		titleView.setText(ResourceUtil.getString(appContext, "app_name"));
		titleView.setOnClickListener(new HomeAdvanceSettingClickListener(this));
		
				View backView = view.findViewById(R.id.back);
		// findViewById returns null when the inflated layout has no back view, so the hide step is
		// skipped instead of throwing.
		if (backView != null){
			backView.setVisibility(View.GONE);
		}
		return view;
	}
	
	public void initViews(View view){
		homeBtn1 = (LinearLayout) view.findViewById(R.id.home_btn_1);
		homeBtn2 = (LinearLayout) view.findViewById(R.id.home_btn_2);
		homeBtn3 = (LinearLayout) view.findViewById(R.id.home_btn_3);
		homeBtn4 = (LinearLayout) view.findViewById(R.id.home_btn_4);
		homeBtn5 = (LinearLayout) view.findViewById(R.id.home_btn_5);
		homeBtn6 = (LinearLayout) view.findViewById(R.id.home_btn_6);
		
		tipsLayout = (LinearLayout) view.findViewById(R.id.tips);
		tipsText = (TextView) view.findViewById(R.id.tips_text);
		searchValue = (TextView) view.findViewById(R.id.search_value);
		searchButton = (Button) view.findViewById(R.id.search_button);
         
		examHistoryLayout = (LinearLayout) view.findViewById(R.id.buttom_exam_history);
		continueStudyLayout = (LinearLayout) view.findViewById(R.id.buttom_continue_study);
		 
		headRightLayout = (LinearLayout) view.findViewById(R.id.head_btn_right);
		headRightNotice = (ImageView) view.findViewById(R.id.head_btn_right_notice);
		// The right header button is forced visible, whatever the layout declares.
		headRightLayout.setVisibility(View.VISIBLE);
		
		headLeftLayout = (LinearLayout) view.findViewById(R.id.head_btn_left);
		headLeftLayout.setOnClickListener(new HomeSearchListClickListener(this));
		headRightLayout.setOnClickListener(new HomeNoticeClickListener(this));
		
		// Marquee scrolling only runs while the TextView is selected, so setSelected(true) must go
		// with the MARQUEE ellipsize for the tip to scroll.
		tipsText.setSelected(true);
		tipsText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		String videoTips = ConfigDao.getConfigValue("videoapp");
		// The tips strip is shown only when the "videoapp" config value is non-empty. An empty
		// value hides it; any text keeps it visible and is logged.
		if (StringUtils.isEmpty(videoTips)){
			tipsLayout.setVisibility(View.GONE);
		}else{
			Logger.error("videoapp="+videoTips);
			tipsLayout.setVisibility(View.VISIBLE);
		}

		// Each button gets its own listener class, and every one of them is constructed with this
		// fragment.
		homeBtn1.setOnClickListener(new HomeChapterClickListener(this));
		homeBtn2.setOnClickListener(new HomeSpecialClickListener(this));
		homeBtn3.setOnClickListener(new HomeWrongClickListener(this));
		homeBtn4.setOnClickListener(new HomeFavClickListener(this));
		homeBtn5.setOnClickListener(new HomeSimulationClickListener(this));
		homeBtn6.setOnClickListener(new HomeHistoryExamClickListener(this));
		tipsLayout.setOnClickListener(new HomeVideoClickListener(this));
		continueStudyLayout.setOnClickListener(new HomeLastExerciseClickListener(this));
		searchButton.setOnClickListener(new HomeSearchClickListener(this));
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Unsaved preferences read as 0, so a fresh install hides the exam history bar; any saved
		// non-zero practice type, for example 2, shows it.
		int last_execise_practice_type = PrefsHelper.getInt(this.appContext, "last_execise_practice_type", 0);
		int last_execise_cateid = PrefsHelper.getInt(this.appContext, "last_execise_cateid", 0);
		int last_execise_typeid = PrefsHelper.getInt(this.appContext, "last_execise_typeid", 0);
		if (last_execise_practice_type != 0){
			examHistoryLayout.setVisibility(View.VISIBLE);
		}else{
			examHistoryLayout.setVisibility(View.GONE);
		}
		
		// The badge is recomputed on every resume, so it follows the unread count each time the
		// user returns to this screen.
		if (NoticeDao.countUnread()>0){
			headRightNotice.setVisibility(View.VISIBLE);
		}else{
			headRightNotice.setVisibility(View.GONE);
		}
	}
	@Override
	public void onPause() {
		super.onPause();
	}
}
