package sollenor.com.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's saved settings, all in one SharedPreferences file: the login state ("login", "token",
 * "user", "phone", "first") and the search history ("keyword").
 * An object is kept as fastjson JSON, with its class name under the key plus ".class", so that
 * getObject can give back the same type.
 */
public class SharePreferenceUtils {

    private static final String FILE_NAME = "sollenor_config";
    private static final String CLASS_SUFFIX = ".class";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Null when nothing is stored under the key.
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, null);
    }

    /**
     * A null value removes the key.
     */
    public static void putString(Context context, String key, String value) {
        if (value == null) {
            sp(context).edit().remove(key).apply();
        } else {
            sp(context).edit().putString(key, value).apply();
        }
    }

    /**
     * A null object removes the key.
     */
    public static void putObject(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object == null) {
            editor.remove(key).remove(key + CLASS_SUFFIX);
        } else {
            editor.putString(key, JSON.toJSONString(object))
                    .putString(key + CLASS_SUFFIX, object.getClass().getName());
        }
        editor.apply();
    }

    /**
     * The object stored by putObject, of the class it was stored with; null when there is none.
     */
    public static Object getObject(Context context, String key) {
        SharedPreferences sp = sp(context);
        String json = sp.getString(key, null);
        String className = sp.getString(key + CLASS_SUFFIX, null);
        if (json == null || className == null) {
            return null;
        }
        try {
            return JSON.parseObject(json, Class.forName(className));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Never null: an empty list when nothing is stored. The list may be changed and put back.
     */
    public static List<String> getList(Context context, String key) {
        String json = sp(context).getString(key, null);
        List<String> list = new ArrayList<>();
        if (json != null) {
            List<String> stored = JSON.parseArray(json, String.class);
            if (stored != null) {
                list.addAll(stored);
            }
        }
        return list;
    }

    public static void putList(Context context, String key, List<String> list) {
        if (list == null) {
            sp(context).edit().remove(key).apply();
        } else {
            sp(context).edit().putString(key, JSON.toJSONString(list)).apply();
        }
    }
}
