// Stand-in for XPopup (com.lxj.xpopup, not served): XPopupUtils, the screen sizes the popups fit into.
package com.lxj.xpopup.util;

import android.content.Context;

public final class h {
    private h() {
    }

    /** The app window's width in pixels. */
    public static int r(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
