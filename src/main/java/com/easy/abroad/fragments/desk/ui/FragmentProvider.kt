package com.easy.abroad.fragments.desk.ui

import androidx.fragment.app.Fragment

/**
 * 提供器类：将 Fragment 实例包装为生产者函数。
 * Provider class: wraps a Fragment instance into a producer function.
 */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same captured instance on every call, never a new one.
     */
    override fun invoke(): Fragment = fragment
}
