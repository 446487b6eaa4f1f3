package com.easy.abroad.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.easy.abroad.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The full-screen alert (the delete-account dialog's) is a lifecycle owner: resumed while shown, destroyed once closed. */
@RunWith(RobolectricTestRunner::class)
class BaseAlertDialogKtTest {
    @Test
    fun lifecycleResumedWhileShownAndDestroyedOnceDismissed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = BaseAlertDialogKt(activity).setContentLayoutRes(R.layout.dialog_delete_account)
        dialog.showDialog()
        shadowOf(Looper.getMainLooper()).idle()
        val whileShown = dialog.lifecycle.currentState
        dialog.dismissDialog()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Lifecycle.State.RESUMED, Lifecycle.State.DESTROYED), listOf(whileShown, dialog.lifecycle.currentState))
    }
}
