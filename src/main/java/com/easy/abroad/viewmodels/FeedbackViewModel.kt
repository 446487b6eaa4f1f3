/*
 * Backs the feedback screens by loading pages of past feedback with pull-to-refresh state, and by
 * building and sending multipart feedback submissions. loadFeedbackList wraps the request flow so
 * that each emitted page gets its display times and posts a RefreshPageState before it reaches the
 * collector. Submissions run on the IO dispatcher, may attach the device location, pictures and a
 * zipped log, and publish the server response or a built failure to resultData on the main thread.
 * The chosen app is shared through FeedbackActivity.selectedApp: onShareIntent writes it via
 * ParseSelectedApp, and submitInBackground reads it to add the relevanceApp part.
 */
package com.easy.abroad.viewmodels

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.activities.FeedbackActivity
import com.easy.abroad.common.firstNotBlank
import com.easy.abroad.common.ifNotBlank
import com.easy.abroad.conf.PermissionConfig
import com.easy.abroad.core.ktx.date.DateFormats
import com.easy.abroad.feedback.viewmodel.FeedbackSelectAppViewModel
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.ktx.logInfo
import com.easy.abroad.model.FeedbackBean
import com.easy.abroad.model.FeedbackRequest
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.utils.LocationUtil
import com.easy.abroad.viewmodels.state.RefreshPageState
import com.easy.abroad.viewmodels.state.RefreshState
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.text.ParseException

class FeedbackViewModel : BaseRefreshViewModel() {
    /**
     * Tag for the Log.i and logInfo calls in submitInBackground.
     */
    private val logTag = "OOC-FeedbackViewModel"

    /**
     * Written only by submitInBackground, and always inside withContext(Dispatchers.Main), which
     * is why plain value assignment is used rather than postValue.
     */
    private val resultLiveData = MutableLiveData<BaseResponse<String>>()

    val resultData: LiveData<BaseResponse<String>>
        get() = resultLiveData

    /**
     * 计算需要展示的时间
     */
    private fun FeedbackBean.formatShowTime(): String {
        // firstNotBlank chooses between feedBackTime and createTime; a null or blank result gives
        // an empty display text.
        val dateString = feedBackTime.firstNotBlank(createTime)
        if (dateString.isNullOrBlank()) {
            return ""
        }

        // A ParseException and a null formatter both end in an empty string, so one bad timestamp
        // cannot break the whole page.
        val date = try {
            DateFormats.parseFormat().get()?.parse(dateString)
        } catch (e: ParseException) {
            null
        } ?: return ""
        return DateFormats.displayFormat().get()?.format(date) ?: ""
    }

    fun loadFeedbackList(page: Int): Flow<BaseResponse<List<FeedbackBean>?>> {
        // The raw page flow for this page number, sized by pageSize; pageSize is also the
        // threshold for the paging checks below.
        val dataFlow = request {
            ApiFactory.getFileServiceInstance()
                .getFeedbackInfoList(page, pageSize)
        }

        // This hand-written Flow changes each emitted page in place and posts the refresh state
        // before passing the same value downstream.
        return object : Flow<BaseResponse<List<FeedbackBean>?>> {
            override suspend fun collect(collector: FlowCollector<BaseResponse<List<FeedbackBean>?>>) {
                dataFlow.collect(object : FlowCollector<BaseResponse<List<FeedbackBean>?>> {
                    override suspend fun emit(value: BaseResponse<List<FeedbackBean>?>) {
                        // Pages with null data skip the time formatting and count as zero items in
                        // the size checks.
                        value.data?.forEach {
                            it.showTimeText = it.formatShowTime()
                        }

                        // The first page always ends the pull-to-refresh. A short first page also
                        // closes paging, e.g. with pageSize = 10 and 4 items, FINISH_REFRESH is
                        // followed by NO_MORE_DATA.
                        if (page == 1) {
                            mutableRefreshStateLiveData.postValue(
                                RefreshPageState(RefreshState.FINISH_REFRESH)
                            )
                            if ((value.data?.size ?: 0) < pageSize) {
                                mutableRefreshStateLiveData.postValue(
                                    RefreshPageState(RefreshState.NO_MORE_DATA)
                                )
                            }
                        } else {
                            // On later pages a full page keeps load-more open. With pageSize = 10,
                            // 10 items post FINISH_LOAD_MORE, while 7 items post NO_MORE_DATA.
                            mutableRefreshStateLiveData.postValue(
                                if ((value.data?.size ?: 0) >= pageSize) {
                                    RefreshPageState(RefreshState.FINISH_LOAD_MORE)
                                } else {
                                    RefreshPageState(RefreshState.NO_MORE_DATA)
                                }
                            )
                        }

                        // Emitted after the state is posted, so observers of the refresh state may
                        // be told before the collector gets the data.
                        collector.emit(value)
                    }
                })
            }
        }.catch {
            mutableRefreshStateLiveData.postValue(
                RefreshPageState(RefreshState.ERR_RESET_REFRESH)
            )
        }
    }

    fun onShareIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        // The share subject is handed to ParseSelectedApp through ifNotBlank.
        intent.getStringExtra(Intent.EXTRA_SUBJECT).ifNotBlank(ParseSelectedApp)
        LogUtils.dTag("feedback", "feedbackApp==>${FeedbackActivity.selectedApp}")
    }

    /**
     * Always calls submitInBackground with isUpdate = true, so it goes to updateFeedback with the
     * given feedbackId, which defaults to 0.
     */
    fun submitFeedback(
        request: FeedbackRequest,
        activity: Activity,
        feedbackId: Long? = 0,
        downloadedPicUrls: String? = null,
    ) {
        submitInBackground(request, activity, true, feedbackId, downloadedPicUrls)
    }

    fun submitInBackground(
        request: FeedbackRequest,
        activity: Activity,
        isUpdate: Boolean? = false,
        feedbackId: Long? = 0,
        downloadedPicUrls: String? = null,
    ) {
        // The outer try turns any exception thrown during the build or the call into a failure
        // response.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                var locationStr: String? = ""

                // The location is looked up only with permission, and in its own try, so a failed
                // lookup still lets the submission go out with an empty or null address.
                if (XXPermissions.isGranted(
                        activity, PermissionConfig.HOLDER.locationPermissions()
                    )
                ) {
                    try {
                        val location = LocationUtil.getCurrentLocation(activity, 3)

                        locationStr = location?.getAddress()
                        Log.i(logTag, "addFeedback: product -> ${location?.getSource()}, address -> $locationStr")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                LogUtils.d("addFeedback downloadedPicUrls $downloadedPicUrls")
                // feedbackId.toString() turns a null id into the text "null". A null address or
                // picture list is sent as an empty string.
                val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("id", feedbackId.toString())
                    .addFormDataPart("type", request.type ?: "")
                    .addFormDataPart("contact_way", request.contact_way)
                    .addFormDataPart("content", request.content)
                    .addFormDataPart("user_location", locationStr ?: "")
                    .addFormDataPart("downloaded_pic_urls", downloadedPicUrls ?: "").apply {
                        // relevanceApp is added only when the shared selection has a package name.
                        FeedbackActivity.selectedApp?.packageName.ifNotBlank {
                            addFormDataPart("relevanceApp", it)
                        }
                    }

                // Every picture goes under the same pic_files name, so the server gets one
                // repeated part per file.
                request.pic_files?.forEach { file ->
                    val requestBody =
                        RequestBody.create("image/*".toMediaType(), file)

                    body.addFormDataPart("pic_files", file.name, requestBody)
                }
                // logFile is a path, so it is turned into a File before being attached as a zip.
                request.logFile?.let {
                    val zipFile = FileUtils.getFileByPath(it)
                    val requestBody =
                        RequestBody.create("application/zip".toMediaType(), zipFile!!)

                    body.addFormDataPart("logFile", zipFile.name, requestBody)
                }

                // Only isUpdate == true goes to updateFeedback; false and null both go to
                // addFeedback.
                val response =
                    if (isUpdate == true) {
                        ApiFactory.getFileService().updateFeedback(body.build())
                    } else {
                        ApiFactory.getFileService().addFeedback(body.build())
                    }
                withContext(Dispatchers.Main) {
                    resultLiveData.value = response
                }

                logInfo(logTag, "开始上传日志: 日志上传完毕,删除日志 ${request.logFile}")
                // The log file is deleted only after a successful response, so a failed submission
                // keeps it on disk; errors from the delete are only logged.
                if (response.isSucceed()) {
                    request.logFile?.let {
                        try {
                            FileUtils.delete(it)
                        } catch (e: Exception) {
                            LogUtils.e(e)
                        }
                    }
                }
            } catch (e: Exception) {
                // A response is built with a fixed network-error message, so observers of
                // resultData get a result even when the request throws.
                val response = BaseResponse<String>()
                response.code = e.hashCode()
                response.msg = "网络异常，请检查网络设置"

                withContext(Dispatchers.Main) {
                    resultLiveData.value = response
                }
            }

        }
    }

    // Parses the shared app info JSON; unparsable input clears the selection
    private object ParseSelectedApp : (String) -> Unit {
        override fun invoke(input: String) {
            val selectedApp =
                try {
                    JsonUtils.gson()
                        .fromJson(input, FeedbackSelectAppViewModel.AppInfo::class.java)
                } catch (e: Exception) {
                    null
                }

            // Writes the shared static selection that submitInBackground reads when it adds
            // relevanceApp.
            FeedbackActivity.selectedApp = selectedApp
        }
    }

}
