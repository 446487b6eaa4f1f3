package com.easy.abroad.event

import android.app.Activity

/** The page code of this activity (see [getActivityPageName]). */
val Activity.activityPageName: String
    @JvmName("activityPageNameOf") get() = getActivityPageName()
