package com.easy.abroad.feat.nlp

import com.easy.abroad.host.LocalServers
import com.easy.abroad.host.await
import com.easy.abroad.model.proto.FindTilesRequest
import com.easy.abroad.model.proto.TileId
import com.easy.abroad.model.proto.TileQuery
import com.easy.abroad.viewmodels.MainViewModel
import com.squareup.wire.GrpcException
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Network location: NlpFeature's tile client identifies itself with the app config's value and reads the tiles it asked for. */
@RunWith(RobolectricTestRunner::class)
class NlpFeatureTest {
    @get:Rule val local = LocalServers()

    @Test
    fun tileClientUsesTheConfiguredIdentityAndReadsItsTiles() {
        val request = FindTilesRequest(tile_queries = listOf(TileQuery(tile_id = TileId("tile-sg"))))
        MMKV.defaultMMKV().removeValueForKey("app_config_cache")
        val refused = runCatching { NlpFeature.getVoilaTileClient().FindTiles().executeBlocking(request) }.exceptionOrNull()
        assertEquals(16, (refused as GrpcException).grpcStatus.code)

        MainViewModel().apply { loadAppConfig() }.appConfig.await()
        val entry = NlpFeature.getVoilaTileClient().FindTiles().executeBlocking(request).entries.single()
        assertEquals("tile-sg", entry.tile!!.query!!.tile_id!!.id)
        assertNotNull(entry.tile!!.content!!.raw)
    }
}
