package com.calvitia.sdk.compat;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;

/**
 * The name of the running process.
 */
public class ProcessNameCompat {
    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buf = new byte[256];
            int n = in.read(buf);
            int end = 0;
            while (end < n && buf[end] != 0) end++;
            return new String(buf, 0, end);
        } catch (Exception e) {
            return null;
        }
    }
}
