/*
 * Builds network requests for app listings and owner info, and turns each response into a Flow of
 * its data, or null when the response does not report success. Two of the calls send the sandbox's
 * installed package names to the server as one comma-joined string. The list calls also drive a
 * refresh-state LiveData inherited from BaseRefreshViewModel, posting finish, no-more-data or
 * error states for a list view to observe. Page 1 counts as a refresh and higher pages count as
 * load-more.
 */
package com.easy.abroad.viewmodels

import com.easy.abroad.http.ApiFactory
import com.easy.abroad.ktx.updatePingGoogleFlag
import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.model.OwnerAndAppInfoEntity
import com.easy.abroad.utils.AppPrefs
import com.easy.abroad.viewmodels.state.RefreshPageState
import com.easy.abroad.viewmodels.state.RefreshState
import com.calvitia.sdk.SandboxEngine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class AppViewModel : BaseRefreshViewModel() {
    /**
     * A failed response becomes a null emission rather than an error, so callers must check for
     * null.
     */
    fun fetchOwnerAppInfo(countryId: Int): Flow<OwnerAndAppInfoEntity?> {
        return request {
            // joinToString(",") turns installed packages a and b into the single string "a,b" for
            // the request map.
            val appDownloadedList =  SandboxEngine.getInstance().installedPackageNames.joinToString(",")
            val params = mutableMapOf<String, Any>()
            params["countryId"] = countryId
            params["appDownloadedList"] = appDownloadedList
            ApiFactory.getFileServiceInstance().getOwnerAndDistrictAppInfo(params)
        }.map {
            if (it.isSucceed()) {
                it.data
            } else null
        }
    }

    fun fetchPagedAppList(
        pageNum: Int, countryId: Int, districtId: Int, isRequiredAg: Boolean
    ): Flow<List<BasicAppInfoCard>?> {
        return request {
            val appDownloadedList =  SandboxEngine.getInstance().installedPackageNames.joinToString(",")
            val params = mutableMapOf<String, Any>()
            params["pageNum"] = pageNum
            params["pageSize"] = pageSize
            params["countryId"] = countryId
            params["districtId"] = districtId
            params["appDownloadedList"] = appDownloadedList
            params["isRequiredAg"] = isRequiredAg
            // The region falls back in two steps: -1 means use the saved selection, and if that is
            // also -1 the default region is used. With countryId = -1 and a saved region of 7, the
            // request uses 7.
            var _countryId = if(countryId == -1) AppPrefs.getSelectedRegionId() else countryId
            _countryId = if(_countryId == -1) AppPrefs.DEFAULT_REGION_ID else _countryId
            ApiFactory.getFileServiceInstance().getClassApps(_countryId, districtId)
        }.map {
            // States are posted from it.data before isSucceed is checked, so a response with null
            // data counts as an empty page and posts NO_MORE_DATA.
            val list = it.data

            // Page 1 always ends the refresh and also posts NO_MORE_DATA when fewer than pageSize
            // items come back. Later pages post FINISH_LOAD_MORE only on a full page. With
            // pageSize = 20, a second page of 12 items posts NO_MORE_DATA.
            if (pageNum == 1) {
                mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.FINISH_REFRESH))
                if ((list?.size ?: 0) < pageSize) {
                    mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.NO_MORE_DATA))
                }
            } else {
                if ((list?.size ?: 0) >= pageSize) {
                    mutableRefreshStateLiveData.postValue(
                        RefreshPageState(
                            RefreshState.FINISH_LOAD_MORE
                        )
                    )
                } else {
                    mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.NO_MORE_DATA))
                }
            }

            if (it.isSucceed()) {
                val result = it.data
                // updatePingGoogleFlag is called only on a non-null list, and that same list is
                // then emitted.
                result?.let { list -> list.updatePingGoogleFlag() }
                result
            } else null
        }.catch {
            mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.ERR_RESET_REFRESH))
        }
    }

    /**
     * Treats the single response as a complete first page. FINISH_REFRESH is always posted, then
     * NO_MORE_DATA when fewer than pageSize items arrive, for example 5 items with pageSize 20.
     */
    fun fetchAppList(
        countryId: Int,
        districtId: Int
    ): Flow<List<BasicAppInfoCard>?> {
        return request {
            ApiFactory.getFileServiceInstance().getClassApps(countryId, districtId)
        }.map {
            val list = it.data
            mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.FINISH_REFRESH))
            if ((list?.size ?: 0) < pageSize) {
                mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.NO_MORE_DATA))
            }
            if (it.isSucceed()) {
                val result = it.data
                result?.let { list -> list.updatePingGoogleFlag() }
                result
            } else null
        }.catch {
            mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.ERR_RESET_REFRESH))
        }
    }

    /**
     * Follows the same page-1-versus-later state rules as fetchPagedAppList. It has no catch, so
     * errors here are not turned into ERR_RESET_REFRESH, and updatePingGoogleFlag is not applied
     * to the results.
     */
    fun fetchLoadMoreAppList(
        pageNum: Int
    ): Flow<List<BasicAppInfoCard>?> {
        return request {
            val appDownloadedList =  SandboxEngine.getInstance().installedPackageNames.joinToString(",")
            val params = mutableMapOf<String, Any>()
            params["pageNum"] = pageNum
            params["pageSize"] = pageSize
            params["appDownloadedList"] = appDownloadedList
            ApiFactory.getFileServiceInstance().getAppInnerRecommendList(params)
        }.map {
            val list = it.data

            if (pageNum == 1) {
                mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.FINISH_REFRESH))
                if ((list?.size ?: 0) < pageSize) {
                    mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.NO_MORE_DATA))
                }
            } else {
                if ((list?.size ?: 0) >= pageSize) {
                    mutableRefreshStateLiveData.postValue(
                        RefreshPageState(
                            RefreshState.FINISH_LOAD_MORE
                        )
                    )
                } else {
                    mutableRefreshStateLiveData.postValue(RefreshPageState(RefreshState.NO_MORE_DATA))
                }
            }
            if (it.isSucceed()) it.data else null
        }
    }

    /**
     * Emits the data of hasOneMoreGpAppByCountry for countryId, or null when the response is not a
     * success; no refresh state is posted.
     */
    fun fetchBooleanResult(countryId: Int): Flow<Boolean?> {
        return request {
            ApiFactory.getFileServiceInstance().hasOneMoreGpAppByCountry(countryId)
        }.map {
            if (it.isSucceed()) it.data else null
        }
    }
}
