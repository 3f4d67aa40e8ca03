/*
 * Start screen that runs five startup loads and moves on only after each has reported. Every load
 * sets one boolean flag, either at once when local data suffices or later from a callback object
 * given this activity. openNextWhenLoaded may be called any number of times from those paths; it
 * opens the next screen only when all five flags are true, so whichever load finishes last
 * triggers navigation.
 */
package com.brabelio.exam.activity;

import android.content.Intent;

import com.brabelio.exam.activity.help.HelpActivity;
import com.brabelio.lib.dao.ChannelDao;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dao.QtypeDao;
import com.brabelio.lib.loader.ChannelRequest;
import com.brabelio.lib.loader.ConfigLoader;
import com.brabelio.lib.loader.QuestionCategoryLoader;
import com.brabelio.lib.loader.QuestionCategoryRequest;
import com.brabelio.lib.loader.UserIdLoginTask;
import com.brabelio.lib.ui.activity.start.Welcome;
import com.brabelio.lib.util.AppUtils;
import com.brabelio.lib.util.FileUtils;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.PrefsHelper;
import com.brabelio.lib.util.StringUtils;

import java.io.File;

public class AppStart extends Welcome {

	boolean loginChecked = false;
	boolean countLoaded = false;
	boolean configLoaded = false;
	boolean categoriesLoaded = false;
	boolean qtypeLoaded = false;
	
	private String version = "";
	
	@Override
	protected void onLoadFinished(){
		// Read first so every later openNextWhenLoaded call can show the version string.
		version = AppUtils.getVersionName(app);
		// 检查本地的题库数量
		loadLocalCount();
		// 加载本地存储的帐号，自动登录
		autoLogin();
		// 获取服务器配置信息
		loadConfig();
		// 获取章节信息
		loadCategories();
		initQtype();
	}

	@Override
	protected String getPicName() {
		String picUrl = ConfigDao.getConfigValue("app_start_pic");
		if(!StringUtils.isEmpty(picUrl)) {
			// The file name is the text after the last '/', so a value ending in /img/start.png
			// gives start.png; a value with no '/' is used whole, since lastIndexOf gives -1 and
			// the substring starts at 0.
			String picFilename = picUrl.substring(picUrl.lastIndexOf("/")+1);
			String localPath = this.getFilesDir().getAbsolutePath()+File.separator+picFilename;
			if(FileUtils.fileExists(localPath))
				return picFilename;
		}
		// Falls back to main when no picture is configured or the file is not yet in the app's
		// files directory.
		return "main";
	}

    final void openNextWhenLoaded() {
	    setProcessInfo("当前版本:"+version);
	    // configLoaded and categoriesLoaded are never set in this class, so navigation relies on
	    // the callbacks setting them.
	    if(loginChecked && countLoaded && configLoaded && categoriesLoaded && qtypeLoaded) {
            Class clazz = HelpActivity.class;
            // SKIP_HELP, false by default, chooses MainActivity over HelpActivity.
            boolean no_help = PrefsHelper.getBoolean(getApplicationContext(), "SKIP_HELP", false);
            if (no_help)
                clazz = MainActivity.class;
            Intent it = new Intent(app, clazz);
            startActivity(it);
            // Finishing the start screen removes it from the back stack, so pressing back on the
            // next screen does not return here.
            finish();
        }
    }
	
	// 加载本地的题库数量
	private void loadLocalCount() {
		// 保证题库的数量
		int count = ChannelDao.countChannels();
		// Runs before autoLogin and initQtype, so when channels exist locally the flag is already
		// true for any openNextWhenLoaded call they make at once.
		if(count>0) {
			// 本地有数量
			countLoaded = true;
		} else {
			// 本地没有数量，获取有效的题库数量
			ChannelRequest cr = new ChannelRequest(app,0,0,0);
			cr.setListener(new ChannelInitCallback(this));
			cr.submit();
		}
	}
	
	
	// 获取服务器配置信息
	private void loadConfig(){
		ConfigLoader req = new ConfigLoader(app);
		req.setListener(new ConfigInitCallback(this));
		req.submit();
	}
	
	// 获取用户信息
	private void autoLogin() {
		// 获取本地存储的USER_ID和USER_PWD
		int lastUserId = StringUtils.toInt(ConfigDao.getConfigValueOrDefault("USER_ID", "0"));
		String lastUserPwd = ConfigDao.getConfigValueOrDefault("USER_PWD", "");
		Logger.error("password=***");
		if(lastUserId==0 || StringUtils.isEmpty(lastUserPwd)){
			// The flag must be set before openNextWhenLoaded, or this path could never complete
			// the start sequence.
			loginChecked = true;
			// 没有登录过
			openNextWhenLoaded();
			return ;
		}
		// 本地存有用户信息，检查登录状态
		UserIdLoginTask login = new UserIdLoginTask(app,lastUserId,lastUserPwd);
		login.setListener(new AutoLoginCallback(this));
		// 提交请求
		login.submit();
	}

	private void loadCategories(){
		// 获取章节信息
		QuestionCategoryRequest req = new QuestionCategoryRequest(app);
		req.setListener(new CategoryInitCallback(this));
		req.submit();
	}
	
	private void initQtype(){
		// With question types stored locally the flag is set and navigation is tried at once; that
		// attempt only succeeds if every other flag is already true.
		if(QtypeDao.countAll()>0) {
			// 本地有数量
			qtypeLoaded = true;
			openNextWhenLoaded();
		} else {
			// 获取QTYPE列表
			QuestionCategoryLoader req = new QuestionCategoryLoader(app);
			req.setListener(new QtypeInitCallback(this));
			req.submit();
		}
	}
	
}
