// Stand-in for zhpan ViewPagerIndicator (com.zhpan.indicator, not served): IndicatorUtils, the dp to pixel conversion.
package com.zhpan.indicator.utils;

import android.content.res.Resources;

public final class IndicatorUtils {
    private IndicatorUtils() {
    }

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
