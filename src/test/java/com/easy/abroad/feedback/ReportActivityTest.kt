package com.easy.abroad.feedback

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.easy.abroad.R
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.Screens
import com.easy.abroad.host.signIn
import com.easy.abroad.host.waitFor
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Report one app: a filled-in report about an app reaches the backend. */
@RunWith(RobolectricTestRunner::class)
class ReportActivityTest {
    @get:Rule val local = LocalServers()

    @Test
    fun filledReportIsSent() {
        local.servers.signIn("13800000027")
        val intent = Intent(RuntimeEnvironment.getApplication(), ReportActivity::class.java)
            .putExtra(Intent.EXTRA_SUBJECT, """{"id":1,"name":"WhatsApp","packageName":"com.whatsapp"}""")
        val activity = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()
        val type = activity.findViewById<CheckBox>(R.id.cb_check_type00)
        type.performClick()
        activity.findViewById<EditText>(R.id.et_tel).setText("me@example.com")
        activity.findViewById<EditText>(R.id.et_detail).setText("asks for money")
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        activity.findViewById<View>(R.id.tvSubmit).performClick()
        waitFor { ShadowToast.getLatestToast()?.view?.let(Screens::visibleTexts)?.contains("提交成功") == true }
        // The type chosen for the sent report is cleared and can be chosen again for the next one.
        assertTrue(!type.isChecked && type.isEnabled)
        type.performClick()
        assertTrue(type.isChecked)
    }
}
