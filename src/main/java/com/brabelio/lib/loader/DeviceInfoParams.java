/*
 * Collects app and device details into a parameter map. These are the package name and runtime
 * tag, version name and code, platform, OS release, encoded model, device identifiers, channel,
 * user id, coordinates, city code and a device UUID. Most values come from the owning ApiClient
 * and its context; the UUID uses the context passed in.
 */
package com.brabelio.lib.loader;

import android.content.Context;

import com.brabelio.lib.param.ParamUtils;

import java.util.HashMap;

/**
 * 访问手机设备信息时的参数
 */
@SuppressWarnings("serial")
class DeviceInfoParams extends HashMap<String, String> {

    final ApiClient owner;
    final Context context;

    DeviceInfoParams(ApiClient task, Context context) {
        owner = task;
        this.context = context;

        // 当前应用程序包名
        put("_appPackageName", owner.context.getPackageName());
        put("_appCurrentPackageName", owner.context.getRuntimeTag());
        // 版本名
        put("_versionName", owner.getPackageInfo2(owner.context).versionName);
        // 版本号
        put("_versionCode", String.valueOf(owner.getPackageInfo2(owner.context).versionCode));
        // 平台
        put("_platform", "Android");
        // 手机系统版本
        put("_phoneSystemVersion", android.os.Build.VERSION.RELEASE);
        // 手机型号
        put("_phoneModel", ParamUtils.encode(android.os.Build.MODEL));
        // 手机IMEI号
        put("_imei", ApiClient.getDeviceId(owner.context));
        // 渠道号
        put("_channel", owner.getChannel());
        // 设备ANDROIDID
        put("_androidId", ApiClient.getAndroidId(owner.context));
        // 用户ID
        put("_userId", String.valueOf(owner.context.getUserInfo() == null ? 0 : owner.context.getUserInfo().getId()));

        //坐标参数
        put("_latitude", String.valueOf(owner.context.getLatitude()));
        // Coordinates are sent as the String.valueOf text of whatever the context returns.
        put("_longitude", String.valueOf(owner.context.getLongitude()));

        //城市
        put("_cityCode", owner.context.getCityCode());

        // 设备UUID
        put("_uuid", ApiClient.getOrCreateDeviceUuid(context));
    }
}
