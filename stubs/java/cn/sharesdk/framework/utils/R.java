// Stand-in for the share SDK's file helpers cn.sharesdk.framework.utils.R, which cannot be had:
// a cache file path, and an object written to / read from such a file (CommentConfig).
package cn.sharesdk.framework.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class R {
	public static String getCachePath(Context context, String name) {
		return new File(context.getCacheDir(), name).getAbsolutePath();
	}

	public static void saveObjectToFile(String path, Object obj) throws Exception {
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path));
		try {
			out.writeObject(obj);
		} finally {
			out.close();
		}
	}

	public static Object readObjectFromFile(String path) throws Exception {
		File file = new File(path);
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}
}
