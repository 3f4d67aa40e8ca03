/*
 * Routes taps on the user-center grid by position: 0 coin history, 1 golden key or coin purchase,
 * 2 notes, 3 WeChat activity or guide, 4 check-in, 5 software list, 6 settings, 7 download of all
 * questions, 8 online service. Positions above 8 do nothing. The download entry fills the
 * fragment's downloadQueue with leaf categories and hands the first one to downloadCategory;
 * CategoryDownloadListener then works through the rest.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabelio.exam.activity.BuyCoinsActivity;
import com.brabelio.exam.activity.CheckInActivity;
import com.brabelio.exam.activity.CoinHistoryListActivity;
import com.brabelio.exam.activity.GoldenKeyActivity;
import com.brabelio.exam.activity.NoteListActivity;
import com.brabelio.exam.activity.SettingActivity;
import com.brabelio.exam.activity.SoftListActivity;
import com.brabelio.exam.activity.WexinGuardActivity;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.util.AppUtils;
import com.brabelio.lib.util.PrefsHelper;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.ToastUtils;
import com.brabelio.lib.ui.activity.system.FeedBackActivity;

class UserCenterItemClickListener implements AdapterView.OnItemClickListener {
    final UserCenterFragment fragment;

    UserCenterItemClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView adapterView, View view, final int i, long l) {
        // Position 0 refreshes the coin title from the current user before opening the history. It
        // does nothing when no user is logged in.
        if (i == 0) {
            if (fragment.appContext != null && fragment.appContext.getUserInfo() != null) {
                fragment.gridTitles[0] = fragment.appContext.getUserInfo().getCoin() + "\u91d1\u5e01";
                fragment.gridAdapter.notifyDataSetChanged();
                fragment.gridTitles[0] = fragment.appContext.getUserInfo().getCoin() + "\u91d1\u5e01";
                Intent intent = new Intent(fragment.activity, CoinHistoryListActivity.class);
                fragment.startActivity(intent);
            }
        } else if (i == 1) {
            // Because of Math.abs, a vip level of -6 also gets the golden-key screen. Both
            // branches start for a result with request code 0.
            if (fragment.appContext.getUserInfo() != null && Math.abs(fragment.appContext.getUserInfo().getVip_level()) == 6) {
                Intent intent = new Intent(fragment.activity, GoldenKeyActivity.class);
                fragment.startActivityForResult(intent, 0);
            } else {
                Intent intent = new Intent(fragment.activity, BuyCoinsActivity.class);
                fragment.startActivityForResult(intent, 0);
            }
        } else if (i == 2) {//我的笔记
            Intent intent = new Intent(fragment.activity, NoteListActivity.class);
            fragment.startActivityForResult(intent, 0);
        } else if (i == 3) {
            // With no logged-in user this position does nothing. If fromUserName is non-empty,
            // WeChat is launched when installed, or a toast reports it missing; if it is empty,
            // WexinGuardActivity opens.
            if (fragment.appContext.getUserInfo() != null) {
                if (!StringUtils.isEmpty(fragment.appContext.getUserInfo().getFromUserName())) {
                    if (AppUtils.isAppInstalled(fragment.activity, "com.tencent.mm")) {
                        AppUtils.launchApp(fragment.getActivity(), "com.tencent.mm");
                        ToastUtils.showToast(fragment.activity, "快来总题库微信服务号上参加活动免费得金币.");
                    } else {
                        ToastUtils.showToast(fragment.activity, "您是不是没有安装微信?");
                    }
                } else {
                    Intent intent = new Intent(fragment.activity, WexinGuardActivity.class);
                    fragment.startActivity(intent);
                }
            }
        } else if (i == 4) {//每日签到
            Intent intent = new Intent(fragment.activity, CheckInActivity.class);
            fragment.startActivity(intent);
        } else if (i == 5) {//软件列表
            Intent intent = new Intent(fragment.activity, SoftListActivity.class);
            fragment.startActivity(intent);
        } else if (i == 6) {//设置
            Intent intent = new Intent(fragment.activity, SettingActivity.class);
            fragment.startActivity(intent);
        } else if (i == 7) {//全部提前下载
            // While requesting is set, a tap only reports that a download is in progress and
            // starts nothing.
            if (fragment.requesting) {
                ToastUtils.showToast(fragment.activity, "正在下载...");
                return;
            }
            boolean downloadedAll = PrefsHelper.getBoolean(fragment.activity, "download_all_questions", false);
            // The queue is built only on the first tap; after that it is non-null, so later taps
            // just say no repeat is needed, even if the stored flag is false. A null or empty leaf
            // list starts nothing and shows no toast.
            if (fragment.downloadQueue == null) {
                fragment.downloadQueue = CategoryDao.getLeafCategories(0);
                if (fragment.downloadQueue != null && fragment.downloadQueue.size() > 0) {
                    // The download_all_questions preference, which the chain listeners set when a
                    // queue empties, blocks the download even on a freshly built queue.
                    if (!downloadedAll) {
                        fragment.downloadCategory(fragment.downloadQueue.get(0));
                    } else {
                        ToastUtils.showToast(fragment.activity, "无需重复下载");
                    }
                }
            } else {
                ToastUtils.showToast(fragment.activity, "无需重复下载");
            }
        } else if (i == 8) {//在线客服
            // An empty or missing online_service_qq config falls back to the feedback screen. A
            // set value opens a QQ chat with that number and shows a welcome toast.
            String qqNumber = ConfigDao.getConfigValueOrDefault("online_service_qq", "");
            if (StringUtils.isEmpty(qqNumber)) {
                Intent intent = new Intent(fragment.activity, FeedBackActivity.class);
                fragment.startActivity(intent);
            } else {
                ToastUtils.openQqChat(fragment.activity, qqNumber);
                ToastUtils.showToast(fragment.activity, "欢迎您,请说您遇到的问题!我们一定会及时帮您解决.");
            }
        }
    }
}
