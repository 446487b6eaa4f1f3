package com.easy.abroad.account.api

import com.easy.abroad.account.entity.GoogleAccountToken
import com.easy.abroad.model.AppDetailPageBean
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.CountryCard
import com.easy.abroad.model.FeedbackQrCodeBean
import com.easy.abroad.model.MinePageUri
import com.easy.abroad.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The Google-account endpoints, on the same host as ApiService; the shared calls use ApiService's
 * paths. The two googleToken paths are named after their calls.
 */
interface GpApiService {

    /** A Google account token (authData JSON, expiry time, e-mail, ...) handed out by the backend. */
    @GET("ooc_assistant/api/googleToken/randomGoogleToken")
    suspend fun randomGoogleToken(): BaseResponse<GoogleAccountToken>

    /** Reports an account e-mail that failed to sign in (body: email, remark). */
    @POST("ooc_assistant/api/googleToken/reportFailEmail")
    suspend fun reportFailEmail(@Body map: Map<String, @JvmSuppressWildcards Any>): BaseResponse<String>

    @GET("ooc_assistant/api/app/appContainInformationInfo")
    suspend fun getAppDetail(
        @Query("app_id") appId: String,
        @Query("countryId") countryId: Int,
        @Query("app_info_id") appInfoId: String?,
        @Query("package_name") appPackageName: String?,
    ): BaseResponse<AppDetailPageBean>

    @GET("ooc_assistant/api/ownerPage/init")
    suspend fun getMinePageInit(): BaseResponse<MinePageUri>

    @POST("ooc_assistant/api/app/ownerAppList")
    suspend fun getOwnerAppList(@Body hashMap: Map<String, @JvmSuppressWildcards Any>): BaseResponse<List<BasicAppInfoCard>>

    @POST("ooc_assistant/api/application/config/updateJudgement")
    suspend fun updateAppJudgement(@Body hashMap: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Boolean>

    @GET("ooc_assistant/api/country/list")
    suspend fun getCountryList(@Query("keyword") keyword: String): BaseResponse<List<CountryCard>>

    @GET("ooc_assistant/api/country/selectInfoByCountryCode")
    suspend fun getCountryByCode(@Query("country_code") code: String): BaseResponse<CountryCard>

    @POST("ooc_assistant/api/country/selectInfoByTimeZone")
    suspend fun getCountryByTimeZone(@Body hashMap: Map<String, @JvmSuppressWildcards Any>): BaseResponse<CountryCard>

    @GET("ooc_assistant/api/feedback/clickSolve")
    suspend fun clickFeedbackSolve(@Query("id") id: Long, @Query("isSolve") isSolve: Boolean): BaseResponse<FeedbackQrCodeBean>
}
