// Stand-in for the share SDK's ConfigStore (cn.sharesdk.socialization.storage), which cannot be
// had: CommentConfig's key-value settings, kept in SharedPreferences.
package cn.sharesdk.socialization.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigStore {
	private static ConfigStore instance;
	private final SharedPreferences prefs;

	private ConfigStore(Context context) {
		prefs = context.getSharedPreferences("socialization_config", Context.MODE_PRIVATE);
	}

	public static synchronized ConfigStore getInstance(Context context) {
		if (instance == null) {
			instance = new ConfigStore(context.getApplicationContext());
		}
		return instance;
	}

	public String getString(String key) {
		return prefs.getString(key, null);
	}

	public int getInt(String key) {
		return prefs.getInt(key, 0);
	}

	public long getLong(String key) {
		return prefs.getLong(key, 0);
	}

	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	public void put(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public void put(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public void put(String key, long value) {
		prefs.edit().putLong(key, value).commit();
	}

	public void put(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}
}
