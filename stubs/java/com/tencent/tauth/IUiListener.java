// Stand-in for the QQ sign-in SDK's IUiListener (com.tencent.tauth), which cannot be had:
// the answer of Tencent.login(...). Members as QqLoginManager.QqAuthListener implements them.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
