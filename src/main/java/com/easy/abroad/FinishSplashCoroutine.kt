/*
 * Finishes the given splash activity on whatever thread calls it.
 */
package com.easy.abroad

fun finishSplashCoroutine(activity: SplashActivity) {
    activity.finish()
}
