// Stand-in for XPopup (com.lxj.xpopup, not served): the popup animations the app picks.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter,
    ScaleAlphaFromLeftTop
}
