package com.brabelio.exam.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Soft;
import com.brabelio.lib.util.AppUtils;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.util.ToastUtils;

/**
 * Opens an app from the list: it is launched if installed, and otherwise its download URL is
 * followed.
 */
class SoftItemClickListener implements AdapterView.OnItemClickListener {
    final SoftListActivity activity;

    SoftItemClickListener(SoftListActivity activity){
        this.activity = activity;
    }

    /**
     * Callback method to be invoked when an item in this AdapterView has
     * been clicked.
     * <p/>
     * Implementers can call getItemAtPosition(position) if they need
     * to access the data associated with the selected item.
     *
     * @param parent   The AdapterView where the click happened.
     * @param view     The view within the AdapterView that was clicked (this
     *                 will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        View titleView = view.findViewById(R.id.selectionTitle);
        // Clicks act only when the title view is GONE. The row's Soft is read from that view's
        // tag.
        if(titleView.getVisibility() == View.GONE){
            Soft appInfo = (Soft) titleView.getTag();
            if(AppUtils.isAppInstalled(activity.appContext, appInfo.getSoft_package_name())){
                Intent gotoIntent = new Intent();
                PackageManager packageManager = activity.getPackageManager();
                // The launch intent for the package replaces the empty Intent created above.
                gotoIntent = packageManager.getLaunchIntentForPackage(appInfo.getSoft_package_name());
                // NEW_TASK starts the app in its own task. CLEAR_TOP and RESET_TASK_IF_NEEDED
                // bring an existing task back to its root activity.
                gotoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                activity.startActivity(gotoIntent);
            }else{
                String softUrl = appInfo.getSoft_download_url();
                // URL routing works as follows. Empty shows a hint. A market prefix opens the
                // store. http opens a view intent. Anything else falls back to a market details
                // URL built from the package name.
                if(StringUtils.isEmpty(softUrl)){
                    ToastUtils.showToastWithImage(activity.appContext, "欢迎到百度或360市场下载" + appInfo.getSoft_name(),R.drawable.icon_toast_info_white);
                }else if(softUrl.toLowerCase().startsWith("market")){
                    Uri uri = Uri.parse(softUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    activity.startActivity(intent);
                }else if(softUrl.toLowerCase().startsWith("http")){
                    Intent baIntent = new Intent();
                    baIntent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(softUrl);
                    baIntent.setData(content_url);
                    activity.startActivity(baIntent);
                } else{
                    Uri uri = Uri.parse("market://details?id=" + appInfo.getSoft_package_name());
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    activity.startActivity(intent);
                }
            }
        }
    }
}
