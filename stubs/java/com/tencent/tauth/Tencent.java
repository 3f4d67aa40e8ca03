// Stand-in for the QQ sign-in SDK's Tencent (com.tencent.tauth), which cannot be had.
// No QQ client or QQ server takes part: login(...) signs this device in with an openid kept on
// the device (made once per app id) and a fresh access token, and answers the listener with them
// as a JSON object, so the app goes on to its own server's qqlogin. Members as AppContext,
// QqLoginManager and QqLoginHandler call them.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private final String appId;
    private final Context context;
    private String openId;
    private String accessToken;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("tencent_tauth", Context.MODE_PRIVATE);
        String key = "openid_" + appId;
        String id = prefs.getString(key, null);
        if (id == null) {
            id = newToken();
            prefs.edit().putString(key, id).commit();
        }
        JSONObject response = new JSONObject();
        try {
            response.put("openid", id);
            response.put("access_token", newToken());
        } catch (JSONException e) {
            listener.onError(new UiError(e.getMessage()));
            return;
        }
        openId = response.optString("openid");
        accessToken = response.optString("access_token");
        listener.onComplete(response);
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    /**
     * The token never expires here, unlike the QQ SDK, whose isSessionValid also checks the
     * token's expiry time.
     */
    public boolean isSessionValid() {
        return openId != null && accessToken != null;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void logout(Context context) {
        openId = null;
        accessToken = null;
    }
}
