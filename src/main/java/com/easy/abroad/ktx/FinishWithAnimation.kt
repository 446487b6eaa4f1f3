package com.easy.abroad.ktx

import android.app.Activity
import com.easy.abroad.R

/** Closes the activity with the fade transition. */
fun Activity.finishWithAnimation() {
    finish()
    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
}
