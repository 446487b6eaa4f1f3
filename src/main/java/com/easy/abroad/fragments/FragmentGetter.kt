/*
 * Returns the wrapped fragment itself each time it is invoked.
 */
package com.easy.abroad.fragments

import androidx.fragment.app.Fragment

class FragmentGetter(private val fragment:Fragment):()->Fragment{
    override fun invoke(): Fragment =fragment

}
