/*
 * Schedules a scroll of the recommended-app list 100 ms later. It scrolls to recommendOffset when
 * scrollToPosition is false and more than one package is recommended. In every other case it
 * scrolls to position 0.
 */
package com.easy.abroad.fragments

/**
 * 延迟将推荐列表滚动到顶部或指定位置
 * @param scrollToPosition 是否回到顶部
 * @param recommendPackages 包名列表，多于一个时才定位
 * @param recommendOffset 要定位到的位置
 */
public suspend fun scrollToTop(
   fragment: ThirdAppFragment, scrollToPosition: Boolean, recommendPackages: List<String>?, recommendOffset: Int
) {
   if (!scrollToPosition) {
      val packageCount: Int = recommendPackages?.size ?: 0
      if (packageCount > 1) {
         // An offset of -1 or at or past the current data size schedules no scroll. For example,
         // offset 7 with 5 items returns without scrolling.
         if (recommendOffset != -1 && recommendOffset < fragment.binding.recyclerApp.data.size) {
            try {
               fragment.binding.recyclerApp.postDelayed({
                  fragment.binding.recyclerApp.scrollToPosition(recommendOffset)
               }, 100L)
            } catch (e: Exception) {
            }
         }

         return
      }
   }

   fragment.binding.recyclerApp.postDelayed({
      fragment.binding.recyclerApp.scrollToPosition(0)
   }, 100L)
}
