package com.seldadex.walking.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps Serializable objects in files under the app's files dir, one file per key.
 */
public class FileUtil {

    private static File file(Context context, String key) {
        return new File(context.getFilesDir(), "object_" + key);
    }

    public static void setObjectData(Context context, Object object, String key) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(context, key)))) {
            out.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** null when nothing is stored under key or it cannot be read. */
    public static Object getObjectData(Context context, String key) throws IllegalAccessException, InstantiationException {
        File file = file(context, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
