/*
 * Wraps one private SharedPreferences file, opened through the application context, behind a
 * lazily created singleton. getInstance must be called first, because it is what fills the static
 * preferences and editor fields that every other method reads. The typed save methods write
 * through the one shared editor and commit synchronously, returning whether the write succeeded,
 * while the typed get methods read with fixed defaults. The generic get and save choose the
 * storage type from the runtime class of the value passed in.
 */
package com.syvibex.mproduct.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;

public class SharedPreferenceUtil {

    /**
     * Holds the name of the preferences file that getInstance opens.
     */
    private static class LocalSp{
        public static final String UWA_SP = "Uwa";
    }

    private static SharedPreferenceUtil instance;

    /**
     * Set inside getInstance and read by every get method.
     */
    private static volatile SharedPreferences sharedPreferences;
    /**
     * A single editor is reused across all writes, so puts made by different calls collect on it
     * until a commit or apply.
     */
    private static volatile SharedPreferences.Editor editor;

    /**
     * On the first call this creates the instance, opens the preferences file and obtains its
     * editor; later calls return the same instance.
     */
    public static SharedPreferenceUtil getInstance() {
        if (instance == null) {
            synchronized (SharedPreferenceUtil.class ) {
                instance = new SharedPreferenceUtil();
                sharedPreferences = BaseApplication.getBaseApplicationContext().getSharedPreferences(LocalSp.UWA_SP, Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
            }
        }
        return instance;
    }

    private SharedPreferenceUtil() {
    }

    /**
     * Removes the key and commits at once, returning the commit result, which is true when the
     * change reached storage.
     */
    public boolean removeOne(String key){
        editor.remove(key);
        return editor.commit();
    }
    public boolean saveOneString(@NonNull String key,String value){
        editor.putString(key,value);
        return editor.commit();
    }

    public boolean saveOneBoolean(@NonNull String key,boolean value){
        editor.putBoolean(key,value);
        return editor.commit();
    }

    public boolean saveOneLong(@NonNull String key,long value){
        editor.putLong(key,value);
        return editor.commit();
    }

    /**
     * Returns null when the key is absent.
     */
    public String getOneString(@NonNull String key){
        return sharedPreferences.getString(key,null);
    }

    /**
     * Returns false when the key is absent.
     */
    public boolean getOneBoolean(@NonNull String key){
        return sharedPreferences.getBoolean(key,false);
    }

    /**
     * Returns 0 when the key is absent.
     */
    public long getOneLong(@NonNull String key){
        return sharedPreferences.getLong(key,0L);
    }

    /**
     * Like the single-argument form, but the caller chooses the value returned when the key is
     * missing.
     */
    public long getOneLong(@NonNull String key,long newValue){
        return sharedPreferences.getLong(key,newValue);
    }



    /**
     * 获取缓存数据，类型由默认值决定
     */
    public <T> T get(String key, T object){
        // Only String, Integer, Long, Float and Boolean defaults are looked up; any other type, or
        // a null default, is returned unchanged without reading storage. For example, get("n", 5)
        // reads an int and returns 5 when "n" is absent.
        if (object instanceof String){
            object = (T) sharedPreferences.getString(key,(String) object);
        }else if (object instanceof Integer){
            object = (T)Integer.valueOf(sharedPreferences.getInt(key,(int)object));
        }else if (object instanceof Long){
            object = (T)Long.valueOf(sharedPreferences.getLong(key,(long)object));
        }else if (object instanceof Float){
            object = (T)Float.valueOf(sharedPreferences.getFloat(key,(float)object));
        }else if (object instanceof Boolean){
            object = (T)Boolean.valueOf(sharedPreferences.getBoolean(key,(boolean)object));
        }
        return object;
    }

    /**
     * 缓存数据，值为null时删除该键
     */
    public <T> void save(String key, T object){
        if (editor == null){
            return;
        }
        // Removal uses apply, so it is written asynchronously, unlike the commit used for the
        // typed puts below.
        if (object == null){
            editor.remove(key).apply();
            return;
        }
        // A value of any other type falls through every branch, and nothing is written.
        if (object instanceof String){
            editor.putString(key, (String) object).commit();
        }else if (object instanceof Integer){
            editor.putInt(key, (int)object).commit();
        }else if (object instanceof Boolean){
            editor.putBoolean(key, (boolean)object).commit();
        }else if (object instanceof Long){
            editor.putLong(key,(long)object).commit();
        }else if (object instanceof Float){
            editor.putFloat(key,(float)object).commit();
        }
    }



}
