// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): rescales the density so the screen is the design width (in dp) wide.
package me.jessyan.autosize;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class AutoSize {
    private AutoSize() {
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        float density = config.getScreenWidth() * 1.0f / config.getDesignWidthInDp();
        float scaledDensity = density * (config.getInitScaledDensity() / config.getInitDensity());
        int densityDpi = (int) (density * 160);
        apply(activity.getResources().getDisplayMetrics(), density, densityDpi, scaledDensity);
        apply(config.getApplication().getResources().getDisplayMetrics(), density, densityDpi, scaledDensity);
    }

    private static void apply(DisplayMetrics dm, float density, int densityDpi, float scaledDensity) {
        dm.density = density;
        dm.densityDpi = densityDpi;
        dm.scaledDensity = scaledDensity;
    }
}
