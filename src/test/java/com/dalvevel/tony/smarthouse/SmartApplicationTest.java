/*
 * Checks what SmartApplication sets up when Robolectric creates it: its singleton, storage name,
 * request queue, update and crash-report settings, screen scaling and a handler that saves crash
 * logs.
 */
package com.dalvevel.tony.smarthouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;

import com.comm.ConstantInfo;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SmartApplicationTest {

    private SmartApplication app;

    @Before
    public void getApp() {
        app = (SmartApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void start() {
        assertSame(app, SmartApplication.getInstance());
        assertEquals(app.getString(R.string.app_name), ConstantInfo.STORAGE_NAME);
        assertNotNull(SmartApplication.getRequestQueue());
        assertTrue(Beta.autoInit && Beta.autoCheckUpgrade);
        assertTrue(Bugly.applicationContext instanceof SmartApplication);
    }

    @Test
    public void screenAdaptation() {
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        // Passes only if density was rescaled so a 750-unit design width fills the screen, e.g.
        // 1080 px wide gives density 1.44 and 750 × 1.44 = 1080.
        assertEquals(metrics.widthPixels, 750 * metrics.density, 0.01);
    }

    @Test
    public void crashLog() throws Exception {
        File dir = new File("/sdcard/" + app.getString(R.string.app_name) + "/");
        // nanoTime makes the message unique, so a log left by an earlier run cannot satisfy the
        // search.
        String message = "crash-log test " + System.nanoTime();
        // Nothing catches this exception, so it reaches the default uncaught-exception handler
        // before the thread ends; join waits for that.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException(message);
        });
        thread.start();
        thread.join();
        boolean saved = false;
        for (File log : dir.listFiles()) {
            saved |= new String(Files.readAllBytes(log.toPath()), "UTF-8").contains(message);
        }
        assertTrue(saved);
    }
}
