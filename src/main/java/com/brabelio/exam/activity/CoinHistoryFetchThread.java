/*
 * Fetches one page of coin history on a background thread and reports the outcome to a Handler as
 * a Message. On failure, what is -1 and obj holds a message string. On success, what is the record
 * count, obj is the parsed list, arg1 is the caller's load type and arg2 is 1.
 */
package com.brabelio.exam.activity;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.CoinHistory;
import com.brabelio.lib.loader.ApiClient;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class CoinHistoryFetchThread extends Thread {

    /**
     * The page to request, 1 for a refresh; it is sent as pageno.
     */
    final int pageNo;
    /**
     * Copied into arg1 of the success message, so the handler can tell a refresh (2) from a
     * load-more (3).
     */
    final int loadType;
    final Handler handler;
    final CoinHistoryListActivity activity;

    CoinHistoryFetchThread (CoinHistoryListActivity activity, int pageNo, Handler handler, int loadType) {
        this.activity = activity;
        this.pageNo = pageNo;
        this.handler = handler;
        this.loadType = loadType;
    }

    public void run() {
        Message message = new Message();
        String historyJson = null;
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("pageno", String.valueOf(pageNo));
        // The page size is fixed at 20 here; the scroll listener uses the same 20 to work out the
        // next page.
        hashMap.put("pagesize", String.valueOf(20));
        try {
            ApiClient.init(activity.appContext);
            // Any exception during setup or the request leaves historyJson null, which is reported
            // below as a fetch failure.
            historyJson = StringUtils.readString(ApiClient.getInstance().post("http://admin.exambank.example/?g=android&m=user&a=coinhistory", hashMap));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (historyJson == null) {
            message.what = -1;
            message.obj = "远程数据获取失败";
            handler.sendMessage(message);
        } else {
            try {
                // 异常信息返回解析
                Logger.error(" result is " + historyJson);
                JSONObject json = new JSONObject(historyJson);
                // The response must hold an error object with error_message and a content string;
                // a missing key throws JSONException and takes the parse-error branch.
                JSONObject error = (JSONObject) json.get("error");

                String errorMessage = error.getString("error_message");
                String contentString = json.getString("content");

                // A non-empty error_message is reported even when content is present.
                if (errorMessage.length() > 0) {
                    message.what = -1;
                    message.obj = errorMessage;
                    handler.sendMessage(message);
                    return;
                }

                ArrayList<CoinHistory> histories = CoinHistory.parse(contentString);

                if (histories == null) {
                    message.what = -1;
                    message.obj = "未发现数据";
                    handler.sendMessage(message);
                    return;
                }

                message.what = histories.size();
                message.obj = histories;

            } catch (JSONException e) {
                e.printStackTrace();
                message.what = -1;
                message.obj = "路线解析错误";
                handler.sendMessage(message);
                return;
            }

            // The load type and the success marker are set only on this path, after parsing, so
            // error messages keep the default 0 in both.
            message.arg1 = loadType;
            message.arg2 = 1;
            Logger.error("开始设置返回");
            handler.sendMessage(message);
            Logger.error("开始设置返回OK");
        }

    }

}
