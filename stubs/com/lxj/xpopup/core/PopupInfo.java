// Stand-in for XPopup (com.lxj.xpopup, not served by any registry): the settings one popup is shown with.
package com.lxj.xpopup.core;

import android.graphics.PointF;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    /** 0 lets the popup choose. */
    public int maxWidth;
    public Boolean dismissOnBackPressed = true;
    public Boolean dismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public boolean hasBlurBg;
    public boolean isDestroyOnDismiss;
    public boolean isLightStatusBar;
    public boolean isLightNavigationBar;
    public boolean autoFocusEditText = true;
    public boolean moveUpToKeyboard = true;
    public boolean isViewMode;
    public int animationDuration = -1;
    public int offsetX;
    public int offsetY;
    public int popupWidth;
    public PopupAnimation popupAnimation;
    public View atView;
    public PointF touchPoint;
    public Lifecycle hostLifecycle;
    public XPopupCallback xPopupCallback;
}
