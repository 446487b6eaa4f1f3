/*
 * Turns off the fragment's animator, then opens the detail page for the card from the given
 * activity. The card carries the card page source, and the detail page source is passed
 * separately.
 */
package com.easy.abroad.fragments

import androidx.fragment.app.FragmentActivity
import com.easy.abroad.activities.AppDetailActivity
import com.easy.abroad.event.PageSource
import com.easy.abroad.model.BasicAppInfoCard

public class ShowActivityLambda(private val fragment: ThirdAppFragment, private val activity: FragmentActivity, private val card: BasicAppInfoCard) : kotlin.Function0<kotlin.Unit> {
   public override fun invoke() {
      fragment.setAnimatorIsAble(false)
      // apply returns the same card object, so the caller's card keeps the new pageSource.
      AppDetailActivity.Companion.start(activity, card.apply {
         pageSource = PageSource.THIRD_APP_CARD.getValue()
      }, PageSource.THIRD_APP_DETAIL.getValue())
   }
}
