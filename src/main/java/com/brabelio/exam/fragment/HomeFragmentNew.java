/*
 * Builds the newer home screen around a list of root categories. initViews loads those categories
 * from CategoryDao into a HomeListAdapter, wires the six home buttons to one shared listener, and
 * gives the header, tips and search controls their own listeners; onCreateView then checks for
 * newer question data. Each package-private helper below starts one loader or sync task and
 * registers a callback object constructed with this fragment, and results come back through those
 * callbacks. The updating flag stops a second category download from starting while it is set, and
 * onResume refreshes the history bar and notice badge from saved state.
 */
package com.brabelio.exam.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.HomeListAdapter;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.dialog.ConfirmDialog;
import com.brabelio.lib.loader.NoteLoader;
import com.brabelio.lib.loader.NoteSyncTask;
import com.brabelio.lib.loader.FavoriteSyncTask;
import com.brabelio.lib.loader.PracticeLoader;
import com.brabelio.lib.loader.PracticeSyncTask;
import com.brabelio.lib.loader.QuestionCategoryRequest;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dao.NoteDao;
import com.brabelio.lib.dao.NoticeDao;
import com.brabelio.lib.dao.PracticeDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.ui.BaseFragment;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.PrefsHelper;
import com.brabelio.lib.util.ResourceUtil;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.ToastUtils;

import java.util.List;

@SuppressLint({ "ValidFragment", "NewApi" })
public class HomeFragmentNew extends BaseFragment{
	private LinearLayout tipsLayout;
	private TextView tipsText;
	private LinearLayout homeBtn1;
	private LinearLayout examHistoryLayout;
	private LinearLayout continueStudyLayout;
	private LinearLayout headRightLayout;
	private ImageView headRightNotice;
	private Button searchButton;
	TextView searchValue;
	
	private ListView categoryListView;
	private HomeListAdapter categoryAdapter;
	// Static, so it is shared by every instance of this fragment.
	static List<Category> categoryList;
	
	private LinearLayout homeBtn2;
	private LinearLayout homeBtn3;
	private LinearLayout homeBtn4;
	private LinearLayout homeBtn5;
	private LinearLayout homeBtn6;
	long lastClickTime = 0;
	int defaultCount = 7;
	protected Activity hostActivity;
	
	// Set under a lock on this fragment in startCategoryDownload; while it is true, further
	// download requests return at once.
	boolean updating = false;
	
	// One listener instance serves all six home buttons, so any per-button choice has to come from
	// the View passed to onClick.
	private View.OnClickListener sharedClickListener = new HomeButtonClickListener(
			this);
	
	@SuppressLint("NewApi")
	public final static Fragment newInstance(){
		return new HomeFragmentNew();
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostActivity = activity;
	}
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		Logger.error("NewsFragment onCreateView");
		final View view = inflater.inflate(R.layout._fragment_home_new, container, false);
		initViews(view);
		TextView titleView = ((TextView) view.findViewById(R.id.title));
		titleView.setText(ResourceUtil.getString(appContext, "app_name"));
		titleView.setOnClickListener(new HomeNewAdvanceSettingClickListener(this));
		
				View backView = view.findViewById(R.id.back);
		if (backView != null){
			backView.setVisibility(View.GONE);
		}
		
		// Passing false keeps start-up quiet: the update dialog still appears when new versions
		// exist, but no up-to-date toast is shown.
		checkDataUpdate(getActivity(), false);
		return view;
	}
	
	public void initViews(View view){
		
		// Root categories are read directly when the view is built, and their count is logged.
		List categoryList = CategoryDao.getRootCategories();
		Logger.error("发现项目："+categoryList.size());
		categoryListView = (ListView) view.findViewById(R.id.home_category_list);
		categoryAdapter = new HomeListAdapter(appContext,categoryList);
		categoryListView.setAdapter(categoryAdapter);
		categoryListView.setOnItemClickListener(new CategoryItemClickListener(this));
		
		homeBtn1 = (LinearLayout) view.findViewById(R.id.newhome_btn_1);
		homeBtn2 = (LinearLayout) view.findViewById(R.id.newhome_btn_2);
		homeBtn3 = (LinearLayout) view.findViewById(R.id.newhome_btn_3);
		homeBtn4 = (LinearLayout) view.findViewById(R.id.newhome_btn_4);
		homeBtn5 = (LinearLayout) view.findViewById(R.id.newhome_btn_5);
		homeBtn6 = (LinearLayout) view.findViewById(R.id.newhome_btn_6);
		
		homeBtn1.setOnClickListener(sharedClickListener);
		homeBtn2.setOnClickListener(sharedClickListener);
		homeBtn3.setOnClickListener(sharedClickListener);
		homeBtn4.setOnClickListener(sharedClickListener);
		homeBtn5.setOnClickListener(sharedClickListener);
		homeBtn6.setOnClickListener(sharedClickListener);
		// Runs after setAdapter, so the list already holds its category rows when its height is
		// fitted.
		ToastUtils.fitListViewHeight(categoryListView);
		
		tipsLayout = (LinearLayout) view.findViewById(R.id.tips);
		tipsText = (TextView) view.findViewById(R.id.tips_text);
		searchValue = (TextView) view.findViewById(R.id.search_value);
		searchButton = (Button) view.findViewById(R.id.search_button);
         
		examHistoryLayout = (LinearLayout) view.findViewById(R.id.buttom_exam_history);
		continueStudyLayout = (LinearLayout) view.findViewById(R.id.buttom_continue_study);
		 
		headRightLayout = (LinearLayout) view.findViewById(R.id.head_btn_right);
		headRightNotice = (ImageView) view.findViewById(R.id.head_btn_right_notice);
		headRightLayout.setVisibility(View.VISIBLE);
		headRightLayout.setOnClickListener(new NoticeListClickListener(this));
		
		// Marquee scrolling only runs while the TextView is selected, so this call is paired with
		// the MARQUEE ellipsize below.
		tipsText.setSelected(true);
		tipsText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		String videoTips = ConfigDao.getConfigValue("videoapp");
		// The tips strip stays hidden unless the "videoapp" config value is non-empty.
		if (StringUtils.isEmpty(videoTips)){
			tipsLayout.setVisibility(View.GONE);
		}else{
			Logger.error("videoapp="+videoTips);
			tipsLayout.setVisibility(View.VISIBLE);
		}

		
		tipsLayout.setOnClickListener(new VideoEntryClickListener(this));
		continueStudyLayout.setOnClickListener(new LastExerciseClickListener(this));
		searchButton.setOnClickListener(new SearchClickListener(this));
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void onResume() {
		super.onResume();
		int last_execise_practice_type = PrefsHelper.getInt(this.appContext, "last_execise_practice_type", 0);
		int last_execise_cateid = PrefsHelper.getInt(this.appContext, "last_execise_cateid", 0);
		int last_execise_typeid = PrefsHelper.getInt(this.appContext, "last_execise_typeid", 0);
		// Unsaved preferences default to 0, so the exam history bar only shows after a non-zero
		// practice type has been stored.
		if (last_execise_practice_type != 0){
			examHistoryLayout.setVisibility(View.VISIBLE);
		}else{
			examHistoryLayout.setVisibility(View.GONE);
		}
		
		// The unread-notice badge is refreshed on every resume.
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
	
	void loadExercises(int chapter) {
		// The chapter number goes both to the loader and to its callback, so the callback knows
		// which chapter the result belongs to.
		QuestionListLoader loader = new QuestionListLoader(appContext, chapter);
		loader.setListener(new ChapterDownloadCallback(this, chapter));
		loader.submit();
	}
	
	final void fetchCategories() {
		QuestionCategoryRequest req = new QuestionCategoryRequest(appContext);
		// The category request reports back through CategoryCompareCallback, which is constructed
		// with this fragment.
		req.setListener(new CategoryCompareCallback(this));
		req.submit();
	}
	
	// The dialog appears only when countNewVersions is above 0. When showUpToDate is true and nothing
	// is new, an "up to date" toast is shown instead.
	void checkDataUpdate(Activity activity, boolean showUpToDate){
		long newVersionCount = CategoryDao.countNewVersions();
		if (newVersionCount > 0){
			ConfirmDialog dialog = new ConfirmDialog(activity);
			dialog.setTitle("数据更新");
			dialog.setInfo("题目数据有更新，您是否在线更新数据？");
			// The dialog's choice is handled by DataUpdateDialogListener, which holds this
			// fragment rather than the activity that was passed in.
			dialog.setListener(new DataUpdateDialogListener(this));
			dialog.show();
		}else if (showUpToDate){
			ToastUtils.showToastWithImage(activity, "您的数据已经是最新", R.drawable.icon_toast_good_white);
		}
	}

	
	void startCategoryDownload(Category category) {
        // The test and the set share one lock, so two callers cannot both see false. For example,
        // a second request made during a download returns here and starts nothing.
        synchronized (this) {
        	if (updating){
        		return;
        	}
	        updating = true;
        }
		// The category id selects which questions to load, and the whole category is passed to the
		// listener for use when the result arrives.
		QuestionListLoader loader = new QuestionListLoader(appContext, category.getId());
			loader.setListener(new CategoryUpdateListener(this, category));
			loader.submit();
	}
	final void restorePractices(){
		// Restoring practices and restoring notes take no input list; each loader only needs the
		// app context.
		PracticeLoader loader = new PracticeLoader(appContext);
		loader.setListener(new ExamHistoryRestoreListener(this));
		loader.submit();
	}
	

	final void restoreNotes(){
		NoteLoader loader = new NoteLoader(appContext);
		loader.setListener(new NoteRestoreListener(this));
		loader.submit();
	}


	final void syncPractices(){
		// Each sync task is built from the DAO's unsynced rows as read at the moment of the call;
		// this one covers practice records.
		PracticeSyncTask loader = new PracticeSyncTask(appContext,PracticeDao.listUnsynced());
		loader.setListener(new HomeFragmentBackupCallback(this));
		loader.submit();
	}
	
	
	final void syncFavorites(){
		// Same pattern for favourited questions, taken from QuestionDao.getUnsynced().
		FavoriteSyncTask loader = new FavoriteSyncTask(appContext,QuestionDao.getUnsynced());
		loader.setListener(new HomeFragmentSyncCallback(this));
		loader.submit();
		
	}
	final void syncNotes(){
		// Same pattern again for notes, taken from NoteDao.listUnsynced().
		NoteSyncTask loader = new NoteSyncTask(appContext,NoteDao.listUnsynced());
		loader.setListener(new HomeFragmentUploadCallback(this));
		loader.submit();
	}
	
	
	
}
