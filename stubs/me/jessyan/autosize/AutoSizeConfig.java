// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): the screen size and the design width the density is fitted to.
package me.jessyan.autosize;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.blankj.utilcode.util.Utils;

public final class AutoSizeConfig {
    private static final String KEY_DESIGN_WIDTH_IN_DP = "design_width_in_dp";
    private static AutoSizeConfig instance;

    private final Application application;
    private final int designWidthInDp;
    private final float initDensity;
    private final int initDensityDpi;
    private final float initScaledDensity;

    private AutoSizeConfig(Application application) {
        this.application = application;
        DisplayMetrics dm = application.getResources().getDisplayMetrics();
        initDensity = dm.density;
        initDensityDpi = dm.densityDpi;
        initScaledDensity = dm.scaledDensity;
        int width = 360;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null && meta.containsKey(KEY_DESIGN_WIDTH_IN_DP)) width = meta.getInt(KEY_DESIGN_WIDTH_IN_DP);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        designWidthInDp = width;
    }

    public static synchronized AutoSizeConfig getInstance() {
        if (instance == null) instance = new AutoSizeConfig(Utils.getApp());
        return instance;
    }

    /** The full screen width in pixels. */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.widthPixels > 0 ? dm.widthPixels : application.getResources().getDisplayMetrics().widthPixels;
    }

    int getDesignWidthInDp() {
        return designWidthInDp;
    }

    float getInitDensity() {
        return initDensity;
    }

    int getInitDensityDpi() {
        return initDensityDpi;
    }

    float getInitScaledDensity() {
        return initScaledDensity;
    }

    Application getApplication() {
        return application;
    }
}
