package com.easy.abroad.model.proto

import com.squareup.wire.GrpcCall
import com.squareup.wire.Service

/**
 * The tile service's client interface (google.internal.android.location.voilatile.v1.VoilaTileService),
 * implemented over Wire's GrpcClient by GrpcVoilaTileServiceClient.
 */
interface VoilaTileServiceClient : Service {
    fun FindTiles(): GrpcCall<FindTilesRequest, TileResponse>
}
