package com.easy.abroad.viewmodels

import android.app.Activity
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.signIn
import com.easy.abroad.host.waitFor
import com.easy.abroad.model.FeedbackRequest
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Feedback: a feedback with a picture and a log is sent, the log then deleted, and the feedback listed. */
@RunWith(RobolectricTestRunner::class)
class FeedbackViewModelTest {
    @get:Rule val local = LocalServers()

    @Before
    fun setUp() {
        local.servers.signIn("13800000021")
    }

    @Test
    fun feedbackIsSentThenListedWithItsTime() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val picture = File(activity.cacheDir, "shot.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val log = File(activity.cacheDir, "log.zip").apply { writeBytes(byteArrayOf(4, 5)) }
        val model = FeedbackViewModel()

        model.submitInBackground(
            FeedbackRequest(type = "2", contact_way = "me@example.com", content = "the app does not start",
                pic_files = listOf(picture), logFile = log.path),
            activity
        )
        // The log is deleted after the result is posted.
        waitFor { model.resultData.value != null && !log.exists() }
        assertTrue(model.resultData.value!!.isSucceed)
        assertFalse(log.exists())

        val list = runBlocking { model.loadFeedbackList(1).first() }.data!!
        assertEquals(listOf("the app does not start"), list.map { it.content })
        assertEquals(1, list[0].downloadedPicUrls!!.size)
        assertTrue(list[0].showTimeText!!.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")))
    }
}
