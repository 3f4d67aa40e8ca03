/*
 * Background service that polls for notices and shows them as status-bar notifications. On
 * creation it reads the poll interval from config and schedules a timer whose task posts to a
 * handler. The handler starts a notice loader, and the loader's callback stores the notices and
 * calls showNotice for each. A notification id is chosen at random once, kept in preferences and
 * reused for every notice, so a new notification replaces the one before. Destroying the service
 * unregisters its receiver, stops the timer and clears its notifications.
 */
package com.brabelio.exam.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.brabelio.exam.R;
import com.brabelio.exam.activity.NoticeListActivity;
import com.brabelio.lib.bean.Notice;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.dao.NoticeDao;
import com.brabelio.lib.loader.NoticeLoader;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.PrefsHelper;
import com.brabelio.lib.util.ResourceUtil;
import com.brabelio.lib.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NoticeService extends Service {
    private static String logTag = "NoticeService";
    private AppContext appContext;
    Handler handler = new NoticeHandler(this);
    private final IBinder binder = new LocalBinder();
    private Notification notification;
    private int notificationId = 1;
    private NotificationManager notificationManager;
    private RemoteViews notificationView;
    /**
     * Poll period in milliseconds. 600000 is 10 minutes, and onCreate passes it as the default to
     * the config parse.
     */
    private int notifyInterval = 600000;
    Timer timer = new Timer();
    TimerTask pollTask = new NoticeTimerTask(this);
    private MsgReceiver msgReceiver;

    final void fetchNotices() {
        NoticeLoader loader = new NoticeLoader(this.appContext);
        loader.setListener(new NoticeFetchCallback(this));
        loader.submit();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.error(logTag + "->onBind");
        return this.binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Logger.error(logTag + "->onStartCommand");
        // START_NOT_STICKY means the system does not recreate the service after killing it until
        // something starts it again.
        return Service.START_NOT_STICKY;
    }

    public class LocalBinder extends Binder {
    }

    @Override
    public void onCreate() {
        Logger.debug(logTag + "->PlayVoiceService onCreate");
        this.appContext = (AppContext) this.getApplication();
        this.msgReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.brabelio.exam.service.NOTICE_SERVICE");
        this.registerReceiver(this.msgReceiver, intentFilter);
        this.notifyInterval = StringUtils.parseIntOrDefault(ConfigDao.getConfigValue("notification_inteval"), this.notifyInterval);
        // Intervals of 30 seconds or less fall back to the default of 10 minutes
        if (this.notifyInterval <= 30000) {
            this.notifyInterval = 600000;
        }
        // A delay of 0 runs the first fetch at once. Later runs follow at fixed delays of
        // notifyInterval, for example every 600000 ms.
        this.timer.schedule(this.pollTask, 0L, this.notifyInterval);
        this.notificationId = PrefsHelper.getInt(this.appContext, "notification_id", 0);
        // 0 means no id has been saved yet. A random id from 0 to 9999 is then stored so later
        // starts reuse it. A draw of 0 is stored as well and is drawn again on the next start.
        if (this.notificationId == 0) {
            this.notificationId = (int) (Math.random() * 10000.0d);
            PrefsHelper.putInt(this.appContext, "notification_id", this.notificationId);
        }
    }

    @Override
    public void onDestroy() {
        Logger.error(logTag + "AutoPlayService onDestroy is called");
        super.onDestroy();
        this.unregisterReceiver(this.msgReceiver);
        this.timer.cancel();
        // cancelAll clears every notification this app has posted, not only the notice one. It
        // does nothing if showNotice never ran, because the manager is still null.
        this.cancelNotices();
    }

    public class MsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.error(NoticeService.logTag + "->MsgReceiver 收到以广播");
        }
    }

    /**
     * Builds a custom-layout notification for one notice. It shows the title, a sub-title prefixed
     * with the unread count such as "[3条]" when any unread notices exist, and the notice time. The
     * notification plays the default sound, and tapping it opens the notice list and clears it.
     */
    @SuppressLint("SimpleDateFormat")
    final void showNotice(Notice notice) {
        this.notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        this.notification = new Notification();
        this.notification.icon = R.drawable.ic_launcher;
        this.notification.tickerText = "总题库";
        this.notification.when = System.currentTimeMillis();
        List<Notice> noticeList = NoticeDao.listUnread();
        String textPrefix = "";
        if (noticeList != null && noticeList.size() > 0) {
            textPrefix = "[" + noticeList.size() + "条]";
        }
        this.notificationView = new RemoteViews(this.getPackageName(), R.layout.notification_item);
        this.notificationView.setTextViewText(R.id.notice_title, notice.getNotice_title());
        this.notificationView.setTextViewText(R.id.notice_sub_title, textPrefix + notice.getNotice_sub_title());
        this.notificationView.setImageViewResource(R.id.notice_icon, ResourceUtil.getDrawableId(this.appContext, "logo"));
        // notice_date is in seconds, so it is multiplied by 1000 for the formatter, which gives an
        // AM/PM marker and then hour and minutes. A non-positive date leaves the time field blank.
        // textPrefix is reused here to hold the time text.
        if (notice.getNotice_date() <= 0) {
            textPrefix = "";
        } else {
            textPrefix = new SimpleDateFormat("ah:mm").format(notice.getNotice_date() * 1000);
        }
        this.notificationView.setTextViewText(R.id.notice_time, textPrefix);
        this.notification.flags = Notification.FLAG_AUTO_CANCEL;
        Intent intent = new Intent(this, NoticeListActivity.class);
        // SINGLE_TOP stops a second notice list from starting when one is already at the top of
        // the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        this.notification.contentView = this.notificationView;
        this.notification.contentIntent = pendingIntent;
        this.notification.defaults = Notification.DEFAULT_SOUND;
        this.notificationManager.notify(this.notificationId, this.notification);
    }

    private void cancelNotices() {
        if (this.notificationManager != null) {
            this.notificationManager.cancelAll();
        }
    }
}
