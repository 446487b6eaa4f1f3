package com.easy.abroad.activities

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.easy.abroad.R
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.Screens
import com.easy.abroad.host.signIn
import com.easy.abroad.host.waitFor
import com.easy.abroad.manager.AccountManager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The personal-info page shows the bound phone masked beside its 绑定手机 row; a tap on the row changes it: the old
 * phone's code, the new phone and its code.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalInfoActivityTest {
    @get:Rule
    val local = LocalServers()

    /** The shown view with this id (the three steps' pages reuse ids). */
    private fun Activity.shown(id: Int): View = Screens.findId(window.decorView, id)!!

    @Test
    fun boundPhoneShownBesideItsRowAndChangedByTapping() {
        local.servers.signIn("13800000061")
        val info = Robolectric.buildActivity(PersonalInfoActivity::class.java).setup().get()
        assertEquals("绑定手机", (info.shown(R.id.tv_tel) as TextView).text.toString())
        val number = info.shown(R.id.tv_bind_tel) as TextView
        assertEquals("+86 138****0061", number.text.toString())
        assertTrue(number.width > 0 && number.top == info.shown(R.id.tv_tel).top)
        Screens.tap(info.binding.telText)
        val change = Robolectric.buildActivity(UpdateBindTelActivity::class.java, Screens.nextStarted()).setup().get()
        val codes = local.servers.backend.smsCodes

        Screens.tap(change.shown(R.id.tv_send_msg))
        waitFor { codes.containsKey("86-13800000061") }
        (change.shown(R.id.et_msg) as TextView).text = codes["86-13800000061"]
        Screens.tap(change.shown(R.id.tv_next))
        waitFor { change.findViewById<View?>(R.id.et_tel)?.isShown == true }

        (change.shown(R.id.et_tel) as TextView).text = "13800000062"
        Screens.tap(change.shown(R.id.tv_submit))
        Screens.tap(change.shown(R.id.tv_send_msg))
        waitFor { codes.containsKey("86-13800000062") }
        (change.shown(R.id.et_msg) as TextView).text = codes["86-13800000062"]
        Screens.tap(change.shown(R.id.tv_submit))
        waitFor { AccountManager2.phoneNum == "13800000062" }
        assertEquals("13800000062", AccountManager2.phoneNum)
    }
}
