// Stand-in for the share SDK's entry point ShareSDK (cn.sharesdk.framework), which cannot be
// had: keeps the application context and makes each registered service once.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {
	private static Context context;
	private static final HashMap<Class<? extends Service>, Service> services = new HashMap<Class<? extends Service>, Service>();

	public static synchronized void initSDK(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static synchronized void registerService(Class<? extends Service> cls) {
		if (services.containsKey(cls)) {
			return;
		}
		try {
			Service service = cls.newInstance();
			service.setContext(context);
			services.put(cls, service);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
