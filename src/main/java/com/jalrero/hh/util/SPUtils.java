/*
 * Wraps one private SharedPreferences file so values can be stored and read by key, with put and
 * get choosing the typed accessor from the runtime type of the value or of the default. saveObject
 * and getObject add Java serialization plus Base64 on top of the same string storage, so both
 * pairs share one key space. remove clears a key whatever it holds. Every call reopens the file
 * through getSharedPreferences.
 */
package com.jalrero.hh.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SharedPreferences 工具：按默认值的类型存取
 */
public class SPUtils {
    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "share_data";

    /**
     * 保存数据，按 object 的类型（String、Integer、Boolean、Float、Long）选择存法，其他类型存 toString()；
     * null 按字符串存，等于删除该 key，之后读到的是默认值
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        if (object == null || object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any type not matched above is stored as text. A Double 1.5 becomes the string "1.5",
            // so it must later be read with a String default.
            editor.putString(key, String.valueOf(object));
        }
        // apply() updates the in-memory map at once and writes the file in the background, so a
        // following get already sees the value.
        editor.apply();
    }

    /**
     * 读取数据，按默认值的类型取值；没有存过时返回默认值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSharedPreferences(context);
        // The default must have the type the key was stored with. The SharedPreferences getters
        // throw ClassCastException on a mismatch, for example when an int key is read with a
        // String default.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default or any other default type, such as a Double, lands here, so the caller
        // gets null even when the key exists.
        return null;
    }

    /**
     * 移除某个 key 的值
     */
    public static void remove(Context context, String key) {
        getSharedPreferences(context).edit().remove(key).apply();
    }

    /**
     * 保存对象（须实现 Serializable），序列化后以 Base64 字符串保存
     */
    public static void saveObject(Context context, String key, Serializable object) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            // Closing the stream first flushes its buffered bytes into baos before toByteArray
            // reads them.
            oos.close();
            put(context, key, Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            // A serialization failure is only printed, and nothing is written for the key.
            e.printStackTrace();
        }
    }

    /**
     * 读取 saveObject 保存的对象，没有或读不出时返回 null
     */
    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        // This getString sits outside the try, so the key must hold a string such as the one
        // saveObject writes. A non-string value makes it throw ClassCastException.
        String value = getSharedPreferences(context).getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            Object object = ois.readObject();
            ois.close();
            // A stored object of another class makes cast throw. That exception is caught below
            // and turns into null, as do undecodable Base64 and a class that cannot be loaded.
            return clazz.cast(object);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
