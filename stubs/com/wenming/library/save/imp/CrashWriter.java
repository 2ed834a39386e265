package com.wenming.library.save.imp;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Stand-in for the com.wenming.library crash-log library's writer: writes one crash to a file.
 */
public class CrashWriter {

    public CrashWriter(Context context) {
    }

    public void writeCrash(File dir, Thread thread, Throwable ex) {
        dir.mkdirs();
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".log")))) {
            writer.println(new Date() + " " + thread.getName());
            ex.printStackTrace(writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
