/*
 * Shows the user's golden key details and lets the user bind the key to this device or unbind it.
 * onCreate finds the views, calls loadKeyInfo, whose GoldenKeyQueryCallback receives the result,
 * and fillDetails writes a Goldenkey into the views. Clicks on the buy button, key image, sign
 * text and bind button go to separate listener classes that take this activity. The confirmation
 * dialogs are ConfirmPopup instances with their own listener classes, and unbindKey and
 * loadKeyStatus each submit a request with its own callback.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.popup.ConfirmPopup;
import com.brabelio.lib.loader.ApiClient;
import com.brabelio.lib.loader.GoldenkeyBinder;
import com.brabelio.lib.loader.GoldenkeyLoader;
import com.brabelio.lib.loader.GoldenkeyUnbinder;
import com.brabelio.lib.bean.Goldenkey;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.Base64Util;
import com.brabelio.lib.util.StringUtils;

public class GoldenKeyActivity extends BaseActivity {
    private TextView nameText;
    private TextView startTimeText;
    private TextView endTimeText;
    private ImageView keyImage;
    private TextView stepText;
    private TextView bindText;
    private TextView uidText;
    private TextView statusText;
    private TextView leftTimesText;
    /**
     * Shows only a masked placeholder; the device code built in fillDetails is stored as its tag.
     */
    TextView signText;
    private LinearLayout headBuyButton;
    /**
     * fillDetails sets its label from the key's bind state, and the same click listener is
     * attached whichever label it shows.
     */
    Button unbindButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldenkey);
        this.setTitleText("我的金钥匙");
        unbindButton = (Button)this.findViewById(R.id.unbind_goldenkey);
        nameText = (TextView)this.findViewById(R.id.goldenkey_name);
        startTimeText = (TextView)this.findViewById(R.id.goldenkey_starttime);
        endTimeText = (TextView)this.findViewById(R.id.goldenkey_endtime);
        statusText = (TextView)this.findViewById(R.id.goldenkey_status);
        leftTimesText = (TextView)this.findViewById(R.id.goldenkey_lefttimes);
        bindText = (TextView)this.findViewById(R.id.goldenkey_bind);
        stepText = (TextView)this.findViewById(R.id.goldenkey_step);
        uidText = (TextView)this.findViewById(R.id.goldenkey_uid);
        signText = (TextView)this.findViewById(R.id.goldenkey_sign);
        keyImage = (ImageView)this.findViewById(R.id.goldenkey_img);
        headBuyButton = (LinearLayout)this.findViewById(R.id.head_btn_right_buygoldenkey);
        // The query result comes back later through its callback, so the views it fills have to be
        // looked up first, as they are above.
        loadKeyInfo();
        String steptext = "更换手机步骤：<br>"
                + "①在<font color=red>原手机</font>上点击「<font color=red>解除绑定</font>」按钮，进行解绑操作；<br>"
                + "②在<font color=red>新手机</font>中登陆后进入「<font color=red>个人中心</font>→<font color=red>我的金钥匙</font>」，进行<font color=red>绑定</font>操作。<br>"
                + "③更换完成,金钥匙将在新设备上立即生效。（以上两步，缺一不可）";
        // Html.fromHtml renders the font colour tags and the line breaks in the step text.
        stepText.setText(Html.fromHtml(steptext));
        headBuyButton.setOnClickListener(new GoldenKeyBuyClickListener(this));
        keyImage.setOnClickListener(new GoldenKeyActionClickListener(this));
        unbindButton.setOnClickListener(new GoldenKeyToggleClickListener(this));
    }

    void fillDetails(Goldenkey key) {
        nameText.setText(key.getGoldenkeyName());
        startTimeText.setText(key.getGoldenkeyStarttime());
        endTimeText.setText(key.getGoldenkeyEndtime());
        statusText.setText(key.getGoldenkeyStatus());
        leftTimesText.setText(key.getGoldenkeyLefttimes());
        bindText.setText(key.getGoldenkeyBind());
        // The device code is two random characters plus the device id, Base64-encoded, with the
        // "=" padding turned into "-", and then the device UUID and two more random characters
        // appended; because of the random parts it differs on each call.
        String code = Base64Util.encode(StringUtils.randomString(2) + ApiClient.getDeviceId(appContext));
        code = code.replace("=", "-");
        code += ApiClient.getOrCreateDeviceUuid(appContext) + StringUtils.randomString(2);
        signText.setText("****************");
        signText.setTag(code);
        signText.setOnClickListener(new GoldenKeyCopyClickListener(this));
        // The uid field stays blank when no user is logged in.
        if (appContext.getUserInfo() != null) {
            uidText.setText(String.valueOf(appContext.getUserInfo().getId()));
        }
        // getGoldenkeyBind() must be non-null here; any text containing "未绑定" selects the bind
        // label, and every other value, empty included, selects unbind.
        if (key.getGoldenkeyBind().contains("未绑定")) {
            unbindButton.setText("绑定");
        } else {
            unbindButton.setText("解除绑定");
        }
    }

    /**
     * 加载钥匙信息
     */
    final void loadKeyInfo() {
        GoldenkeyLoader keyLoader = new GoldenkeyLoader(this.appContext);
        keyLoader.setListener(new GoldenKeyQueryCallback(this));
        keyLoader.submit();
    }

    /**
     * 显示解绑对话框
     */
    final void showUnbindDialog() {
        ConfirmPopup confirmPopup = new ConfirmPopup(this);
        confirmPopup.setMessage("解除绑定将会使本软件无法在此设备上正常使用，请<font color=red>谨慎</font>操作!"
                + "<br><font color=blue>*可变更设备的次数有限，请谨慎操作。</font>");
        confirmPopup.setFirstButtonText("确定解绑");
        confirmPopup.setSecondButtonText("取消");
        confirmPopup.setListener(new GoldenKeyBindDialogListener(this));
        confirmPopup.show(this);
    }

    final void showBindDialog() {
        ConfirmPopup confirmPopup = new ConfirmPopup(this);
        confirmPopup.setMessage("需要<font color=red>将金钥匙绑定</font>在此设备上使用吗？绑定后<strong>不可撤销</strong>！");
        // Unlike showUnbindDialog, no button texts are set here, so ConfirmPopup shows whatever it
        // uses when none are given.
        confirmPopup.setListener(new GoldenKeyUnbindDialogListener(this));
        confirmPopup.show(this);
    }

    final void unbindKey() {
        // Submits a GoldenkeyUnbinder request; its outcome goes to GoldenKeyUnbindCallback.
        GoldenkeyUnbinder keyUnbinder = new GoldenkeyUnbinder(this.appContext);
        keyUnbinder.setListener(new GoldenKeyUnbindCallback(this));
        keyUnbinder.submit();
    }

    final void loadKeyStatus() {
        // Submits a GoldenkeyBinder request; its response goes to GoldenKeyBindSuccessCallback.
        GoldenkeyBinder keyBinder = new GoldenkeyBinder(this.appContext);
        keyBinder.setListener(new GoldenKeyBindSuccessCallback(this));
        keyBinder.submit();
    }
}
