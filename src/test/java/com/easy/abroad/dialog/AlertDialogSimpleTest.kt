package com.easy.abroad.dialog

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.easy.abroad.host.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The simple alert: its OK button runs the caller's positive listener and closes the dialog. */
@RunWith(RobolectricTestRunner::class)
class AlertDialogSimpleTest {
    @Test
    fun okRunsThePositiveListenerAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pressed = mutableListOf<Int>()
        val dialog = AlertDialogSimple.Builder(activity).message("设置已保存")
            .positiveButton("好的") { _, which -> pressed += which }.build()
        dialog.show()
        Screens.tap(dialog.binding.btnOK)
        assertEquals(listOf(DialogInterface.BUTTON_POSITIVE), pressed)
        assertFalse(dialog.isShowing)
    }
}
