// Stand-in for XPopup (com.lxj.xpopup, not served): XPopupUtils, the screen sizes the popups fit into.
package com.lxj.xpopup.util;

import android.content.Context;

public final class XPopupUtils {
    private XPopupUtils() {
    }

    /** The app window's width in pixels. */
    public static int getAppWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
