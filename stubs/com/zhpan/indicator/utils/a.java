// Stand-in for zhpan ViewPagerIndicator (com.zhpan.indicator, not served): the shrunk name `a` of IndicatorUtils; `a` = dp2px.
package com.zhpan.indicator.utils;

import android.content.res.Resources;

public final class a {
    private a() {
    }

    public static int a(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
