/*
 * Records an app info id with start and end times and an optional card.
 */
package com.easy.abroad.model

data class MonitorBean(var appInfoId: Int = 0, var startTime: Long = 0, var endTime: Long = 0, var data: BasicAppInfoCard? = null)
