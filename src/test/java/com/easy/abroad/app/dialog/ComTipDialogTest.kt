package com.easy.abroad.app.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.easy.abroad.R
import com.easy.abroad.popup.FeedbackQrPopupListener
import com.lxj.xpopup.core.BasePopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Issue 5, popups: the app's tip popup opens on an activity with its texts, and Continue answers true and dismisses it. */
@RunWith(RobolectricTestRunner::class)
class ComTipDialogTest {
    @Test
    fun showsTextsAndContinueAnswersAndDismisses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var answer: Boolean? = null
        var dismissed = false
        val popup = ComTipDialog(activity, "Risk", "Open anyway?") { answer = it }

        popup.show(object : FeedbackQrPopupListener {
            override fun onDismiss(basePopupView: BasePopupView?) {
                dismissed = true
            }
        })
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        val content = popup.popupContentView
        assertTrue(content.isShown)
        assertEquals("Open anyway?", content.findViewById<TextView>(R.id.tvDialogMessage2).text.toString())
        val title = content.findViewById<TextView>(R.id.dialogTitle)
        assertEquals(View.VISIBLE, title.visibility)
        assertEquals("Risk", title.text.toString())

        content.findViewById<View>(R.id.btnContinue).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, answer)
        assertTrue(dismissed)
        assertFalse(popup.isShow)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
