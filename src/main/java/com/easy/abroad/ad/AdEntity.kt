package com.easy.abroad.ad

/**
 * 启动广告的数据
 * */
data class AdEntity(
    val id:Int = -1,//广告id
    val type:Int=-1,//广告类型
    val materialFileUrl:String? = null,//素材下载地址
    val materialFileType:String? = null,//素材文件类型 gif jpg png webp 3gp flv mkv mp4
    val materialFileWidth:Int=0,//素材宽度
    val materialFileHeight:Int=0,//素材高度
    val redirectUrl:String? = null,//跳转链接广告点击后跳转的地址
    val autoCloseTime: Int=3000, //启动广告自动关闭时间
    val enabled: Boolean = false //是否显示广告

){
    /**
     * Matching is exact and case-sensitive: "JPG" or a null type makes all three checks false, and
     * "gif" counts only for isGif.
     */
    fun isImage()= when(materialFileType){
        "jpg","png","webp" -> true
        else -> false
    }

    fun isGif()= "gif" == materialFileType

    fun isVideo()= when(materialFileType){
        "3gp","flv","mkv","mp4" -> true
        else -> false
    }
}
