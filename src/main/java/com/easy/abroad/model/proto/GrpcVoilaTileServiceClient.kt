/*
 * Creates a new gRPC call for the FindTiles method on every FindTiles() invocation, using the two
 * message adapters to encode the request and decode the reply.
 */
package com.easy.abroad.model.proto

import com.squareup.wire.GrpcCall
import com.squareup.wire.GrpcClient
import com.squareup.wire.GrpcMethod

class GrpcVoilaTileServiceClient(private val client: GrpcClient) : VoilaTileServiceClient {
    override fun FindTiles(): GrpcCall<FindTilesRequest, TileResponse> = client.newCall(
        GrpcMethod(
            "/google.internal.android.location.voilatile.v1.VoilaTileService/FindTiles",
            FindTilesRequest.ADAPTER,
            TileResponse.ADAPTER,
        )
    )
}
