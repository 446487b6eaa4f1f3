/*
 * Turns off the fragment's animator, then opens the detail page with a transition that starts from
 * the given ImageView. The card is tagged with the card page source, and the detail source is
 * passed alongside it.
 */
package com.easy.abroad.fragments

import android.widget.ImageView
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.event.PageSource
import com.easy.abroad.model.BasicAppInfoCard

public class ShowDetailLambda(private val fragment: ThirdAppFragment, private val view: ImageView, private val card: BasicAppInfoCard) : kotlin.Function0<kotlin.Unit> {
   public override fun invoke() {
      fragment.setAnimatorIsAble(false)
      AppDetailActivity.Companion.startWithTransition(
         view, null, card.apply {
            pageSource = PageSource.THIRD_APP_CARD.getValue()
         }, PageSource.THIRD_APP_DETAIL.getValue()
      )
   }
}
