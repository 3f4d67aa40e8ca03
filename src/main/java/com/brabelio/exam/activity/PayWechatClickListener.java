package com.brabelio.exam.activity;

/**
 * The pay_wechat text on the purchase screen: like the WeChat button, the order is created for the
 * selected product with pay type "wechat".
 */
class PayWechatClickListener extends WechatPayClickListener {

    /**
     * Adds nothing to WechatPayClickListener; both views pay the same way.
     */
    PayWechatClickListener (BuyCoinsActivity activity) {
        super(activity);
    }

}
