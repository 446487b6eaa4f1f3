// Stand-in for XPopup (com.lxj.xpopup, not served): the popup life-cycle callback, under the names the app overrides.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    /** beforeDismiss */
    void a(BasePopupView popupView);

    boolean onBackPressed(BasePopupView popupView);

    /** beforeShow */
    void c(BasePopupView popupView);

    void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft);

    /** onClickOutside */
    void e(BasePopupView popupView);

    /** onCreated */
    void f(BasePopupView popupView);

    void onKeyBoardStateChanged(BasePopupView popupView, int height);

    /** onDismiss */
    void h(BasePopupView popupView);

    /** onShow */
    void i(BasePopupView popupView);
}
