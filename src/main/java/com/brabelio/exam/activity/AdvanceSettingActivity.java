/*
 * Advanced settings screen that shows the stored promotion channel and exam voice setting and
 * starts server reloads. Category refresh clears local categories and then requests them again.
 * Resource download fetches a zip whose address comes from server config. Question-type reload
 * runs a loader. Each of these hands this activity to a callback object. The package-private final
 * methods are the entry points that those same-package callback and listener classes can reach.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dialog.ConfirmDialog;
import com.brabelio.lib.loader.QuestionCategoryLoader;
import com.brabelio.lib.loader.QuestionCategoryRequest;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.PrefsHelper;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.UpdateManager;

public class AdvanceSettingActivity extends BaseActivity {


    String promotionChannel;
    TextView promotionCode;

    private LinearLayout refreshCategory;
    private LinearLayout downloadResource;
    private LinearLayout promotionerLayout;
    private TextView questionErrorVoiceValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_setting);

        LinearLayout cancel = findViewById(R.id.setting_head_left_btn);
        cancel.setOnClickListener(new AdvanceSettingCancelListener(this));

        // Read before initViews, which copies it into promotionCode; an unset preference shows an
        // empty code.
        promotionChannel = PrefsHelper.getString(appContext, "promotion_channel", "");

        initViews();
        setListeners();
    }

    private void initViews( ) {
        promotionerLayout = findViewById(R.id.promotioner);
        promotionCode = findViewById(R.id.promotion_code);
        refreshCategory = findViewById(R.id.refresh_category);
        downloadResource = findViewById(R.id.download_resource);

        promotionCode.setText(promotionChannel);
        questionErrorVoiceValue = findViewById(R.id.question_error_voice_value);
        // A missing key counts as off; openExamVoice reads and flips this same examation_voice
        // key.
        boolean voiceOn = PrefsHelper.getBoolean(appContext,"examation_voice",false);
        questionErrorVoiceValue.setText(voiceOn?"已开启":"已关闭");
    }

    public void openExamVoice(View v){
        boolean voiceOn = PrefsHelper.getBoolean(appContext,"examation_voice",false);
        // The label changes only when putBoolean reports success, so after a failed write it keeps
        // showing the value still stored.
        if(PrefsHelper.putBoolean(appContext,"examation_voice",!voiceOn)){
            questionErrorVoiceValue.setText(!voiceOn?"已开启":"已关闭");
        }
    }

    public void refreshQuestions(View v){
        // Only asks for confirmation; any deletion is left to the listener that receives this
        // activity.
        ConfirmDialog confirm = ConfirmDialog.create(this);
        confirm.setTitle("您确定删除本地缓存？");
        confirm.setInfo("删除本地缓存系统会重新从服务上下载最新数据。");
        confirm.setListener(new AdvanceSettingDeleteConfirmListener(this));
        confirm.show();
    }

    private void setListeners() {
        downloadResource.setOnClickListener(new AdvanceSettingClickListener(this));
        refreshCategory.setOnClickListener(new AdvanceSettingClickListener2(this));
        promotionerLayout.setOnClickListener(new PromoterIdClickListener(this));
    }

    /**
     * Local categories are cleared before the request is submitted, so they are gone whatever the
     * server reply turns out to be; CategoryRefreshCallback handles that reply.
     */
    final void refreshCategories() {
        // 删除本地所有章节
        CategoryDao.clearCategories();
        // 1、重新拉取题库的章节信息
        QuestionCategoryRequest req = new QuestionCategoryRequest(appContext);
        req.setListener(new CategoryRefreshCallback(this));
        req.submit();
    }

    // 下载资源包
    final void downloadResourceFile() {
        String resourceUrl = ConfigDao.getConfigValue("resource_url");
        // An empty or absent resource_url stops here with only a log entry, so nothing is
        // downloaded.
        if(StringUtils.isEmpty(resourceUrl)) {
            // 未配置资源文件路径
            Logger.error("未发现资源文件路径");
            return;
        }
        UpdateManager umgr = UpdateManager.getInstance(this);
        // The listener is set before download starts so ApkDownloadCallback is attached for this
        // download.
        umgr.setUpdateListener(new ApkDownloadCallback(this));
        Logger.error("开始下载资源文件："+resourceUrl);
        umgr.download(resourceUrl, "resource.zip", true);
    }

    final void startUnzipThread(String filePath) {
        // Unzipping runs on a separate thread, so start returns at once and the caller is not
        // blocked; the path is passed on unchanged.
        Thread th = new ResourceUnzipThread2(this, filePath);
        th.start();
    }

    public void initQtype(View v){

        // 获取题库的QTYPE信息
        QuestionCategoryLoader req = new QuestionCategoryLoader(appContext);
        // Unlike refreshCategories, nothing local is cleared before the question-type request.
        req.setListener(new QtypeRefreshCallback(this));
        req.submit();
    }

}
