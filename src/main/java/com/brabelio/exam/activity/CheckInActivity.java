/*
 * Daily check-in screen built around a calendar view. setupCalendar shows the current month with
 * no marked days, and loadSignInRecords requests the sign-in list. refreshCalendar redraws the
 * month from the shared signInRecords list and puts a streak count in the left title. Tapping
 * sign-in on the calendar calls onSignInClick, which submits SignInTask. Other buttons share, open
 * the lucky wheel or guide the user to the WeChat activity.
 */
package com.brabelio.exam.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brabelio.exam.R;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.param.ParamUtils;
import com.brabelio.lib.loader.ShareTask;
import com.brabelio.lib.loader.SignInTask;
import com.brabelio.lib.loader.SigninListLoader;
import com.brabelio.lib.mydatepicker.DatePicker;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.AppUtils;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CheckInActivity extends BaseActivity implements DatePicker.OnClickSignInListener{

	private com.brabelio.lib.mydatepicker.SignInDateStore dateStore;
	DatePicker dp;
	/**
	 * Shared by refreshCalendar and its helpers, which read each entry as a date string starting
	 * with yyyy-MM-dd, newest first.
	 */
	List signInRecords = new ArrayList();
	
    private Context context;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkin);
        context = this;
		dp = (DatePicker) findViewById(R.id.my_datepicker);
		setupCalendar();
		loadSignInRecords();
	}

	@Override
    public void onResume() {
        super.onResume();
    }
	
	private void setupCalendar(){
		dateStore = com.brabelio.lib.mydatepicker.SignInDateStore.getInstance();
		// The date store is a shared singleton, so it is cleared to drop dates left by any earlier
		// screen before an empty list is set.
		dateStore.clear();

		List rilis = new ArrayList();// 签到的日期
		dateStore.setDates(rilis);

		Calendar c = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so 1 is added to give a month number from 1 to 12.
		dp.setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH)+1);
		dp.setMode(com.brabelio.lib.mydatepicker.DPMode.NONE);
		// 显示节日
		dp.setFestivalDisplay(true);
		// 显示今日
		dp.setTodayDisplay(true);
		dp.setHolidayDisplay(true);
		// 不显示补签
		dp.setDeferredDisplay(false);
		// 不滑动
		dp.setIsScroll(false);
		dp.setSignInDisplay(true, -1);

		// 左右标题
		dp.setLeftTitle((c.get(Calendar.MONTH)+1)+"月");
		dp.setRightTitle(false);

		dp.setOnClickSignIn(this);
		dp.setDPDecor(new SignInDecorator(this));
	}
	
	/**
	 * 生成分享页面
	 */
	public void dayShare(View v){
        String shareUrl = ParamUtils.getShareUrl(appContext);
		String shareText = ConfigDao.getConfigValueOrDefault("share_content", "人生因拼搏而精彩,好成功靠的是持之以恒.把握生命中的每一分钟,全力以赴我们心中的梦.");
        // A configured share_url replaces the computed one; the text and image fall back to
        // built-in defaults.
        shareUrl = ConfigDao.getConfigValueOrDefault("share_url",shareUrl);
        String shareImage = ConfigDao.getConfigValueOrDefault("share_image","http://www.exam-share.example/share.jpg");

        new ShareTask(appContext, shareText, shareImage,shareUrl).submit();
	}


    public void wechatCampaign(View v){
        ToastUtils.showToast(appContext,"微信参加加油活动，分享到朋友圈可得大量金币！");
    }
	
	public void startLuckyPan(View v){
		Intent intent = new Intent(appContext, LuckyPanActivity.class);
		startActivity(intent);
	}

	// 加入公众号活动
	public void joinWechat(View v){
		// 首先，要知道当前用户
		if(appContext.getUserInfo()==null){
			ToastUtils.showToast(appContext,"请先登陆!");
			return ;
		}
		// Without a stored WeChat fromUserName the user is sent to the guide screen; otherwise
		// WeChat is launched if it is installed.
		if(StringUtils.isEmpty(appContext.getUserInfo().getFromUserName())){
			// 没有参加
			// 引导到教程页面
			Intent intent = new Intent(appContext, WexinGuardActivity.class);
			startActivity(intent);
		} else {
			// 已经关注，提示用户活动
			// 打开微信
			if(AppUtils.isAppInstalled(appContext,"com.tencent.mm")){
				AppUtils.launchApp(this,"com.tencent.mm");
				// 已经安装，提示打开微信参加活动
				ToastUtils.showToast(appContext,"快来考试宝微信服务号上参加活动免费得金币.");
			} else {
				// 没安装
				ToastUtils.showToast(appContext,"您是不是没有安装微信?");
			}
		}
	}

	public void loadSignInRecords(){
		// 获取签到记录
		SigninListLoader req = new SigninListLoader(appContext);
		req.setListener(new CheckInListCallback(this));
		req.submit();
	}
	

	public void signIn(boolean alert){
		// 执行签到功能
		SignInTask req = new SignInTask(appContext);
		req.setListener(new CheckInSubmitCallback(this));
		req.submit();
	}
	
	@Override
	public void onSignInClick() {
		// 被单击时,直接签到
		signIn(true);
	}

	final void refreshCalendar() {
		dateStore.clear();
		
		// Only this month's records are marked, but the streak below is counted over all records.
		List rilis = filterThisMonth(signInRecords);

        dateStore.setDates(rilis);

        Calendar c = Calendar.getInstance();
        dp.setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH)+1);
        
        int continuousDays =  getContinuousDays();
        dp.setLeftTitle("连续签到"+continuousDays+"天");

        String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // The right title flag is set when the first record falls on today's date; the time part
        // of today is ignored because the yyyy-MM-dd parser stops after the date.
        if(signInRecords.size()>0 && daysBetween((String) signInRecords.get(0),today)==0){
        	dp.setRightTitle(true);
        }
        
        dp.setDPDecor(new SignInDecorCallback(this));
        
        dp.invalidate();
	}
	
	private List filterThisMonth(List records){
		List signed = new ArrayList();
		Calendar cl = Calendar.getInstance();
		for(int i=0;i<records.size();i++){
			String day = (String) records.get(i);
			// A record is kept when its text starts with the current year, a hyphen and the month
			// number as computed here.
			if(day.startsWith(cl.get(Calendar.YEAR)+"-"+(cl.get(Calendar.MONTH)+1))){
				signed.add(records.get(i));
			}
		}
		return signed;
	}
	
	@SuppressLint("SimpleDateFormat")
	private int getContinuousDays(){
		if(signInRecords==null || signInRecords.size()==0){
			return 0;
		}
		if(signInRecords.size()==1){
			return 1;
		}
		// Counting walks from the newest record. Each next record exactly one day earlier adds
		// one, a same-day duplicate is skipped, and any other gap ends the count. For days D, D-1,
		// D-1 and D-3 the spans are -1, 0 and -2, giving 2.
		int result = 1;
		try{
			for(int i=0;i<signInRecords.size()-1;i++){
				long span = daysBetween((String) signInRecords.get(i),(String) signInRecords.get(i+1));
				if(span==-1){
					result++;
				} else if(span!=0) {
					return result;
				}
			}
		}catch (Exception e){
			Logger.error(e.getMessage());
		}
		return result;
	}
	
	private long daysBetween(String small,String big){
		long days = -1;
		try{
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Date psmall = df.parse(small);
			Date pbig = df.parse(big);
			// The millisecond difference divided by 86,400,000 truncates toward zero, so two plain
			// dates one day apart give 1, and the reversed order gives -1.
			days = (pbig.getTime() - psmall.getTime()) / 1000l / 86400;
		}catch (Exception e){
			Logger.error(e.getMessage());
		}
		Logger.error("dayBetween:"+small+"->"+big+"->"+days);
		return days;
	}
}
