/*
 * Function object returning, on every call, the fragment it was built with.
 */
package com.easy.abroad.fragments

import androidx.fragment.app.Fragment

internal class FragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
