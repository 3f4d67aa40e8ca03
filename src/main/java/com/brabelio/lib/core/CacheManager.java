/*
 * Singleton that stores Serializable objects in app-private files using Java object serialization.
 * The first getInstance call fixes the Context, and peekInstance returns null until then. save
 * replaces any file of the same name. load checks that the file exists, deserialises it, and
 * deletes the file when its class no longer matches. isCached performs a full load and reports
 * whether an object came back.
 */
package com.brabelio.lib.core;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 采用文件保存省去轮询和列队
 */
public class CacheManager {
    private Context context;
    private static CacheManager instance;

    public static CacheManager getInstance(Context context) {
        // Only the first caller's context is kept; later arguments are ignored.
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    public static CacheManager peekInstance() {
        return instance;
    }

    private CacheManager(Context context) {
        this.context = context;
    }

    /**
     * 实现对象序列化并以文件方式存储到设备中
     *
     * @param data 数据类
     * @param name 文件名
     * @return true成功;false失败
     */
    public boolean save(Serializable data, String name) {
        boolean saved = false;
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;

        try {
            Log.d("AppCache", "准备将缓存写入文件" + name);
            // MODE_PRIVATE replaces any existing file with this name.
            fos = context.openFileOutput(name, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(data);
            oos.flush();
            // The flag is set only after the write and flush succeed, so any exception returns
            // false.
            saved = true;
        } catch (Exception e) {
            Log.d("AppCache", "文件缓存写入失败" + e);
            e.printStackTrace();
        } finally {
            // Each close sits in its own try so that one failing close still lets the other run; a
            // close on a stream that was never opened simply throws and is ignored.
            try {
                oos.close();
            } catch (Exception e) {
            }

            try {
                fos.close();
            } catch (Exception e) {
            }
        }
        return saved;
    }

    private boolean fileExists(String file) {
        File cacheFile = context.getFileStreamPath(file);
        if (cacheFile.exists()) {
            return true;
        }
        return false;
    }

    /**
     * 从文件中读取对象
     *
     * @param name 文件名
     * @return 对象实例
     */
    public Serializable load(String name) {
        FileInputStream fs = null;
        Serializable data = null;
        // Checking existence first returns null for a missing file without going through exception
        // handling.
        if (!fileExists(name)) {
            Log.d("AppCache", "缓存文件" + name + "不存在!");
            return null;
        }

        ObjectInputStream ois = null;
        try {
            fs = context.openFileInput(name);
            ois = new ObjectInputStream(fs);
            data = (Serializable) ois.readObject();
        } catch (FileNotFoundException e) {
            Log.d("AppCache", "对象读取失败,文件不存在");
            Log.d("AppCache", "对象读取失败");
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            // An InvalidClassException means the stored class no longer matches the current one,
            // so the file is deleted and later loads return null at once; other read errors leave
            // the file in place.
            if (e instanceof InvalidClassException) {
                // 反序列化失败 - 删除缓存文件.
                context.getFileStreamPath(name).delete();
                Log.d("AppCache", "反序列化失败 - 删除缓存文件" + name);
            }
            Log.d("AppCache", "对象读取失败");
            return null;
        } finally {
            try {
                ois.close();
            } catch (Exception e) {
            }
            try {
                fs.close();
            } catch (Exception e) {
            }
        }
        return data;
    }

    public boolean isCached(String name) {
        Log.d("AppCache", "判断缓存文件" + name + "是否存在 ");
        // The whole object is deserialised just to test it, so an unreadable file counts as not
        // cached, and an incompatible one is deleted as a side effect.
        Serializable ser = load(name);
        if (ser != null) {
            return true;
        }
        return false;
    }
}
