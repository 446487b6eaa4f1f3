package com.easy.abroad.model

/**
 * 搜索结果
 * @property searchType Int?
 * @property oneDistrictId String?
 * @property twoDistrictId String?
 * @property countryName String?
 * @property recommendList List<BasicAppInfoCard>?
 * @property appList List<BasicAppInfoCard>?
 */
data class AppSearchEntity(
    val searchType: Int?=-1,
    val oneDistrictId: String?="",
    val twoDistrictId: String?="",
    val countryName: String?=null,
    val recommendList: List<BasicAppInfoCard>?=null,
    val appList: List<BasicAppInfoCard>?=null
)
