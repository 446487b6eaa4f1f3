/*
 * Full-screen popup that displays the app-clean animation layout. showCleanAnim logs a tracking
 * event, then shows it with outside taps and back presses both ignored, so only an explicit
 * dismiss closes it.
 */
package com.easy.abroad.popup

import android.annotation.SuppressLint
import android.content.Context
import com.easy.abroad.R
import com.easy.abroad.databinding.PopupAppCleanAnimBinding
import com.easy.abroad.helper.EventTracker
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.FullScreenPopupView

@SuppressLint("ViewConstructor")
class AppCleanAnimPopup(
    context: Context,
) : FullScreenPopupView(context) {

    private val binding by lazy {
        PopupAppCleanAnimBinding.bind(popupImplView)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_app_clean_anim
    }


    /**
     * The event is logged before show, so it is recorded even if display does not complete.
     */
    fun showCleanAnim() {
        EventTracker.trackEvent("A0911")
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(this)
            .show()
    }
}
