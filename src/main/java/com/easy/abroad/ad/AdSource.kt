package com.easy.abroad.ad

/**
 * 各广告位（advertising_location）最近一次取到的广告，由 [AdViewModel.requestAd] 填充
 */
object AdSource {
    /** 1 启动页，2 资讯 / 悬浮，3 启动应用 */
    val AD_MAP = HashMap<Int, AdEntity?>()

    /** 本次运行是否已展示过资讯位广告 */
    @JvmStatic
    var isShowedInfoAd = false
}
