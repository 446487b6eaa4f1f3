// Replaces the network-location tile service (gRPC https://voilatile-pa.googleapis.com) that
// feat/nlp/NlpFeature calls through Wire's GrpcClient:
// POST /google.internal.android.location.voilatile.v1.VoilaTileService/FindTiles. The request is
// one gRPC-framed FindTilesRequest, decoded with the app's own Wire adapter; every tile query is
// looked up by its tile id in the service's small table ("tiles" in data/catalog.json) and
// answered with the tile's bytes, or with NOT_FOUND and an empty tile. The status goes in the
// grpc-status header, since the JDK server speaks HTTP/1.1 without trailers. A request without the
// client identification header is refused (UNAUTHENTICATED).
package server

import com.easy.abroad.model.proto.EmptyTile
import com.easy.abroad.model.proto.FindTilesRequest
import com.easy.abroad.model.proto.RawBlobTile
import com.easy.abroad.model.proto.Status
import com.easy.abroad.model.proto.TileContent
import com.easy.abroad.model.proto.TileEntry
import com.easy.abroad.model.proto.TileRecord
import com.easy.abroad.model.proto.TileResponse
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import okio.ByteString.Companion.encodeUtf8
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.nio.ByteBuffer

class NlpServer(tiles: JsonObject) : HttpHandler {

    companion object {
        const val PATH = "/google.internal.android.location.voilatile.v1.VoilaTileService/FindTiles"
    }

    /** tile id -> tile bytes */
    private val table: Map<String, String> = tiles.entrySet().associate { it.key to it.value.asString }

    override fun handle(exchange: HttpExchange) {
        val body = Http.body(exchange)
        // The service answers identified clients only (the X-Goog-Spatula header, from the app config's nlpConfig).
        if (exchange.requestHeaders.getFirst("X-Goog-Spatula").isNullOrEmpty()) {
            grpcError(exchange, 16, "client not identified")
            return
        }
        if (body.size < 5 || body[0].toInt() != 0) {
            grpcError(exchange, 3, "expected one uncompressed gRPC message")
            return
        }
        val length = ByteBuffer.wrap(body, 1, 4).int
        if (length < 0 || 5 + length > body.size) {
            grpcError(exchange, 3, "truncated gRPC message")
            return
        }
        val request = FindTilesRequest.ADAPTER.decode(body.copyOfRange(5, 5 + length))
        val entries = request.tile_queries.map { query ->
            val id = query.tile_id?.id
            val tile = id?.let { table[it] }
            if (tile != null) {
                TileEntry(
                    status = Status(code = 0, message = "OK"),
                    tile = TileRecord(query = query, content = TileContent(raw = RawBlobTile(blob = tile.encodeUtf8())))
                )
            } else {
                TileEntry(
                    status = Status(code = 5, message = "tile not found: $id"),
                    tile = TileRecord(query = query, content = TileContent(empty = EmptyTile()))
                )
            }
        }
        Http.log("nlp", "FindTiles ${request.tile_queries.size} queries, ${entries.count { it.status?.code == 0 }} found")
        val message = TileResponse.ADAPTER.encode(TileResponse(entries = entries))
        val framed = ByteArrayOutputStream()
        DataOutputStream(framed).apply {
            writeByte(0)
            writeInt(message.size)
            write(message)
        }
        exchange.responseHeaders.set("grpc-status", "0")
        Http.send(exchange, 200, "application/grpc", framed.toByteArray())
    }

    private fun grpcError(exchange: HttpExchange, status: Int, message: String) {
        exchange.responseHeaders.set("grpc-status", status.toString())
        exchange.responseHeaders.set("grpc-message", message)
        Http.send(exchange, 200, "application/grpc", ByteArray(0))
    }
}
