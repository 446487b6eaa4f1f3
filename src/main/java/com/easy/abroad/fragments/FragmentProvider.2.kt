package com.easy.abroad.fragments

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) :
    Function0<Fragment> {
    /**
     * Returns the same fragment instance on every call.
     */
    override fun invoke(): Fragment = fragment
}
