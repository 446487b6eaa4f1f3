/*
 * Retrofit service for search with three GET endpoints: the hot list, keyword suggestions and
 * paged keyword search. Each method takes a trailing Continuation and returns Object, the Java
 * form of a Kotlin suspend function, and the result is a BaseResponse wrapping a list. The
 * keywords, pageNum and pageSize arguments are sent as URL query parameters.
 */
package com.easy.abroad.search;

import com.easy.abroad.model.NewsInfo;
import com.easy.abroad.response.BaseResponse;
import com.easy.abroad.search.pojo.SearchNewsHot;
import com.easy.abroad.search.pojo.SearchRecommendKeys;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The endpoint paths are relative, so Retrofit resolves them against the base URL of the instance
 * that creates this interface.
 */
public interface SearchApi {

    /**
     * 热榜接口
     */
    @GET("ooc_assistant/api/OaInformationKeywords/hotInformationList")
    @Nullable
    Object fetchHotNews(@NotNull Continuation<? super BaseResponse<List<SearchNewsHot>>> continuation);

    /**
     * 根据词提示
     */
    @GET("ooc_assistant/api/OaInformationKeywords/suggest")
    @Nullable
    Object suggestKeywords(@Query("keywords") @NotNull String keywords, @NotNull Continuation<? super BaseResponse<List<SearchRecommendKeys>>> continuation);

    /**
     * 搜索新闻
     */
    @GET("ooc_assistant/api/information/searchInformation")
    @Nullable
    Object searchNews(@Query("keywords") @NotNull String keywords, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @NotNull Continuation<? super BaseResponse<List<NewsInfo>>> continuation);
}
