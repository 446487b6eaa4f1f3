package com.easy.abroad.manager.process

import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Vector

/** Whether other apps run after the ticket app in the running list. */
@RunWith(RobolectricTestRunner::class)
class ProcessListCheckerTest {
    @Test
    fun noOtherAppFollowsTheTicketAppWhenOnlyChromeComesAfterIt() {
        val running = Vector(listOf(
            AppProcessKiller.RunningAppsInfo("com.paris2024.mpt"),
            AppProcessKiller.RunningAppsInfo("com.android.chrome"),
        ))
        assertFalse(hasOtherAppsAfterTarget(running))
    }
}
