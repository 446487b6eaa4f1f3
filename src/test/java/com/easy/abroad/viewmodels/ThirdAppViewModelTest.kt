package com.easy.abroad.viewmodels

import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.homeData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The apps tab: the region's apps, the app page banners and the region's zones, the featured zone first. */
@RunWith(RobolectricTestRunner::class)
class ThirdAppViewModelTest {
    @get:Rule val local = LocalServers()

    @Test
    fun homeDataOfARegion() {
        val (apps, banners, zones) = homeData(17)

        assertEquals(listOf(1, 2, 3, 4, 5, 8, 9, 10, 11), apps.map { it.id })
        assertEquals(1, banners.size)
        assertEquals(listOf("精选推荐", "Social", "Travel", "Video", "Finance"), zones.map { it.name })
    }
}
