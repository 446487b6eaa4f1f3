/*
 * Writes service details for one app card into a tracking map. These are the card's name when it
 * is non-null, a fixed channel value from ServiceChannel.MY_APPLICATIONS, and the serviceType
 * given at construction, or an empty string when that is null. Implementing the function type lets
 * an instance be passed as a (map, card) callback.
 */
package com.easy.abroad.fragments.desk.ui

import com.easy.abroad.event.ServiceChannel
import com.easy.abroad.model.BasicAppInfoCard

/**
 * 服务信息上报适配器
 *
 * 将服务名、渠道、类型写入上报参数映射表。
 *
 * @property serviceType 服务类型
 */
class ServiceInfoTracker(private val serviceType: String?) : (MutableMap<String, String>, BasicAppInfoCard) -> Unit {

    /**
     * 服务信息上报适配器
     *
     * 从应用卡片中提取服务名、渠道、类型，写入上报参数映射
     *
     * @param trackEventMap 上报参数映射表
     * @param card 应用信息卡片数据
     */
    fun trackServiceInfo(
        trackEventMap: MutableMap<String, String>,
        card: BasicAppInfoCard
    ) {
        // 设置服务名
        card.name?.let { it ->
            trackEventMap["serviceName"] = it
        }
        // 设置服务渠道（我的应用）
        trackEventMap["serviceChannel"] = ServiceChannel.MY_APPLICATIONS.value
        // 设置服务类型
        trackEventMap["serviceType"] = serviceType?: ""
    }

    /**
     * A null card name leaves any earlier serviceName in the map untouched.
     */
    override fun invoke(p1: MutableMap<String, String>, p2: BasicAppInfoCard) {
        // 添加上报的参数
        trackServiceInfo(p1, p2)
    }

}
