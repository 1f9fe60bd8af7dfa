/*
 * saveInfo serializes an object with Java serialization, Base64-encodes the bytes on one line and
 * stores the string in the private "base_info" preferences file. getValueByKey reverses those
 * steps, and removeInfo deletes the key. The preferences are always opened through the application
 * context, so every caller reaches the same file.
 */
package com.alvivik.baselib.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps Serializable objects (the beans) in SharedPreferences, each serialized and Base64 encoded
 * under its key, so they survive a restart of the app.
 */
public class BaseInfoSP {

    private static final String SP_NAME = "base_info";
    private static BaseInfoSP baseInfoSP;

    private BaseInfoSP() {
    }

    public static synchronized BaseInfoSP getInstance() {
        if (baseInfoSP == null) {
            baseInfoSP = new BaseInfoSP();
        }
        return baseInfoSP;
    }

    private SharedPreferences getSP(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存对象，对象须可序列化
     */
    public void saveInfo(Context context, String key, Object bean) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // A bean that is not Serializable throws NotSerializableException, an IOException; it
            // is only logged, and the key keeps its old value.
            oos.writeObject(bean);
            oos.close();
            // NO_WRAP keeps the string free of line breaks, and getValueByKey decodes with the
            // same flag.
            String value = Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
            // apply writes to disk later, but reads in the same process see the new value at once.
            getSP(context).edit().putString(key, value).apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 保存的对象，没有保存或无法读出时为null
     */
    public Object getValueByKey(Context context, String key) {
        String value = getSP(context).getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            // Base64.decode throws IllegalArgumentException on malformed text. A class that
            // changed since saving makes readObject fail with an IOException or
            // ClassNotFoundException; all of these are caught below.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            e.printStackTrace();
            // Unreadable data gives null, just like a missing key, and stays stored under the key.
            return null;
        }
    }

    public void removeInfo(Context context, String key) {
        getSP(context).edit().remove(key).apply();
    }
}
