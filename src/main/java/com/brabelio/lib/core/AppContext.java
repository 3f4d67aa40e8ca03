/*
 * Application subclass that holds process-wide state: the logged-in user, a lazily created QQ
 * login handle, location, channel and city values, and a runtime tag. onCreate reads the tag from
 * preferences and then initialises ApiClient and BitmapStore. User fields persist through
 * ConfigDao under USER_* keys: saveUser writes them, loadUserFromCache rebuilds a UserInfo from
 * them, and logout drops the in-memory user and deletes the keys. The elapsedSeconds counter is
 * advanced by UptimeTask, which is bound to this instance.
 */
package com.brabelio.lib.core;

import android.app.Application;

import com.tencent.tauth.Tencent;
import com.brabelio.lib.bean.Config;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.loader.ApiClient;
import com.brabelio.lib.util.BitmapStore;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.MetaDataUtils;
import com.brabelio.lib.util.PrefsHelper;
import com.brabelio.lib.util.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 系统上下文,管理一些全局量
 */
public class AppContext extends Application {

    /**
     * Null until loadUserFromCache finds a stored id above zero or saveUser is given a user with a
     * non-zero id, and null again after logout.
     */
    protected UserInfo userInfo;

    /**
     * 计时任务累加的计数
     */
    protected long elapsedSeconds;

    /**
     * 运行时环境的Tag
     */
    protected String runtimeTag = "";

    /**
     * 获取运行时环境标签
     */
    public String getRuntimeTag() {
        return runtimeTag;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Preference "package_runtime" falls back to the package name, and getResourceDirName
        // returns this same value, so the resource directory follows it.
        runtimeTag = PrefsHelper.getString(this, "package_runtime", getPackageName());
        ApiClient.init(this);
        BitmapStore.init(getApplicationContext());
    }

    /**
     * Both coordinates start at -1 rather than 0.
     */
    protected double latitude = -1;

    protected double longitude = -1;

    /**
     * 渠道ID，用与渠道统计
     */
    protected String channelId = "0";


    /**
     * 从缓存读取用户登录数据并填充到userInfo中...
     */
    public void loadUserFromCache() {
        // A missing USER_ID key yields the default "0", which parses to 0, so no user is built and
        // userInfo keeps whatever value it already had.
        int uid = StringUtils.toInt(ConfigDao.getConfigValueOrDefault("USER_ID", "0"));

        if (uid > 0) {
            String uname = ConfigDao.getConfigValueOrDefault("USER_NAME", "");
            String pwd = ConfigDao.getConfigValueOrDefault("USER_PWD", "");
            int coins = StringUtils.toInt((Object) ConfigDao.getConfigValueOrDefault("USER_COINS", "0"));
            int vip_level = StringUtils.toInt((Object) ConfigDao.getConfigValueOrDefault("USER_VIP_LEVEL", "0"));
            int vip_start = StringUtils.toInt((Object) ConfigDao.getConfigValueOrDefault("USER_VIP_START", "0"));
            int vip_end = StringUtils.toInt((Object) ConfigDao.getConfigValueOrDefault("USER_VIP_END", "0"));

            this.userInfo = new UserInfo();
            this.userInfo.setId(uid);
            this.userInfo.setUsername(uname);
            this.userInfo.setPassword(pwd);
            this.userInfo.setCoin(coins);
            this.userInfo.setVip_level(vip_level);
            this.userInfo.setVip_start(vip_start);
            this.userInfo.setVip_end(vip_end);
            this.userInfo.setWeixin_code(ConfigDao.getConfigValueOrDefault("USER_WEIXIN_CODE", ""));
            this.userInfo.setFromUserName(ConfigDao.getConfigValueOrDefault("USER_WEIXIN_FROM_USER", ""));
        }
    }

    /**
     * 保存用户登录数据...
     *
     * @param info
     */
    public void saveUser(UserInfo info, boolean autoLogin) {
        // An id of 0 means no user, so nothing is stored and only an error is logged; any non-zero
        // id is accepted here.
        if (info != null && info.getId() != 0) {
            this.userInfo = info;

            ConfigDao.saveConfig(new Config("USER_ID", String.valueOf(info.getId())));
            ConfigDao.saveConfig(new Config("USER_NAME", String.valueOf(info.getUsername())));
            ConfigDao.saveConfig(new Config("USER_PWD", String.valueOf(info.getPassword())));
            ConfigDao.saveConfig(new Config("USER_COINS", String.valueOf(info.getCoin())));
            ConfigDao.saveConfig(new Config("USER_VIP_LEVEL", String.valueOf(info.getVip_level())));
            ConfigDao.saveConfig(new Config("USER_VIP_START", String.valueOf(info.getVip_start())));
            ConfigDao.saveConfig(new Config("USER_VIP_END", String.valueOf(info.getVip_end())));
            // The WeChat fields are written with setConfigValue instead of saveConfig.
            ConfigDao.setConfigValue("USER_WEIXIN_CODE", info.getWeixin_code());
            ConfigDao.setConfigValue("USER_WEIXIN_FROM_USER", info.getFromUserName());

            Logger.debug("login ok, username=" + info.getUsername());
            // Only a masked placeholder is logged for the password.
            Logger.debug("login ok, password=******");

            // QQ tokens are stored only while a QQ handle exists and its session is valid;
            // otherwise any previously stored tokens stay.
            if (qqAuth != null && qqAuth.isSessionValid()) {
                ConfigDao.saveConfig(new Config("QQ_ACCESS_TOKEN", String.valueOf(qqAuth.getAccessToken())));
                ConfigDao.saveConfig(new Config("QQ_OPEN_ID", String.valueOf(qqAuth.getOpenId())));
            }
        } else {
            Logger.error("用户为空呀...严重错误可能发生了...");
        }

    }

    /**
     * 缓存中清除用户登录数据...
     */
    public void clearUserCache() {
        ConfigDao.deleteConfig("USER_ID");
        ConfigDao.deleteConfig("USER_NAME");
        ConfigDao.deleteConfig("USER_PWD");
        ConfigDao.deleteConfig("QQ_ACCESS_TOKEN");
        ConfigDao.deleteConfig("QQ_OPEN_ID");
        ConfigDao.deleteConfig("USER_COINS");
        ConfigDao.deleteConfig("USER_VIP_LEVEL");
        ConfigDao.deleteConfig("USER_VIP_START");
        ConfigDao.deleteConfig("USER_VIP_END");
    }

    /**
     * QQ登陆操作
     */
    private Tencent qqAuth;

    /**
     * 用户退出...
     */
    public void logout() {
        // The in-memory user is cleared before the stored keys are deleted, and the QQ session is
        // then ended only if it is still valid.
        this.userInfo = null;
        this.clearUserCache();
        if (qqAuth != null && qqAuth.isSessionValid()) {
            qqAuth.logout(this);
        }
    }

    public Tencent getQqAuth() {
        // The app id is read from manifest metadata on every call but is used only on the first,
        // when the handle is created; later calls return the cached instance.
        String appid = String.valueOf(MetaDataUtils.getMetaData(this, "QQ_OAUTH_APPID"));
        if (qqAuth == null) {
            Logger.error("QQ登陆密钥" + appid);
            qqAuth = Tencent.createInstance(appid, this);
        }
        return qqAuth;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * The task keeps a reference to this context so that each run can increment elapsedSeconds.
     */
    protected TimerTask uptimeTask = new UptimeTask(this);
    /**
     * Passing true runs the timer thread as a daemon, so it does not keep the process alive by
     * itself.
     */
    protected Timer uptimeTimer = new Timer(true);

    public long getElapsedSeconds() {
        return elapsedSeconds;
    }


    public String getChannelId() {
        return channelId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * 城市编码,未定位时为空
     */
    protected String cityCode = "";

    public String getCityCode() {
        return cityCode;
    }

    /**
     * 当前时间(秒),与vip_start/vip_end同一单位
     */
    public long getCurrentTime() {
        // Integer division truncates milliseconds; for example, 1500 ms gives 1 second.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 资源包解压到files下的目录名, 与题目图片(ImageTextView)读取的目录相同: 运行时环境的Tag
     */
    public String getResourceDirName() {
        return runtimeTag;
    }

}
