/*
 * Builds a Wire gRPC client for the tile service over OkHttp, with a header interceptor added to
 * each request. `getVoilaTileClient` builds a new client on every call and does not cache one.
 */
package com.easy.abroad.feat.nlp;

import com.easy.abroad.model.proto.GrpcVoilaTileServiceClient;
import com.squareup.wire.GrpcClient;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

/**
 * 自然语言处理工具类NLP（Natural Language Processing,） 是计算机科学领域与人工智能领域中的一个重要方向
 */
public final class NlpFeature {

  @NotNull
  public static final String TAG = "NlpFeat";

  public static final GrpcVoilaTileServiceClient getVoilaTileClient() {
    return NlpFeature.createVoilaTileClient();
  }

  public static final GrpcVoilaTileServiceClient createVoilaTileClient() {
    OkHttpClient okHttpClient = (new OkHttpClient.Builder()).addInterceptor(new SpatulaHeaderInterceptor()).build();
    // A system property can override the base URL. With minMessageToCompress at Long.MAX_VALUE, no
    // message is large enough to be compressed.
    GrpcClient grpcClient = (new GrpcClient.Builder()).client(okHttpClient).baseUrl(System.getProperty("easyabroad.baseUrl", "https://voilatile-pa.googleapis.com")).minMessageToCompress(9223372036854775807L).build();
    return new GrpcVoilaTileServiceClient(grpcClient);
  }
}
