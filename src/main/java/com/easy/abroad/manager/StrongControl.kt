package com.easy.abroad.manager

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.model.AppDetailPageBean
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.response.BaseResponse
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Strong control (强管控) of one app: its value is the card's isStrongControl; "3" means the
 * domestic SIM guide applies. The update forms fetch the value again from the app's detail.
 */
private interface AppVersionApi {
    @GET
    suspend fun getAppDetail(@Url url: String, @QueryMap params: Map<String, String>): BaseResponse<AppDetailPageBean>
}

/** Tells [listener] the strong-control value this card carries ("" when it has none). */
fun BasicAppInfoCard.checkStrongControl(activity: AppCompatActivity?, listener: StrongControlListener) {
    listener.check(isStrongControl?.toString() ?: "", activity, this)
}

/** Whether the app runs in its abroad form: the region check found the device off the mainland. */
fun isAppVersionAbroad(activity: AppCompatActivity?): Boolean {
    return VirtualAppManager.chinaMainlandCache == false
}

/** The backend address (relative to the API base) that answers this app's detail with its control. */
fun BasicAppInfoCard.getAppVersionBaseUrl(): String = "ooc_assistant/api/app/appContainInformationInfo"

fun BasicAppInfoCard.updateStrongControl(
    activity: AppCompatActivity?, baseUrl: String, isAbroad: Boolean, listener: StrongControlListener
) {
    val extendsParams = if (isAbroad) mapOf("abroad" to "true") else emptyMap()
    fetchStrongControl(activity, baseUrl, extendsParams) { listener.check(it, activity, this) }
}

fun BasicAppInfoCard.updateStrongControl(
    activity: AppCompatActivity?, baseUrl: String, extendsParams: Map<String, String>, listener: StrongControlUpdateListener
) {
    fetchStrongControl(activity, baseUrl, extendsParams) { listener.check(it, activity, this) }
}

/**
 * Fetches this app's detail from [baseUrl] and hands on its strong-control value. When the request
 * fails the card's own value is handed on.
 */
private fun BasicAppInfoCard.fetchStrongControl(
    activity: AppCompatActivity?, baseUrl: String, extendsParams: Map<String, String>, result: (String) -> Unit
) {
    (activity?.lifecycleScope ?: MainScope()).launch {
        val params = mapOf(
            "app_id" to id.toString(),
            "countryId" to countryId.toString(),
            "app_info_id" to appInfoId.toString(),
            "package_name" to packageName
        ) + extendsParams
        val fresh = runCatching {
            ApiFactory.create(AppVersionApi::class.java).getAppDetail(baseUrl, params).data?.appInfo
        }.onFailure { LogUtils.e(it) }.getOrNull()
        result((fresh ?: this@fetchStrongControl).isStrongControl?.toString() ?: "")
    }
}
