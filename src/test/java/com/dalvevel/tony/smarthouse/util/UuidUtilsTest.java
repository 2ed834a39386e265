package com.dalvevel.tony.smarthouse.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UuidUtilsTest {

    private final File android = file("Android");
    private final File dcim = file("DCIM");

    private static File file(String dir) {
        return new File(Environment.getExternalStoragePublicDirectory(dir), "xingweilai_system_device_id");
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    private static void write(File file, String text) throws Exception {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }

    @Test
    public void keepsOneIdInPreferencesAndBothFiles() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = app.getSharedPreferences("system_device_id", 0);
        String id = preferences.getString("device_id", null);
        assertNotNull(id);
        assertEquals(id, read(android));
        assertEquals(id, read(dcim));
        assertEquals(id, UuidUtils.getUUID(app));

        // Preferences cleared, one file empty: filled from the other, and that id stored.
        preferences.edit().clear().commit();
        write(android, "");
        write(dcim, "from-dcim");
        UuidUtils.buildID(app).check();
        assertEquals("from-dcim", read(android));
        assertEquals("from-dcim", preferences.getString("device_id", null));

        // Preferences set: only a missing file is written, a differing one is left.
        dcim.delete();
        write(android, "other");
        UuidUtils.buildID(app).check();
        assertEquals("from-dcim", read(dcim));
        assertEquals("other", read(android));

        // No id stored: getUUID makes a fresh one and writes it to both files only.
        preferences.edit().clear().commit();
        String fresh = UuidUtils.getUUID(app);
        assertEquals(fresh, read(android));
        assertEquals(fresh, read(dcim));
        assertNull(preferences.getString("device_id", null));

        // Neither file can be written: the new id is still stored in preferences.
        preferences.edit().clear().commit();
        android.delete();
        dcim.delete();
        android.mkdir();
        dcim.mkdir();
        UuidUtils.buildID(app).check();
        assertNotNull(preferences.getString("device_id", null));
    }
}
