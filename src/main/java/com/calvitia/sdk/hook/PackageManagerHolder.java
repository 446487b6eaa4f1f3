/*
 * Holds one lazily created shared instance that returns the PackageManager of the application
 * context.
 */
package com.calvitia.sdk.hook;

import android.content.pm.PackageManager;

import com.calvitia.sdk.context.AppContext;

public class PackageManagerHolder {
    public static PackageManagerHolder instance;
    public static int sequenceSeed;
    public static int sequenceIndex = 1;

    public static PackageManagerHolder getInstance() {
        // Locking on the class makes concurrent first calls create only one instance.
        synchronized (PackageManagerHolder.class) {
            if (instance == null) {
                instance = new PackageManagerHolder();
            }
        }
        return instance;
    }

    public PackageManager getPackageManager() {
        int step = sequenceSeed + 125;
        sequenceIndex = step % 128;
        PackageManager pm;
        // sequenceSeed starts at 0. Step is then 125 (odd), so the else branch fetches pm, and
        // returnStep is 125 + 77 = 202 (even), so pm is returned. The next seed is 202 % 128 = 74,
        // which is again even, and the same pattern repeats on the following call.
        if (step % 2 == 0) {
            pm = AppContext.getApplicationContext().getPackageManager();
            // Deliberately throws ArithmeticException
            int trap = 83 / 0;
        } else {
            pm = AppContext.getApplicationContext().getPackageManager();
        }
        int returnStep = sequenceIndex + 77;
        sequenceSeed = returnStep % 128;
        if (returnStep % 2 == 0) {
            return pm;
        }
        throw null;
    }
}
