/*
 * Fetches time zone groups from a remote service, stores them with AppDataStore, and on an
 * exception falls back to that stored copy. buildTimeZoneItems then flattens the groups into one
 * row list and posts it to timeZones, which the UI observes through getTimeZoneData.
 */
package com.easy.abroad.activities.login.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.easy.abroad.R
import com.easy.abroad.http.ApiFactory
import com.easy.abroad.livedata.NoStickMutableLiveData
import com.easy.abroad.model.response.PositionType
import com.easy.abroad.model.response.TimeZoneLetterBean
import com.easy.abroad.model.response.TimeZoneModel
import com.easy.abroad.utils.mmkv.AppDataStore
import com.easy.abroad.viewmodels.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TimeZoneListViewModel:BaseViewModel() {
    //时区列表数据
    @JvmField
    val timeZones:NoStickMutableLiveData<ArrayList<TimeZoneModel>> = NoStickMutableLiveData()

    fun getTimeZoneData(): LiveData<ArrayList<TimeZoneModel>> = timeZones

    //加载时区列表
    fun loadTimeZones() {
        viewModelScope.launch(Dispatchers.IO) {
            viewModelScope.launch(Dispatchers.IO) {
                var dataList  = mutableListOf<TimeZoneLetterBean>()
                try {
                    ApiFactory.getFileServiceInstance().getOverseasSmsCodePrefix().let { response->
                        if (response.isSucceed()){
                           response.getData()?.let {
                               AppDataStore.setTimeZoneList(it.toMutableList())
                               // dataList is replaced only when the call succeeds with non-null
                               // data; an unsuccessful response that throws no exception leaves it
                               // empty, so an empty list is posted.
                               dataList = it.toMutableList()

                           }

                        }
                    }
                } catch (e: Exception) {
                    //网络异常 发生错误 取本地历史缓存数据
                   dataList = AppDataStore.getTimeZoneList()?.toMutableList()?: mutableListOf()

                }
                buildTimeZoneItems(dataList)
            }
        }

    }
    fun buildTimeZoneItems(dataList: List<TimeZoneLetterBean>?) {
        val list = arrayListOf<TimeZoneModel>()
           // Groups with a null or empty time zone list are skipped entirely, so no header row
           // appears for them.
           dataList?.forEach { item ->
                if (item.timeZoneVoList.isNullOrEmpty()){
                    return@forEach
                }
                list.add(TimeZoneModel(R.layout.item_time_zone_first_letter, item.orderBy, positionType = PositionType.first))
                //按区域名字母分组
               //按序列被存贮
               item.timeZoneVoList?.forEachIndexed { index, t ->
                    when(index){
                        0->PositionType.first
                        item.timeZoneVoList!!.size-1->PositionType.last
                        else ->PositionType.middle
                    }
                    val re=  TimeZoneModel(R.layout.item_time_zone, timeZone = t, positionType = when{
                        // The position decides row decoration: a group of three gives first,
                        // middle, last, while a one-item group matches both index 0 and the last
                        // index, so that case is checked first to yield one.
                        index==0 && item.timeZoneVoList!!.size-1==0->PositionType.one
                        index==0->PositionType.first
                        index==item.timeZoneVoList!!.size-1->PositionType.last
                        else ->PositionType.middle
                       })
                    list.add(re)
                }


            }
        setTimeZones(list)
    }

    fun setTimeZones(data:ArrayList<TimeZoneModel>) {
        // postValue is used because this runs on an IO dispatcher thread, and setValue must be
        // called on the main thread.
        timeZones.postValue(data)
    }

}
