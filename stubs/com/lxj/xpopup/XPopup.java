// Stand-in for XPopup (com.lxj.xpopup, not served): the entry point under its real name.
package com.lxj.xpopup;

import android.content.Context;

public class XPopup {
    private XPopup() {
    }

    /** The popup builder under its real name. */
    public static class Builder extends c.b {
        public Builder(Context context) {
            super(context);
        }
    }
}
