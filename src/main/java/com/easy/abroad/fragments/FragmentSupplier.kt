/*
 * Wraps one fragment as a no-argument function that returns that same instance on every call.
 */
package com.easy.abroad.fragments

import androidx.fragment.app.Fragment

class FragmentSupplier(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
