package com.easy.abroad.adapters.helper

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.easy.abroad.R
import com.easy.abroad.activities.TestActivity
import com.easy.abroad.model.InstalledAppCard
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The paged app grid settles on a whole page when a drag is let go between pages. */
@RunWith(RobolectricTestRunner::class)
class PagerGridSnapHelperTest {
    @Test
    fun dragOfLessThanHalfAPageSettlesBackOnTheFirstPage() {
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        repeat(12) { activity.binding.irvApp.addItem(InstalledAppCard(null, "App $it", "pkg.$it", null, null)) }
        shadowOf(Looper.getMainLooper()).idle()
        val recycler = activity.binding.irvApp.findViewById(R.id.recycler) as RecyclerView
        val manager = recycler.layoutManager as PagerGridLayoutManager
        val (x, y, t) = Triple(recycler.width * 0.8f, recycler.height / 2f, SystemClock.uptimeMillis())
        fun send(action: Int, at: Float, dt: Long) =
            recycler.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, action, at, y, 0))
        // The first move takes the gesture from the cell, the second drags 0.4 page; held still, it is let go without a fling.
        send(MotionEvent.ACTION_DOWN, x, 0)
        send(MotionEvent.ACTION_MOVE, x - recycler.width * 0.1f, 100)
        send(MotionEvent.ACTION_MOVE, x - recycler.width * 0.5f, 200)
        send(MotionEvent.ACTION_MOVE, x - recycler.width * 0.5f, 1100)
        send(MotionEvent.ACTION_UP, x - recycler.width * 0.5f, 1200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(0, manager.offsetToPageOf(0))
    }
}
