/*
 * Re-enables the fragment's animator, first waiting one second when the flag's element is true.
 */
package com.easy.abroad.fragments

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun delayedRefresh(hasForwardNav: Ref.BooleanRef, fragment: ThirdAppFragment) {
    if (hasForwardNav.element) {
        delay(1000L)
    }
    fragment.setAnimatorIsAble(true)
}
