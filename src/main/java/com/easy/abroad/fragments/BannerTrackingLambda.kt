/*
 * Copies the captured banner's forward URL, id and stay length into the tracking event map; the
 * item argument passed to invoke is not used.
 */
package com.easy.abroad.fragments

import com.easy.abroad.model.BannerCard

public class BannerTrackingLambda(private val banner: BannerCard) :
   Function2<MutableMap<String, String?>, BannerCard, Unit> {
   public override fun invoke(trackEventMap: MutableMap<String, String?>, item: BannerCard) {
      trackEventMap.put("url", banner.forwardUrl)
      trackEventMap.put("carouselId", banner.id.toString())

      // A null stayLength falls back to "5", so carouselTime is never null when it is stored.
      var carouselTime: String? = banner.stayLength?.toString()
      if (carouselTime == null) {
         carouselTime = "5"
      }

      trackEventMap.put("carouselTime", carouselTime)
   }
}
