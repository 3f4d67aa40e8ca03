/*
 * Purchase screen for coins and the golden key. It needs a logged-in user and closes at once
 * without one. Otherwise it registers for payment broadcasts, which arrive through onSuccess and
 * onFailure, and unregisters in onDestroy. Coupon check and order creation are two separate
 * requests. createOrder sends the coupon check with OrderCallback. submitPayment sends
 * CreateOrderTask with the current couponCode and a pay type, and its reply goes to
 * BuyCoinsPayCallback. Click handling lives in separate listener classes given this activity, and
 * many fields are package-private, so those same-package classes can reach them.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.exam.FrameworkBroadcastReceiver;
import com.brabelio.exam.R;
import com.brabelio.exam.activity.pay.PayHandler;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dialog.ConfirmDialog;
import com.brabelio.lib.loader.CouponCheckTask;
import com.brabelio.lib.loader.CreateOrderTask;
import com.brabelio.lib.loader.UserInfoLoader;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.AppUtils;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.ToastUtils;

public class BuyCoinsActivity extends BaseActivity implements FrameworkBroadcastReceiver.PayCallback {

    private TextView wechatTipsView;
    /**
     * Set to defaultPrice, 99, in bindViews.
     */
    int selectedPrice ;
    int defaultPrice = 99;

    /**
     * Null until assigned; submitPayment passes whatever value it holds at call time, null
     * included.
     */
    String couponCode = null;   // 优惠码
    int discount = 0;   // 优惠码返回的优惠值

    private TextView goldenKeyName;
    private TextView goldenKeyPriceView;
    private LinearLayout wechatPayButton;
    private LinearLayout alipayButton;
    private LinearLayout frequentQuestionsLayout;
    LinearLayout softListLayout;
    private TextView usernameView;

    TextView myMoneyView;
    TextView payAllView;
    TextView payWechatView;
    TextView couponCodeView;
    TextView couponTipsView;
    LinearLayout goldenKeyBuyLayout;
    LinearLayout buyCoinsLayout;
    LinearLayout price49Layout;
    LinearLayout price99Layout;
    LinearLayout price199Layout;

    String goldenKeyPrice;
    PayHandler payHandler;
    /**
     * True only when the config value open_wechat_pay is exactly 1.
     */
    private boolean wechatPayEnabled = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.error("销毁对象");
        // Pairs with register in onCreate so this activity gets no payment broadcasts after it is
        // destroyed.
        FrameworkBroadcastReceiver.unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_coins);

        this.setTitleText("金币与金钥匙购买");

        // Closes at once without a logged-in user, because bindViews and refreshUserInfo read
        // app.getUserInfo() without further checks.
        if (appContext == null || appContext.getUserInfo() == null) {
            this.finish();
            return;
        }

        FrameworkBroadcastReceiver.register(this, this);

        // An empty golden_key_price hides the whole golden key section; the same string is later
        // shown as the price text and in payAllView.
        goldenKeyPrice = ConfigDao.getConfigValue("golden_key_price");

        if(StringUtils.isEmpty(goldenKeyPrice)) {
            findViewById(R.id.golden_key_layout).setVisibility(View.GONE);
        } else {
            Logger.error("golden_key="+goldenKeyPriceView);
            findViewById(R.id.golden_key_layout).setVisibility(View.VISIBLE);
        }
        TextView gpp = (TextView) findViewById(R.id.golden_key_price);
        gpp.setText("￥"+goldenKeyPrice);

        bindViews();

        setListeners();

        buyCoinsLayout.setVisibility(View.VISIBLE);

    }

    private void bindViews() {
        myMoneyView = (TextView) findViewById(R.id.my_money);
        buyCoinsLayout = (LinearLayout) findViewById(R.id.buy_coins_layout);

        myMoneyView.setText(appContext.getUserInfo().getCoin()+"金币");

        softListLayout = (LinearLayout) findViewById(R.id.soft_list);
        frequentQuestionsLayout = (LinearLayout) findViewById(R.id.frequently_questions);

        goldenKeyName = (TextView) findViewById(R.id.golden_key_name);
        goldenKeyPriceView = (TextView) findViewById(R.id.golden_key_price);
        goldenKeyBuyLayout = (LinearLayout) findViewById(R.id.golden_key_buy);
        TextView tips = (TextView)findViewById(R.id.tips);
        // A marquee only scrolls while the TextView is selected, so setSelected(true) is needed
        // for the tip text to move.
        tips.setSelected(true);
        tips.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        goldenKeyName.setText(Html.fromHtml(getString(R.string.app_name)+"专用金钥匙 <font color=red>一次全部解锁</font>自动下答案"));

        payWechatView = (TextView)findViewById(R.id.pay_wechat);
        couponCodeView = (TextView)findViewById(R.id.coupon_code);
        couponTipsView = (TextView)findViewById(R.id.coupon_tips);

        wechatPayButton = (LinearLayout) findViewById(R.id.btn_weixinpay);
        alipayButton = (LinearLayout) findViewById(R.id.btn_alipay);
        wechatTipsView = (TextView)findViewById(R.id.wechat_tips);

        usernameView = (TextView) findViewById(R.id.buy_username);
        payAllView = (TextView)findViewById(R.id.pay_all);

        // The greeting uses the account name first, then the QQ nickname when a QQ open id is
        // present, and otherwise a bare greeting; the user id is shown in the first two cases.
        String username = appContext.getUserInfo().getUsername();
        if(username!=null){
            usernameView.setText("欢迎您 "+username+"(ID:"+appContext.getUserInfo().getId()+")");
        }else {
            if(! StringUtils.isEmpty(appContext.getUserInfo().getQqopenid())){
                usernameView.setText("欢迎您 "+appContext.getUserInfo().getQqnickname()+"(ID:"+appContext.getUserInfo().getId()+")");
            }else {
                usernameView.setText("欢迎您");
            }

        }


        price49Layout = (LinearLayout) findViewById(R.id.price_49);
        price99Layout = (LinearLayout) findViewById(R.id.price_99);
        price199Layout = (LinearLayout) findViewById(R.id.price_199);
        payAllView.setText(goldenKeyPrice);

        // The default price is selected at start and the golden key row is highlighted; all four
        // price rows share priceClickListener.
        selectedPrice = defaultPrice;
        goldenKeyBuyLayout.setBackgroundColor(0xFFCDF2FF);
        price49Layout.setOnClickListener(priceClickListener);
        price99Layout.setOnClickListener(priceClickListener);
        price199Layout.setOnClickListener(priceClickListener);
        goldenKeyBuyLayout.setOnClickListener(priceClickListener);


        // Missing config defaults to 0, which leaves WeChat pay off.
        String wxPay = ConfigDao.getConfigValueOrDefault("open_wechat_pay","0");
        if(!StringUtils.isEmpty(wxPay) && wxPay.equals("1")){
            // 允许微信支付
            wechatPayEnabled = true;
            wechatPayButton.setVisibility(View.VISIBLE);
        } else {
            Logger.error("golden_key="+goldenKeyPriceView);
            // With WeChat pay off in config, its button is still shown when the Alipay app package
            // is absent, and hidden when Alipay is installed.
            boolean alipayInstalled = AppUtils.isAppInstalled(appContext, "com.eg.android.AlipayGphone");
            if(!alipayInstalled){
                wechatPayButton.setVisibility(View.VISIBLE);
            } else {
                wechatPayButton.setVisibility(View.GONE);
            }

        }
    }

    private void setListeners() {
        frequentQuestionsLayout.setOnClickListener(new FrequentQuestionsClickListener(this));
        wechatPayButton.setOnClickListener(new WechatPayClickListener(this));
        alipayButton.setOnClickListener(new AlipayClickListener(this));
        softListLayout.setOnClickListener(new SoftListClickListener(this));
        payWechatView.setOnClickListener(new PayWechatClickListener(this));
        couponCodeView.setOnClickListener(new CouponClickListener(this));
    }

    // 价格选项的点击处理
    private View.OnClickListener priceClickListener = new PriceSelectClickListener(this);

    /**
     * Checks the coupon code the user typed (CouponClickListener passes it as productId);
     * OrderCallback keeps it for the order that submitPayment creates.
     */
    final void createOrder(String productId) {
        CouponCheckTask req = new CouponCheckTask(appContext,productId);
        req.setListener(new OrderCallback(this,productId));
        req.submit();
    }

    void submitPayment(String productPrice,String payType){
        // Price and pay type come from the caller, while the coupon is read from the field at call
        // time.
        CreateOrderTask req = new CreateOrderTask(appContext,productPrice,couponCode,payType);
        req.setListener(new BuyCoinsPayCallback(this));
        req.submit();
    }


    /**
     * Inner class so its callbacks can reach the activity: success reloads user info, failure
     * offers free coins or another try, and cancel and plain results are ignored.
     */
    class PayHandlerListener implements PayHandler.PayHandlerCallback {
        @Override
        public void onPaySuccessRefresh() {
            refreshUserInfo();
        }

        @Override
        public void onPayFailedOffer() {
            // The dialog's two choices are handled by BuyCoinsWeixinTipListener, which is given
            // the outer activity.
            ConfirmDialog cd = new ConfirmDialog(BuyCoinsActivity.this);
            cd.setTitle("获取金币");
            cd.setInfo("支付失败啦,您可以继续支付,也可以免费获取金币?");
            cd.setLeftText("免费获取");
            cd.setRightText("继续支付");
            cd.setListener(new BuyCoinsWeixinTipListener(BuyCoinsActivity.this));
            cd.show();
        }

        @Override
        public void onPayCancel() {
        }

        @Override
        public void onPayResult(boolean success) {
        }

    }

     // 刷新用户信息(支付完刷新金币)
    private void refreshUserInfo() {
        // Reloads the current user's record by id so the coin balance can reflect the payment;
        // PaymentCallback handles the reply.
        UserInfoLoader usr = new UserInfoLoader(appContext,appContext.getUserInfo().getId());
        usr.setListener(new PaymentCallback(this));
        usr.submit();
    }

    // 支付完成后的广播
    @Override
    public void onSuccess() {
        Logger.error("支付成功鸟,这是回调呀.");
        ToastUtils.showToast(BuyCoinsActivity.this, "支付成功!");
        // Finishing after success returns the user to the previous screen.
        this.finish();
    }

    @Override
    public void onFailure(String message) {
        Logger.error("支付失败鸟...");
        // Failure only shows a toast; the screen stays open so the user can pay again.
        ToastUtils.showToast(BuyCoinsActivity.this, "支付失败!");
    }


}
