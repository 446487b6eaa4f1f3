package com.easy.abroad.viewmodels

import androidx.lifecycle.viewModelScope
import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.waitFor
import com.easy.abroad.model.AppZoneEntity
import com.easy.abroad.model.BannerCard
import com.easy.abroad.model.BasicAppInfoCard
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job C1 (apps tab): the region's apps, the app page banners and the region's zones, the featured zone first. */
@RunWith(RobolectricTestRunner::class)
class ThirdAppViewModelTest {
    @get:Rule val local = LocalServers()

    @Test
    fun homeDataOfARegion() {
        // As ThirdAppControllerFragment loads it, from a coroutine on the main thread.
        val model = ThirdAppViewModel()
        var data: Triple<MutableList<BasicAppInfoCard>, MutableList<BannerCard>, MutableList<AppZoneEntity>>? = null
        model.viewModelScope.launch { data = model.loadHomeData(17) }
        waitFor { data != null }
        val (apps, banners, zones) = data!!

        assertEquals(listOf(1, 2, 3, 4, 5, 8, 9, 10, 11), apps.map { it.id })
        assertEquals(1, banners.size)
        assertEquals(listOf("精选推荐", "Social", "Travel", "Video", "Finance"), zones.map { it.name })
    }
}
