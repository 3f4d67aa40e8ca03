/*
 * Adds sharing to BaseActivity. onCreate initialises ShareSDK with the AppContext set by
 * super.onCreate and registers the Socialization service. showShare then builds a fresh
 * OnekeyShare with title, text, SSO disabled and a ShareCustomizeCallback, and keeps it in
 * oneKeyShare.
 */
package com.brabelio.lib.ui;

import android.os.Bundle;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.socialization.Socialization;

public class BaseActivityWithShare extends BaseActivity {
    public OnekeyShare oneKeyShare;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareSDK.initSDK(appContext);
        ShareSDK.registerService(Socialization.class);
    }

    public void showShare(String title, String weiboContent) {
        oneKeyShare = new OnekeyShare();

        oneKeyShare.setTitle(title);
        oneKeyShare.setText(weiboContent);
        oneKeyShare.disableSSOWhenAuthorize();
        oneKeyShare.setShareContentCustomizeCallback(new ShareCustomizeCallback(this));
    }
}
