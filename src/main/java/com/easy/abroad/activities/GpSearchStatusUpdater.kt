/*
 * Maps a numeric Play search mode onto the activity's status banner. It stores the mode on the
 * activity, sets the banner's visibility, message text, animation and Google tips view for that
 * mode, then fits the app list's padding to the result. Mode 0 shows the tips prompt with the
 * Google hint, and 1 shows the searching text with the animation. Modes 3 to 5 show error texts,
 * while 2 or any unrecognised value hides the banner. The collectors read the stored mode back to
 * decide whether later results are shown.
 */
package com.easy.abroad.activities

import android.view.View
import com.easy.abroad.R

class GpSearchStatusUpdater(
    private val status: Int,
    private val activity: SearchAppActivity
) {
    fun update() {
        // 99 only hides the status layout and leaves the stored mode untouched
        if (status == 99) {
            activity.binding.layoutGpSearchStatus.visibility = View.GONE
            return
        }

        // Stored before the switch so that collectors checking gpSearchStatus see the new mode.
        // Unrecognised values such as 7 are stored too, even though they only hide the banner.
        activity.gpSearchStatus = status
        when (activity.gpSearchStatus) {
            0 -> {
                activity.binding.layoutGpSearchStatus.visibility = View.VISIBLE
                activity.binding.tvGpSearchStatus.text =
                    activity.getString(R.string.string_gp_search_tips)
                activity.binding.lottieview.visibility = View.GONE
                activity.binding.tvGpSearchGoogleTips.visibility = View.VISIBLE
            }
            // Besides hiding the banner, mode 2 clears the message text, which no error mode does.
            2 -> {
                activity.binding.layoutGpSearchStatus.visibility = View.GONE
                activity.binding.tvGpSearchStatus.text = null
                activity.binding.lottieview.visibility = View.GONE
                activity.binding.tvGpSearchGoogleTips.visibility = View.GONE
            }
            3 -> {
                activity.binding.layoutGpSearchStatus.visibility = View.VISIBLE
                activity.binding.tvGpSearchStatus.text =
                    activity.getString(R.string.string_gp_search_error_gfwed)
                activity.binding.lottieview.visibility = View.GONE
                activity.binding.tvGpSearchGoogleTips.visibility = View.GONE
            }
            4 -> {
                activity.binding.layoutGpSearchStatus.visibility = View.VISIBLE
                activity.binding.tvGpSearchStatus.text =
                    activity.getString(R.string.string_gp_search_error_data_null)
                activity.binding.lottieview.visibility = View.GONE
                activity.binding.tvGpSearchGoogleTips.visibility = View.GONE
            }
            5 -> {
                activity.binding.layoutGpSearchStatus.visibility = View.VISIBLE
                activity.binding.tvGpSearchStatus.text =
                    activity.getString(R.string.string_gp_search_error_click_tips)
                activity.binding.lottieview.visibility = View.GONE
                activity.binding.tvGpSearchGoogleTips.visibility = View.GONE
            }

            // Only mode 1 shows the loading animation, so every other branch that sets views must
            // keep hiding it.
            1 -> {
                activity.binding.layoutGpSearchStatus.visibility = View.VISIBLE
                activity.binding.tvGpSearchStatus.text =
                    activity.getString(R.string.string_gp_search_searching)
                activity.binding.lottieview.visibility = View.VISIBLE
                activity.binding.tvGpSearchGoogleTips.visibility = View.GONE
            }

            else -> {
                activity.binding.layoutGpSearchStatus.visibility = View.GONE
            }
        }

        // Top padding is always dp_12, and bottom padding is dp_64 only while the banner is
        // visible. For example, mode 3 gives dp_12 and dp_64, while mode 2 gives dp_12 and 0. The
        // early return for 99 skips this step, so the padding keeps the values set by the previous
        // call.
        activity.binding.recyclerAppList.setPadding(
            0,
            activity.resources.getDimensionPixelSize(R.dimen.dp_12),
            0,
            if (activity.binding.layoutGpSearchStatus.visibility == View.VISIBLE)
                activity.resources.getDimensionPixelSize(R.dimen.dp_64)
            else 0
        )
    }
}
