/*
 * Keeps the app's settings state: theme mode, region, and two one-time flags. They are stored in
 * an MMKV store with ID "settings" and exposed as LiveData. A theme change applies night mode
 * through AppCompatDelegate, then saves and posts the mode, and reapplyTheme replays the current
 * value. Two fetches run in viewModelScope: one posts the desk config, and the other writes the
 * desk style type and its enabled flag into the default MMKV store, then copies the style into
 * CommonConfig. Errors in either fetch are printed and otherwise ignored.
 */
package com.easy.abroad.viewmodels

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.easy.abroad.fragments.desk.DeskStorageKeys
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.CommonConfig
import com.easy.abroad.manager.RegionManager
import com.easy.abroad.model.DeskConfigInfo
import com.easy.abroad.model.RegionItem
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

class SettingsViewModel : ViewModel() {

    private val mmkv: MMKV = MMKV.mmkvWithID("settings")
    /**
     * Built on first access from the stored theme, or -1 when none was saved; the public getter
     * hands out this same mutable LiveData.
     */
    private val _theme by lazy { MutableLiveData<Int>(mmkv.getInt(THEME, -1)) }
    private val _deskConfig = MutableLiveData<DeskConfigInfo>()
    val deskConfigLiveData get() = _deskConfig
    val themeLiveData: MutableLiveData<Int>
        get() = _theme
    /**
     * The starting value is whatever RegionManager.region holds when the property is first read.
     */
    private val _region by lazy { MutableLiveData<RegionItem?>(RegionManager.region) }
    val regionLiveData: MutableLiveData<RegionItem?>
        get() = _region

    fun isAutoStartClicked(): Boolean = mmkv.getBoolean(AUTO_START_CLICKED, false)
    fun isWhitelistClicked(): Boolean = mmkv.getBoolean(WHITELIST_CLICKED, false)

    fun markAutoStartClicked() { mmkv.putBoolean(AUTO_START_CLICKED, true) }
    fun markWhitelistClicked() { mmkv.putBoolean(WHITELIST_CLICKED, true) }

    fun setTheme(mode: Int) {
        applyNightMode(mode)
        mmkv.putInt(THEME, mode)
        // postValue delivers later on the main thread, so _theme.value can still hold the old mode
        // right after this call.
        _theme.postValue(mode)
    }

    fun selectRegion(item: RegionItem?) {
        // The LiveData only changes when saveRegion returns true; otherwise observers keep the
        // previous region.
        if (RegionManager.saveRegion(item)) {
            _region.postValue(item)
        }
    }

    fun reapplyTheme() {
        // Uses the same -1 fallback as the stored default when no value has been set yet.
        applyNightMode(_theme.value ?: -1)
    }

    fun applyNightMode(mode: Int) {
        AppCompatDelegate.setDefaultNightMode(mode)
    }



    fun fetchDeskConfig() {
        viewModelScope.launch {
            try {
                val response = ApiFactory.getFileServiceInstance().getAppPageConfig()
                // A failed response or null data leaves deskConfigLiveData unchanged.
                if (response.isSucceed()) {
                    response.getData()?.let {
                        _deskConfig.postValue(it)
                    }
                }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


    fun fetchLaunchPage() {
        viewModelScope.launch {
            try {
                val response = ApiFactory.getFileServiceInstance().getLaunchPageInfo()
                if (response.isSucceed()) {
                    response.getData()?.let {
                        // 根据 appPageConfigEnabled 处理样式
                        if (!it.appPageConfigEnabled) {
                            // While disabled, every fetch overwrites the stored style with 2,
                            // discarding any earlier value.
                            val mmkv = MMKV.defaultMMKV()
                            mmkv.putInt(DeskStorageKeys.deskStyleTypeKey, 2)
                        } else {
                            // 首次设置时应用后台配置，之后不覆盖已保存的设置
                            val mmkv = MMKV.defaultMMKV()
                            // -1 marks "never stored", so the server value is written only once.
                            // For example, a first fetch with appPageConfig 3 stores 3, and a
                            // later fetch with 1 keeps 3. cachedLevel is then read back from
                            // storage, defaulting to 2.
                            val isFirstAppPageConfig = mmkv.getInt(DeskStorageKeys.deskStyleTypeKey, -1) == -1
                            if (isFirstAppPageConfig) {
                                MMKV.defaultMMKV().putInt(DeskStorageKeys.deskStyleTypeKey, it.appPageConfig)
                            }
                        }
                        // 将样式类型设置到 CommonConfig
                        CommonConfig.cachedLevel = MMKV.defaultMMKV().decodeInt(DeskStorageKeys.deskStyleTypeKey, 2)

                        // 保存 appPageConfigEnabled
                        MMKV.defaultMMKV().putBoolean(DeskStorageKeys.appPageConfigKey, it.appPageConfigEnabled)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Keys inside the "settings" MMKV store.
     */
    companion object {
        private const val THEME = "theme"
        private const val AUTO_START_CLICKED = "clicked_auto_start"
        private const val WHITELIST_CLICKED = "clicked_background_whitelist"
    }
}
