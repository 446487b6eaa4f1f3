/*
 * Wraps three MMKV key-value stores behind getters and setters for app-level settings: a
 * single-process default store, a multi-process default store and a config store, each opened on
 * first use. Each setter records its value in a private field and then writes it to a store,
 * except that the two list setters skip the write for null. Each getter decodes from the store
 * rather than from that field. Object values are saved as JSON text and parsed back with Gson,
 * giving null when nothing is stored.
 */
package com.easy.abroad.utils.mmkv

import com.blankj.utilcode.util.GsonUtils
import com.easy.abroad.ktx.json.JsonUtils
import com.easy.abroad.model.AppConfigH5Bean
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.response.TimeZoneLetterBean
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import java.util.concurrent.CopyOnWriteArrayList

/**
 * APP类型的信息
 */
object AppDataStore {

    private const val defaultStoreKey = "default"
    private const val defaultPStoreKey = "default_p"
    private const val configKey = "config"

    /**
     * SYNCHRONIZED lazy means threads racing on first access open this instance once and then
     * share it.
     */
    val defaultStoreLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MMKV.mmkvWithID(defaultStoreKey)
    }

    val defaultPStoreLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // MULTI_PROCESS_MODE lets other processes of the app share this instance, while the
        // default and config stores use MMKV's single-process default.
        MMKV.mmkvWithID(defaultPStoreKey, MMKV.MULTI_PROCESS_MODE)
    }

    val configStoreLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MMKV.mmkvWithID(configKey)
    }

    fun getDefaultStore(): MMKV {
        return defaultStoreLazy.value
    }

    /**
     * Alias for getConfigStore, so both names reach the same lazy instance.
     */
    fun getConfigMmkv(): MMKV {
        return getConfigStore()
    }

    fun getDefaultPMmkv(): MMKV {
        return getDefaultPStore()
    }

    fun getConfigStore(): MMKV {
        return configStoreLazy.value
    }

    fun getDefaultPStore(): MMKV {
        return defaultPStoreLazy.value
    }

    /**
     * Wipes only the multi-process store; keys held in the default and config stores survive.
     */
    fun clear() {
        getDefaultPStore().clearAll()
    }

    /**
     * Like clear, this acts on the multi-process store only, so keys from the other two stores are
     * not removed here.
     */
    fun removeKey(key: String?) {
        getDefaultPStore().removeValueForKey(key);
    }

    private const val offlineWebH5Key = "offline_web_h5"

    /**
     * 缓存的H5数据
     */
    @JvmStatic
    fun getOfflineWebH5(): AppConfigH5Bean? {
        // Null or empty stored text returns null; unlike the list getters below, a JSON parse
        // failure here is not caught.
        val string = getDefaultStore().decodeString(offlineWebH5Key, null)
        if (!string.isNullOrEmpty()) {
            return GsonUtils.fromJson(string, AppConfigH5Bean::class.java)
        }
        return null
    }

    @JvmStatic
    fun setOfflineWebH5(value: AppConfigH5Bean?) {
        offlineWebH5 = value
        getDefaultStore().encode(offlineWebH5Key, GsonUtils.toJson(value))
    }

    private var offlineWebH5: AppConfigH5Bean? = null


    private const val timeZoneListKey = "time_zome_list"

    /**
     * 时区
     */
    fun getTimeZoneList(): MutableList<TimeZoneLetterBean>? {
        val string = getDefaultStore().decodeString(timeZoneListKey, null)
        if (!string.isNullOrEmpty()) {
            try {
                // getListType supplies the generic List<TimeZoneLetterBean> type so Gson builds
                // typed elements; any parse exception is swallowed and ends in the same null as
                // missing data.
                return GsonUtils.fromJson<MutableList<TimeZoneLetterBean>>(string,
                    GsonUtils.getListType(TimeZoneLetterBean::class.java)
                )
            } catch (e: Exception) {
            }
        }
        return null
    }

    fun setTimeZoneList(value: MutableList<TimeZoneLetterBean>?) {
        timeZoneList = value
        getDefaultStore().encode(timeZoneListKey, JsonUtils.toJson(value))
    }

    private var timeZoneList: MutableList<TimeZoneLetterBean>? = null


    private const val deskAppListAllKey = "desk_app_list_all"

    /**
     * 页面APP数据
     */
    @JvmStatic
    fun getDeskAppListAll(): List<List<BasicAppInfoCard>>? {
        val string =
            getConfigStore().decodeString(deskAppListAllKey, null)
        if (!string.isNullOrEmpty()) {
            try {
                // Nesting getListType gives List<List<BasicAppInfoCard>>, so stored [[a,b],[c]]
                // comes back as two inner lists of sizes 2 and 1.
                val valueType: Type =
                    GsonUtils.getListType(GsonUtils.getListType(BasicAppInfoCard::class.java))
                return GsonUtils.fromJson(string, valueType)
            } catch (e: Exception) {
            }
        }
        return null
    }

    @JvmStatic
    fun setDeskAppListAll(value: List<List<BasicAppInfoCard>>?) {
        deskAppListAll = value
        // A null argument clears the field but leaves the stored JSON in place, so the getter
        // keeps returning the previous lists.
        if (deskAppListAll != null) {
            // Each inner list is copied into a CopyOnWriteArrayList first, so serialization walks
            // copies rather than the caller's lists.
            val list = CopyOnWriteArrayList<CopyOnWriteArrayList<BasicAppInfoCard>>()
            deskAppListAll!!.forEach {
                val list1 = CopyOnWriteArrayList<BasicAppInfoCard>()
                list1.addAll(it)
                list.add(list1)
            }
            getConfigStore().encode(deskAppListAllKey, JsonUtils.toJson(list))
        }
    }

    private var deskAppListAll: List<List<BasicAppInfoCard>>? = null


    private const val deskAppListUninstalledKey = "desk_app_list_uninstalled"

    @JvmStatic
    fun getDeskAppListUninstalled(): List<String>? {
        val string = getConfigStore().decodeString(deskAppListUninstalledKey, null)
        if (!string.isNullOrEmpty()) {
            return GsonUtils.fromJson(
                string,
                GsonUtils.getListType(String::class.java)
            )
        }
        return null
    }

    @JvmStatic
    fun setDeskAppListUninstalled(value: List<String>?) {
        deskAppListUninstalled = value
        // As with the full app list, null leaves the stored value untouched; a non-null list is
        // encoded from a copy.
        if (deskAppListUninstalled != null) {
            val list = CopyOnWriteArrayList<String>()
            deskAppListUninstalled!!.forEach {
                list.add(it)
            }
            getConfigStore().encode(deskAppListUninstalledKey, JsonUtils.toJson(CopyOnWriteArrayList(deskAppListUninstalled)))
        }
    }

    private var deskAppListUninstalled: List<String>? = null


    private const val fraudDialogNotShowKey = "fraud_dialog_not_show"

    /**
     * 诈骗提示弹窗不再显示
     */
    @JvmStatic
    fun isFraudDialogNotShow(): Boolean {
        // Reads false until setFraudDialogNotShow(true) has been stored.
        return getDefaultStore().decodeBool(fraudDialogNotShowKey, false)
    }


    @JvmStatic
    fun setFraudDialogNotShow(value: Boolean) {
        fraudDialogNotShow = value
        getDefaultStore().encode(fraudDialogNotShowKey, fraudDialogNotShow)
    }

    private var fraudDialogNotShow = false

    private const val nlpReportKey = "nlp_report"

    /**
     * nlp上报记录
     */
    @JvmStatic
    fun getNlpReport(): Long {
        // The Long readers return 0L for a key never written, so an explicit 0 and an absent value
        // look the same to callers.
        return getDefaultStore().decodeLong(nlpReportKey, 0L)
    }


    @JvmStatic
    fun setNlpReport(value: Long) {
        nlpReport = value
        getDefaultStore().encode(nlpReportKey, nlpReport)
    }

    private var nlpReport = 0L

    private const val cjyUseTimeKey = "cjy_use_time"

    /**
     * 获取cjy使用时间
     */
    @JvmStatic
    fun getCjyUseTime(): Long {
        return getDefaultStore().decodeLong(cjyUseTimeKey, 0L)
    }

    @JvmStatic
    fun setCjyUseTime(value: Long) {
        cjyUseTime = value
        getDefaultStore().encode(cjyUseTimeKey, cjyUseTime)
    }

    private var cjyUseTime: Long = 0L


    private const val cjyOpenCountKey = "cjy_open_count"

    /**
     * 获取cjy打开次数
     */
    @JvmStatic
    fun getCjyOpenCount(): Long {
        return getDefaultStore().decodeLong(cjyOpenCountKey, 0L)
    }

    @JvmStatic
    fun setCjyOpenCount(value: Long) {
        cjyOpenCount = value
        getDefaultStore().encode(cjyOpenCountKey, cjyOpenCount)
    }

    private var cjyOpenCount: Long = 0L


    private const val cjyQuestionListKey = "cjy_question_list"

    @JvmStatic
    fun getCjyQuestionList(): String? {
        return getDefaultStore().decodeString(cjyQuestionListKey, "")
    }

    @JvmStatic
    fun setCjyQuestionList(value: String?) {
        cjyQuestionList = value
        getDefaultStore().encode(cjyQuestionListKey, cjyQuestionList)
    }

    private var cjyQuestionList: String? = ""

    private const val cjyQuestionShowedKey = "cjy_question_showed"

    @JvmStatic
    fun getCjyQuestionShowed(): String? {
        // Falls back to the text "[]", an empty JSON array, so a first read still yields
        // well-formed JSON.
        return getDefaultStore().decodeString(cjyQuestionShowedKey, "[]")
    }

    @JvmStatic
    fun setCjyQuestionShowed(value: String?) {
        cjyQuestionShowed = value
        getDefaultStore().encode(cjyQuestionShowedKey, cjyQuestionShowed)
    }

    private var cjyQuestionShowed: String? = "[]"


    /**
     * Only builds per-version key names and touches no store; for example "105" gives
     * "105_click_count", and getClickTimeKey gives "105_click_time".
     */
    fun getClickCountKey(cjyVersionCode: String): String {
        return "${cjyVersionCode}_click_count"
    }

    fun getClickTimeKey(cjyVersionCode: String): String {
        return "${cjyVersionCode}_click_time"
    }


    private const val thirdQuestionShowedTimeKey = "third_question_showed_time"

    /**
     * 第三次问卷显示的时间
     */
    @JvmStatic
    fun getThirdQuestionShowedTime(): Long {
        return getDefaultStore().decodeLong(thirdQuestionShowedTimeKey, 0L)
    }

    @JvmStatic
    fun setThirdQuestionShowedTime(value: Long) {
        thirdQuestionShowedTime = value
        getDefaultStore().encode(thirdQuestionShowedTimeKey, thirdQuestionShowedTime)
    }

    private var thirdQuestionShowedTime: Long = 0L
}
