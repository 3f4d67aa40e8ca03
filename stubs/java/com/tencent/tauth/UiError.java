// Stand-in for the QQ sign-in SDK's UiError (com.tencent.tauth), which cannot be had.
// QqLoginManager shows its field c (the error detail) to the user.
package com.tencent.tauth;

public class UiError {
    public String c;

    public UiError(String detail) {
        this.c = detail;
    }
}
