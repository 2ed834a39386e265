/*
 * Keeps one random device id in three places: a private SharedPreferences entry, plus plain-text
 * files in the public Android and DCIM external directories whose names are built from
 * APP_NAME_VALUE. check is run at startup through buildID(context).check(). It fills preferences
 * from whichever file can be read, creates a new UUID when none can, and rewrites any missing
 * copy, so the id can be recovered from either file when the preferences entry is gone. getUUID is
 * a static shortcut that reads preferences and, only when nothing is stored, generates an id and
 * writes both files. Both paths share the static SharedPreferences handle.
 */
package com.dalvevel.tony.smarthouse.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.comm.ConstantInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

public class UuidUtils {

    /**
     * Singleton created by buildID; it keeps the Context from the first call.
     */
    private static UuidUtils device;
    private static final String DEFAULT_DEVICE_ID = "device_id";
    private static final String DEFAULT_FILE_NAME = "system_device_id";
    private static final String DEFAULT_NAME = "system_device_id";

    private String uuid;
    private Context context;
    private static SharedPreferences sharedPreferences = null;
    private static final String TAG = UuidUtils.class.getSimpleName();
    /**
     * Computed once at class load, e.g. <public Android dir>/xingweilai_system_device_id; the DCIM
     * path differs only in its directory.
     */
    private static final String FILE_ANDROID = Environment.getExternalStoragePublicDirectory("Android") + File.separator + ConstantInfo.APP_NAME_VALUE + "_" + DEFAULT_NAME;
    private static final String FILE_DCIM = Environment.getExternalStoragePublicDirectory("DCIM") + File.separator + ConstantInfo.APP_NAME_VALUE + "_" + DEFAULT_NAME;

    public UuidUtils(Context context) {
        this.context = context;
    }


    /**
     * Creates the instance on the first call; later calls return it and ignore their context
     * argument.
     */
    public static UuidUtils buildID(Context context) {
        if (device == null) {
            synchronized (UuidUtils.class) {
                device = new UuidUtils(context);
            }
        }
        return device;
    }

    public static String getUUID(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE);
        }
        // The fallback equals the key name "device_id", so getting that string back means nothing
        // is stored. Then a fresh UUID is written to both files but not to preferences, so each
        // such call yields a new value until check stores one.
        String uuid = sharedPreferences.getString(DEFAULT_DEVICE_ID, DEFAULT_DEVICE_ID);
        if (DEFAULT_DEVICE_ID.equals(uuid)) {
            uuid = createUUID();
            saveAndroidFile(uuid);
            saveDCIMFile(uuid);
        }
        return uuid;
    }

    private static String createUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * 校验uuid
     * 1、先尝试读取sp本地文件
     * 2、sp中没有时读取Android和DCIM目录下的文件，都没有则生成新的uuid并存储到这两个文件
     * 3、同步两个文件，并把uuid写入sp；sp中已有时补全缺失的文件
     */
    public void check() {

        // Reassigns the shared static handle, which getUUID then reuses.
        sharedPreferences = context.getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE);
        LogUtil.e("check UUID");
        uuid = sharedPreferences.getString(DEFAULT_DEVICE_ID, null);
        if (uuid == null) {
            // Trace with no stored id and neither file readable: a new UUID goes to both files, so
            // the two branches below both see files and change nothing.
            if ((checkAndroidFile() == null) && (checkDCIMFile() == null)) {

                uuid = createUUID();
                LogUtil.e("check UUID" + uuid);
                saveAndroidFile(uuid);
                saveDCIMFile(uuid);
            }

            // When only DCIM is readable, its value is adopted and copied into the Android file;
            // the next branch handles the reverse case.
            if (checkAndroidFile() == null && checkDCIMFile() != null) {
                uuid = checkDCIMFile();
                saveAndroidFile(uuid);
            }

            if (checkDCIMFile() == null && checkAndroidFile() != null) {
                uuid = checkAndroidFile();
                saveDCIMFile(uuid);
            }

            // The Android file's value is the one stored in preferences; if it can't be read, the id
            // kept above is.
            if (checkAndroidFile() != null) {
                uuid = checkAndroidFile();
            }
            // commit writes synchronously, so the id is stored before startup continues.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(DEFAULT_DEVICE_ID, uuid);
            editor.commit();
        } else {
            // When an id is already stored, it only restores files that cannot be read; a file
            // holding a different id is left untouched.
            if (checkAndroidFile() == null) {
                saveAndroidFile(uuid);
            }
            if (checkDCIMFile() == null) {
                saveDCIMFile(uuid);
            }
        }

    }

    /**
     * Returns the file's first line, or null if the file is missing, unreadable or empty. Any
     * exception is printed and swallowed.
     */
    private String checkAndroidFile() {
        File file = new File(FILE_ANDROID);
        BufferedReader bufferedReader = null;
        String uuidInFile = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            uuidInFile = bufferedReader.readLine();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return uuidInFile;
    }

    /**
     * Overwrites the file with the bare id and no newline. An IOException is printed and ignored,
     * so callers get no sign the write failed.
     */
    private static void saveAndroidFile(String uuid) {
        File file = new File(FILE_ANDROID);
        try {
            FileWriter fileWriter = new FileWriter(file);
            fileWriter.write(uuid);
            fileWriter.flush();
            fileWriter.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same read as checkAndroidFile, against the DCIM path.
     */
    private String checkDCIMFile() {
        File file = new File(FILE_DCIM);
        BufferedReader bufferedReader = null;
        String uuidInFile = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            uuidInFile = bufferedReader.readLine();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return uuidInFile;
    }

    /**
     * Same write as saveAndroidFile, against the DCIM path.
     */
    private static void saveDCIMFile(String uuid) {
        File file = new File(FILE_DCIM);
        try {
            FileWriter fileWriter = new FileWriter(file);
            fileWriter.write(uuid);
            fileWriter.flush();
            fileWriter.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
