package com.easy.abroad.model.proto

import com.easy.abroad.feat.nlp.NlpFeature
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServers

/** Job K5 (network location): FindTiles over gRPC through NlpFeature's tile client, answered by the tile service stand-in. */
@RunWith(RobolectricTestRunner::class)
class GrpcVoilaTileServiceClientTest {
    private lateinit var servers: StubServers

    @Before
    fun setUp() {
        servers = StubServers.start(0).useForApp()
    }

    @After
    fun tearDown() {
        servers.stop()
    }

    @Test
    fun findTilesAnswersKnownTileAndRefusesUnknown() {
        val request = FindTilesRequest(tile_queries = listOf(TileQuery(tile_id = TileId("tile-sg")), TileQuery(tile_id = TileId("nowhere"))))

        val response = NlpFeature.getVoilaTileClient().FindTiles().executeBlocking(request)

        assertEquals(2, response.entries.size)
        assertEquals(0, response.entries[0].status!!.code)
        assertEquals("tile-sg", response.entries[0].tile!!.query!!.tile_id!!.id)
        assertEquals("1.3521,103.8198", response.entries[0].tile!!.content!!.raw!!.blob.utf8())
        assertEquals(5, response.entries[1].status!!.code)
        assertNotNull(response.entries[1].tile!!.content!!.empty)
    }
}
