/*
 * Returns the fragment it wraps each time it is invoked, as a zero-argument producer.
 */
package com.easy.abroad.fragments

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
