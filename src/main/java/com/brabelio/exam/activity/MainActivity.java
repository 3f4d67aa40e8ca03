/*
 * Runs the app's main tabbed screen and starts its background work. onCreate binds NoticeService
 * if it is not already running, then starts the resource-archive download and the start-picture
 * download. onResume pushes unsynced practices, favorites and notes on every resume, and runs one
 * update check per instance. Tab index 2 of the inherited fragments list is swapped between a
 * LoginFragment and a UserCenterFragment depending on login state. onTabSelected, onLogin and
 * onCancel all do this swap, and the back key either returns to tab 0 or needs a double press to
 * exit.
 */
package com.brabelio.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Toast;

import com.brabelio.exam.R;
import com.brabelio.exam.fragment.LoginFragment;
import com.brabelio.exam.fragment.UserCenterFragment;
import com.brabelio.exam.service.NoticeService;
import com.brabelio.lib.bean.Article;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.core.ExamApplication;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dao.NoteDao;
import com.brabelio.lib.dao.PracticeDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.loader.FavoriteSyncTask;
import com.brabelio.lib.loader.NoteSyncTask;
import com.brabelio.lib.loader.PracticeSyncTask;
import com.brabelio.lib.loader.UpdateCheckTask;
import com.brabelio.lib.ui.activity.home.MainFragmentBaseActivity;
import com.brabelio.lib.util.AppUtils;
import com.brabelio.lib.util.FileUtils;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.PrefsHelper;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.UpdateManager;

import java.io.File;
import java.util.List;

public class MainActivity extends MainFragmentBaseActivity implements LoginFragment.LoginListener {

	String apkUrl = null;
	String updateMessage = null;

	/**
	 * One connection object is used for both bindService and unbindService, so the same instance
	 * must stay in this field for the activity's whole life.
	 */
	private ServiceConnection noticeServiceConnection = new MainServiceConnection(this);
	/**
	 * Read once in onCreate, and cleared by onResume before the first check. The update check
	 * therefore runs at most once per activity instance, however often it resumes.
	 */
	boolean autoUpdate;
	/**
	 * Stays null when the service was already running, and onDestroy relies on that to decide
	 * whether to unbind.
	 */
	Intent noticeIntent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		autoUpdate = PrefsHelper.getBoolean(appContext, "auto_update", true);
		if(!AppUtils.isServiceRunning(appContext, NoticeService.class)){
			noticeIntent = new Intent(this, NoticeService.class);
			getApplication().bindService(noticeIntent, noticeServiceConnection, Context.BIND_AUTO_CREATE);
		}

		downloadResource();
		downloadStartPic();
	}

	@Override
	public void onDestroy() {
		// 只有在onCreate中绑定过服务时才解绑
		if(noticeIntent != null){
			getApplication().unbindService(noticeServiceConnection);
		}
		super.onDestroy();
	}

	/**
	 * The unzip runs on a new ResourceUnzipThread, not on the calling thread.
	 */
	final void startUnzipThread(String path){
		ResourceUnzipThread resourceUnzipThread = new ResourceUnzipThread(this, path);
		resourceUnzipThread.start();
	}

	private void downloadResource(){
		// Once the resource_downloaded preference is true, no download is attempted on later
		// launches.
		if(PrefsHelper.getBoolean(appContext, "resource_downloaded", false)){
			Logger.debug("资源文件已经成功下载过,不需要再次下载.");
		}else{
			String resourceUrl = ConfigDao.getConfigValue("resource_url");
			if(StringUtils.isEmpty(resourceUrl)){
				Logger.error("未发现资源文件路径");
			}else{
				// Uses the shared UpdateManager instance and replaces its listener with
				// MainUpdateListener. Whichever call sets a listener last decides who is told
				// about the download.
				UpdateManager updateManager = UpdateManager.getInstance(this);
				updateManager.setUpdateListener(new MainUpdateListener(this));
				Logger.error("开始下载资源文件：" + resourceUrl);
				// The archive is saved under the fixed name resource.zip.
				updateManager.download(resourceUrl, "resource.zip", false);
			}
		}
	}

	@Override
	public List createFragments() {
		return new MainFragmentList(this);
	}

	@Override
	public List createNavItems() {
		return new MainNaviItemList(this);
	}

	@Override
	public void onArticleSelected(Article mNews) {
	}

	@Override
	public void onTabSelected(int index) {
		Logger.debug("onTabSelection index=" + index);
		// The swap logic assumes the user-center slot is at index 2. The replacement is appended
		// to the end of fragments, so it lands at index 2 only while that slot is the last entry.
		if(index == 2){//菜单列表中选中 用户中心
			if(appContext.getUserInfo() != null){
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				Fragment destinationFragment = (Fragment) fragments
						.get(index);
				// If the slot already holds the right fragment type, nothing is committed, so
				// reselecting the tab keeps the current fragment.
				if (!(destinationFragment instanceof UserCenterFragment)) {
					transaction.remove(destinationFragment);
					fragments.remove(destinationFragment);
					Fragment mFragment = UserCenterFragment.newInstance();
					fragments.add(mFragment);
					transaction.add(R.id.content, mFragment);
					transaction.commitAllowingStateLoss();
				}
			}else{
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				Fragment destinationFragment = (Fragment) fragments
						.get(index);
				if (!(destinationFragment instanceof LoginFragment)) {
					transaction.remove(destinationFragment);
					fragments.remove(destinationFragment);
					Fragment mFragment = LoginFragment.newInstance();
					fragments.add(mFragment);
					transaction.add(R.id.content, mFragment);
					transaction.commitAllowingStateLoss();
				}
			}
		}
	}

	@Override
	public void onLogin(UserInfo user) {
		Logger.error("登陆成功了");
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Replaces the login slot unconditionally, without the type check used in onTabSelected.
		Fragment destinationFragment = (Fragment) fragments.get(2);
		transaction.remove(destinationFragment);
		fragments.remove(destinationFragment);
		Fragment mFragment = UserCenterFragment.newInstance();
		fragments.add(mFragment);
		transaction.add(R.id.content, mFragment);
		transaction.commitAllowingStateLoss();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		Logger.error("->用户在主界面点击返回键...");
		boolean handled;
		 switch(keyCode) {
		 case KeyEvent.KEYCODE_BACK:
			 if (event.getAction() == KeyEvent.ACTION_DOWN) {
			 	// currentTab and selectTab come from the base activity. On any tab other than the
			 	// first, back just returns to tab 0.
			 	if(currentTab != 0){
			 		selectTab(0);

			 	}else{
					// lastBackPressTime holds the time of the last back press, so a second press within
					// 2000 ms exits. For example, presses at 10000 and 11500 exit the app, but
					// presses at 10000 and 12500 only show the toast again.
					if(System.currentTimeMillis() - lastBackPressTime > 2000){
						Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
						lastBackPressTime = System.currentTimeMillis();
					}else{
						Logger.error("->准备退出程序");
						ExamApplication.getInstance().exit(this.getApplicationContext());
					}
				 }
			 	
		     // The back press is consumed in both branches, so the activity never finishes through
		     // the default back handling.
		     handled = true; 
		     } 
		     else handled = super.onKeyDown(keyCode, event); 
		     break;
		 default:
		     handled = super.onKeyDown(keyCode, event); 
		 }
		 return handled;

	}
	

	@Override
	public void onCancel() {
		Logger.error("注销登陆");
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		Fragment destinationFragment = (Fragment) fragments.get(2);
		transaction.remove(destinationFragment);
		fragments.remove(destinationFragment);
		Fragment mFragment = LoginFragment.newInstance();
		fragments.add(mFragment);
		transaction.add(R.id.content, mFragment);
		transaction.commitAllowingStateLoss();
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Logger.error("mainactivity onResume");
		syncPractices();
		syncFavorites();
		syncNotes();

		// Clearing the flag before calling checkUpdate keeps later resumes from starting another
		// check.
		if(autoUpdate){
			autoUpdate = false;
			checkUpdate();
		}

	}

	private void checkUpdate(){
		UpdateCheckTask checkTask = new UpdateCheckTask(appContext, true);
		checkTask.setListener(new AppUpdateCheckListener(this));
		checkTask.submit();
	}

	/**
	 * 下载安装新版本的Internet链接
	 * @param httpUrl
	 */
	public void downloadNewApp(String httpUrl){
		Logger.error("准备下载" + httpUrl);
		// The file name carries the currently installed version. For example, version 2.1 gives
		// new_app_2.1.apk.
		String appName = "new_app_" + AppUtils.getVersionName(appContext) + ".apk";
		Logger.error("准备下载文件名" + appName);
		UpdateManager updateManager = UpdateManager.getInstance(this);
		updateManager.setupStorage(true);
		// AppUpdateInstallListener replaces any listener set by downloadResource on the same
		// shared instance.
		updateManager.setUpdateListener(new AppUpdateInstallListener(this));
		updateManager.download(httpUrl, appName, true);
	}

	/**
	 * 提交未同步的练习记录
	 */
	private void syncPractices(){
		// Each resume submits a new task with whatever rows PracticeDao reports as unsynced at
		// that moment. The favorite and note sync methods below follow the same pattern.
		PracticeSyncTask practiceSyncTask = new PracticeSyncTask(appContext, PracticeDao.listUnsynced());
		practiceSyncTask.submit();
	}

	/**
	 * 提交未同步的收藏
	 */
	private void syncFavorites() {
		FavoriteSyncTask favoriteSyncTask = new FavoriteSyncTask(appContext, QuestionDao.getUnsynced());
		favoriteSyncTask.submit();
	}

	/**
	 * 提交未同步的笔记
	 */
	private  void syncNotes(){
		NoteSyncTask noteSyncTask = new NoteSyncTask(appContext, NoteDao.listUnsynced());
		noteSyncTask.submit();
	}

	/**
	 * 下载起始页的图片
	 */
	private void downloadStartPic(){
		String startPic = ConfigDao.getConfigValue("app_start_pic");
		if(!StringUtils.isEmpty(startPic)){
			// The local name is the text after the last slash, so a/b/start.png becomes start.png.
			// A URL without a slash gives index -1+1=0, so the whole string is used.
			String startPicFile = startPic.substring(startPic.lastIndexOf("/")+1);
			// The download is skipped when a file with that name already exists in the app's files
			// directory.
			if(!FileUtils.fileExists(this.getFilesDir().getAbsolutePath()+ File.separator+startPicFile)){
				// This is a separate UpdateManager rather than the shared getInstance one, and no
				// listener is attached.
				UpdateManager updateManager = new UpdateManager(this);
				Logger.error("首页图片下载：" + startPic);
				updateManager.download(startPic, startPicFile, false);
			}
		}

	}

}
