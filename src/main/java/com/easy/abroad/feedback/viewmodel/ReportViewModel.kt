/*
 * Backs a feedback screen: it pages through earlier feedback, remembers an optional app card taken
 * from the launching intent, and sends new or edited feedback as a multipart form. Paging results
 * drive mutableRefreshStateLiveData, which the base class supplies, while submissions report back
 * only through responseLiveData. The app card held in appInfoCard must be set, either through
 * loadAppInfoFromIntent or setAppInfoCard, before a submit for its package name to be sent.
 */
package com.easy.abroad.feedback.viewmodel

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.common.ifNotBlank
import com.easy.abroad.conf.PermissionConfig
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.FeedbackBean
import com.easy.abroad.model.FeedbackRequest
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.utils.LocationUtil
import com.easy.abroad.viewmodels.BaseRefreshViewModel
import com.easy.abroad.viewmodels.state.RefreshPageState
import com.easy.abroad.viewmodels.state.RefreshState
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ReportViewModel : BaseRefreshViewModel() {

    /**
     * Only this class writes it, on the main thread; observers get it read-only through
     * getSubmitResult.
     */
    private val responseLiveData = MutableLiveData<BaseResponse<String>>()
        get() = field

    private val logTag: String = "OOC-FeedbackViewModel"

    private var appInfoCard: BasicAppInfoCard? = null

    fun getSubmitResult(): LiveData<BaseResponse<String>> = responseLiveData

    fun getAppInfoCard() = appInfoCard

    /**
     * The flow is cold, so no request or refresh-state update happens until a caller collects it.
     */
    fun fetchFeedbacks(page: Int): Flow<BaseResponse<List<FeedbackBean>>> {
        return request { ApiFactory.getFileServiceInstance().getFeedbackInfoList(page, pageSize) }
            .onEach {
                // For the first page, with a pageSize of 20, a reply of 7 items posts
                // FINISH_REFRESH and then NO_MORE_DATA, and a reply of 20 posts only
                // FINISH_REFRESH; a null list counts as 0 items.
                if (page == 1) {
                    mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.FINISH_REFRESH))
                    //若返回的数量大于等于我们的请求条数，则显示加载更多
                    if ((it.data?.size ?: 0) < pageSize) {
                        mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.NO_MORE_DATA))
                    }
                } else {
                    // On later pages, a full page keeps load-more open and a short page, such as 5
                    // of 20, ends it.
                    if ((it.data?.size ?: 0) >= pageSize) {
                        mutableRefreshStateLiveData.postValue(
                            RefreshPageState(
                                RefreshState.FINISH_LOAD_MORE
                            )
                        )
                    } else {
                        mutableRefreshStateLiveData.postValue(
                            RefreshPageState(RefreshState.NO_MORE_DATA)
                        )
                    }
                }
            }
            .catch {
                // The error is swallowed here, so collectors see the flow end without a value and
                // must rely on the posted ERR_RESET_REFRESH state.
                mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.ERR_RESET_REFRESH))
            }
    }

    fun loadAppInfoFromIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        // The subject extra is read as JSON for the card; when the extra is blank, any card that
        // is already held stays as it is.
        intent.getStringExtra(Intent.EXTRA_SUBJECT).ifNotBlank {
            var appCard: BasicAppInfoCard? = null
            try {
                appCard = JsonUtils.gson().fromJson(it, BasicAppInfoCard::class.java)
            } catch (e: Exception) {
            }
            // A parse failure leaves appCard null, so this clears any card set earlier rather than
            // keeping it.
            setAppInfoCard(appCard)
        }
        LogUtils.dTag("feedback", "feedbackApp==>${appInfoCard}")
    }

    fun setAppInfoCard(
        appInfoCard: BasicAppInfoCard?,
    ) {
        this.appInfoCard = appInfoCard
    }

    fun submitFeedback(
        feedback: FeedbackRequest, mActivity: Activity, id: Long? = 0L, downloadedPicUrls: String? = null,
    ) {
        // Always routes to updateFeedback; a call to launchSubmit with its default isUpdate of
        // false routes to addFeedback instead.
        launchSubmit(feedback, mActivity, true, id, downloadedPicUrls)
    }

    fun launchSubmit(
        feedback: FeedbackRequest, mActivity: Activity, isUpdate: Boolean? = false, id: Long? = 0L, downloadedPicUrls: String? = null,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                var userAddress: String? = null
                // Location is looked up only when the permission is already granted, and any
                // failure just leaves user_location empty, so the submit still goes ahead.
                if (XXPermissions.isGranted(
                        mActivity, PermissionConfig.HOLDER.location
                    )
                ) {
                    try {
                        val locationResultBean = LocationUtil.getCurrentLocation(mActivity, 3L)
                        userAddress = locationResultBean?.getAddress()
                        Log.i(
                            logTag,
                            "addFeedback: product -> ${locationResultBean?.getSource()}, address -> $userAddress"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                LogUtils.d("addFeedback downloadedPicUrls ${downloadedPicUrls}")

                // A null id becomes the text "null" here, and the default id becomes "0".
                val bodyBuilder = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("id", id.toString())
                    .addFormDataPart("type", feedback.type ?: "")
                    .addFormDataPart("contact_way", feedback.contact_way)
                    .addFormDataPart("content", feedback.content)
                    .addFormDataPart("user_location", userAddress ?: "")
                    .addFormDataPart("downloaded_pic_urls", downloadedPicUrls ?: "")
                // The relevanceApp part is sent only when a card with a package name is held.
                appInfoCard?.packageName.ifNotBlank {
                    bodyBuilder.addFormDataPart("relevanceApp", it)
                }
                // Each picture becomes its own part, all under the same pic_files name.
                feedback.pic_files?.forEach {
                    val requestFile = RequestBody.create("image/*".toMediaTypeOrNull(), it)
                    bodyBuilder.addFormDataPart("pic_files", it.name, requestFile)
                }

                val response =
                    if (isUpdate == true) ApiFactory.getFileServiceInstance().updateFeedback(
                        bodyBuilder.build()
                    )
                    else ApiFactory.getFileServiceInstance().addFeedback(
                        bodyBuilder.build()
                    )
                // The value is set on the main thread, since LiveData.value must not be set from
                // the IO dispatcher.
                withContext(Dispatchers.Main) {
                    responseLiveData.value = response
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // Any failure in the block, including one while building the form, is reported
                    // as a made-up response whose code is the exception's hash code, together with
                    // a fixed network-error message.
                    responseLiveData.value = BaseResponse<String>().apply {
                        code = e.hashCode()
                        msg = "网络异常，请检查网络设置"
                    }
                }
            }
        }
    }
}
