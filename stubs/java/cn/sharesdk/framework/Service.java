// Stand-in for the share SDK's Service (cn.sharesdk.framework), which cannot be had: a service
// that ShareSDK.registerService(...) makes and hands the application context. ServiceEvent is
// the type of a reported event (CommentConfig.postInteract).
package cn.sharesdk.framework;

import android.content.Context;
import android.provider.Settings;

public abstract class Service {
	private Context context;

	void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/** 本应用在分享服务的标识：用包名代替 */
	public String getAppKey() {
		return context.getPackageName();
	}

	/** 本设备的标识 */
	public String getDeviceKey() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static class ServiceEvent {
	}
}
