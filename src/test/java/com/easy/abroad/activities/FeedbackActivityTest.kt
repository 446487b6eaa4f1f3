package com.easy.abroad.activities

import android.view.View
import android.view.ViewRootImpl
import android.view.WindowManagerGlobal
import com.easy.abroad.R
import com.easy.abroad.conf.PermissionConfig
import com.easy.abroad.feedback.FeedbackAppListAdapter
import com.easy.abroad.feedback.FeedbackSelectAppActivity
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.Screens
import com.easy.abroad.host.signIn
import com.easy.abroad.host.waitFor
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/**
 * The feedback page: a submit with nothing filled in is refused with a message; "+ 添加图片" opens the picture picker, and
 * the feedback is then sent; its app picker lists the apps whose names hold the typed words.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    @get:Rule val local = LocalServers()

    @Test
    fun emptySubmitIsRefusedWithAMessage() {
        local.servers.signIn("13800000025")
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tvSubmit).performClick()
        Screens.settle(300)
        // The message is a popup window of its own.
        val roots = ReflectionHelpers.getField<List<ViewRootImpl>>(WindowManagerGlobal.getInstance(), "mRoots")
        val texts = roots.flatMap { Screens.visibleTexts(it.view) }
        assertTrue(texts.toString(), "请选择反馈问题类型" in texts)
    }

    @Test
    fun addingAPictureOpensThePicker() {
        local.servers.signIn("13800000026")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*PermissionConfig.HOLDER.mediaPermissions())
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val add = Screens.findText(activity.window.decorView, "+ 添加图片")!!
        // The picker ignores a tap within 0.8 s of the device's start (its double-tap guard), as a person's first tap never is.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        add.performClick()
        Screens.settle(500)
        val started = generateSequence { shadowOf(app).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
        assertTrue(started.toString(), started.any { it.contains("PictureSelector") })

        // Back from the picker, the filled-in feedback is sent.
        (activity.findViewById<android.view.ViewGroup>(R.id.ctl_feedback_type).getChildAt(0)).performClick()
        activity.findViewById<android.widget.EditText>(R.id.et_tel).setText("me@example.com")
        activity.findViewById<android.widget.EditText>(R.id.et_detail).setText("pictures do not load")
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        activity.findViewById<View>(R.id.tvSubmit).performClick()
        waitFor { ShadowToast.getLatestToast()?.view?.let(Screens::visibleTexts)?.contains("提交成功") == true }
    }

    @Test
    fun theAppPickerListsTheAppsMatchingTheTypedWords() {
        local.servers.signIn("13800000027")
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        Screens.touch(feedback.findViewById(R.id.appNameLayout))
        val picker = Screens.openOver(feedback).get()
        val list = picker.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvAppList).adapter as FeedbackAppListAdapter
        waitFor { list.data.isNotEmpty() }
        fun listedFor(words: String): List<String> {
            val shown = list.data.map { it.appName }
            picker.findViewById<android.widget.EditText>(R.id.etSearch).setText(words)
            waitFor { list.data.map { it.appName } != shown }
            return list.data.map { it.appName }
        }
        assertEquals(listOf("WhatsApp"), listedFor("whats"))
        assertEquals(emptyList<String>(), listedFor("qqzzxx"))
        // Its clear picture shows beside the typed words, and a touch on it empties the box.
        val clear = picker.findViewById<android.widget.ImageView>(R.id.ivClear)
        assertTrue(clear.drawable != null)
        Screens.touch(clear)
        assertEquals("", picker.findViewById<android.widget.EditText>(R.id.etSearch).text.toString())
    }

    @Test
    fun theAppPickerOpensOnceWhenThePageIsRecreatedUnderIt() {
        local.servers.signIn("13800000029")
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup()
        Screens.touch(feedback.get().findViewById(R.id.appNameLayout))
        assertEquals(FeedbackSelectAppActivity::class.java.name, Screens.nextStarted()?.component?.className)
        // Turning the device recreates the page under the picker; the picker is not opened a second time.
        feedback.recreate()
        Screens.settle(300)
        assertNull(Screens.nextStarted())
    }

    @Test
    fun aDraftLeftByBackKeepsItsType() {
        local.servers.signIn("13800000028")
        val first = Robolectric.buildActivity(FeedbackActivity::class.java).setup()
        first.get().findViewById<android.view.ViewGroup>(R.id.ctl_feedback_type).getChildAt(1).performClick()
        first.get().findViewById<android.widget.EditText>(R.id.et_tel).setText("me@example.com")
        first.get().onBackPressed()
        first.pause().stop().destroy()
        try {
            val again = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
            val types = again.findViewById<android.view.ViewGroup>(R.id.ctl_feedback_type)
            assertEquals("me@example.com", again.findViewById<android.widget.EditText>(R.id.et_tel).text.toString())
            assertTrue((types.getChildAt(1) as android.widget.CheckBox).isChecked)
        } finally {
            FeedbackActivity.pendingRequest = null
        }
    }
}
