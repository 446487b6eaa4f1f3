package com.easy.abroad.model

/**
 * 分段列表数据
 * @property id Int
 * @property name String?
 * @property coverPicUrl String?
 * @property seq Int
 * @property appList List<BasicAppInfoCard>?
 */
data class AppZoneEntity(
    val id:Int=0,
    val name:String?="",
    val coverPicUrl:String?="",
    val seq:Int=0,
    val appList:List<BasicAppInfoCard>?=null
)
