package com.easy.abroad.ktx

import android.os.Build
import com.easy.abroad.model.BasicAppInfoCard

/** The app can't run here: its model is disabled for this device, or it needs a newer Android. */
fun BasicAppInfoCard.isUnsupported(): Boolean =
    modelDisabled == true || minSdk.unboxOrZero() > Build.VERSION.SDK_INT

val BasicAppInfoCard.isUnsupported: Boolean
    @JvmName("isUnsupportedCard") get() = isUnsupported()

@JvmName("isUnsupportedOf")
fun isUnsupported(card: BasicAppInfoCard): Boolean = card.isUnsupported()
