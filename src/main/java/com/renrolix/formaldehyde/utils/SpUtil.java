/*
 * Saves and loads a List through SharedPreferences: putList serializes a copy with Java
 * serialization, Base64-encodes it and stores it, and getList reverses the steps. The same key
 * names both the preferences file and the entry, so a read must use the key the write used.
 */
package com.renrolix.formaldehyde.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 存取列表：列表（元素须 Serializable）序列化后 Base64 存入名为 key 的文件的
 * key 项。空字符串表示没有内容。
 */
public class SpUtil {

    public static <T> void putList(Context context, String key, List<T> list) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // Copying into an ArrayList makes the stored container serializable whatever List was
            // passed; list must not be null, and a non-serializable element raises
            // NotSerializableException, which is logged and nothing is stored.
            out.writeObject(new ArrayList<>(list));
            out.close();
            context.getSharedPreferences(key, Context.MODE_PRIVATE).edit()
                    .putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (IOException e) {
            LogUtils.e("SpUtil", "putList " + key + ": " + e);
        }
    }

    /**
     * 没有内容或读取失败时返回 null。
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getList(Context context, String key) {
        String data = context.getSharedPreferences(key, Context.MODE_PRIVATE).getString(key, "");
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)));
            try {
                // The cast is not checked against T, so a wrong element type shows up only when an
                // element is used.
                return (List<T>) in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            LogUtils.e("SpUtil", "getList " + key + ": " + e);
            return null;
        }
    }
}
