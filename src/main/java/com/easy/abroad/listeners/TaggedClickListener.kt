/*
 * Gives View.OnClickListener a default onClick that reads the view's String tag under
 * R.string.label_id_tag and, when one is set, passes it to EventTracker.trackEvent.
 */
package com.easy.abroad.listeners

import android.view.View
import com.easy.abroad.R
import com.easy.abroad.helper.EventTracker

interface TaggedClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        val event = v.getTag(R.string.label_id_tag) as String?
        if (event != null) {
            EventTracker.trackEvent(event)
        }
    }
}
