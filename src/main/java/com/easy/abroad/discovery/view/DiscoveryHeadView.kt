/*
 * A vertical header layout that inflates its own binding into itself and acts as a
 * ViewModelBinder. Its lifecycle delegate is created at construction with this view as both view
 * and binder. getViewModels resolves the FragmentActivity behind the view's context and returns
 * the HomeViewModel obtained for that activity, or an empty list when no such activity is found.
 */
package com.easy.abroad.discovery.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import com.easy.abroad.common.framework.lifecycle.LifecycleProviders.ActivityFactoryProvider
import com.easy.abroad.common.framework.lifecycle.LifecycleProviders.ActivityStoreProvider
import com.easy.abroad.common.framework.lifecycle.ViewModelBinder
import com.easy.abroad.common.framework.lifecycle.XSLifecycleHandleViewDelegate
import com.easy.abroad.databinding.XsViewDiscoveryHeadBinding
import com.easy.abroad.mine.ext.findFragmentActivity
import com.easy.abroad.mine.view.XSShapeLinearLayout
import com.easy.abroad.viewmodels.HomeViewModel

/**
 *  desc : discovery headview
 */
class DiscoveryHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : XSShapeLinearLayout(context, attrs, defStyleAttr), ViewModelBinder{

    val TAG = "Discovery_HeadView"

    /**
     * Inflated with this view as the parent, so the layout's children are attached during
     * construction, before the init block below sets the orientation.
     */
    val binding: XsViewDiscoveryHeadBinding =
        XsViewDiscoveryHeadBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    /**
     * Property initializers and init blocks run in declaration order, so the delegate is built
     * only after binding and orientation are in place.
     */
    private val lifecycleBinding = getHelper()

    /**
     * Each call constructs a new delegate; only the one made at construction is kept, in
     * lifecycleBinding.
     */
    override fun getHelper(): XSLifecycleHandleViewDelegate {
        return XSLifecycleHandleViewDelegate(this, this, TAG)
    }

    override fun getViewModels(): List<ViewModel> {
        val viewModels = arrayListOf<ViewModel>()

        var activity = context ?: (this as Any).let {
           if (it is Activity) {
                it
            } else {
                (it as? Fragment)?.context
            }
        }

        // findFragmentActivity may yield null, and that null carries through to homeViewModel.
        val fragmentActivity = (activity)?.let {
            activity?.findFragmentActivity()
        }

        val homeViewModel =
            fragmentActivity?.let {
                // The store and factory are supplied for the resolved activity, so HomeViewModel
                // is looked up in that activity's scope rather than created for this view.
                ViewModelLazy(HomeViewModel::class, ActivityStoreProvider(it),
                    ActivityFactoryProvider(it)).value }

        // With no FragmentActivity the list comes back empty rather than failing.
        if (homeViewModel != null) {
            viewModels.add(homeViewModel)
        }

        return viewModels
    }

    override fun bindViewModels(viewModelList: List<ViewModel>, owner: LifecycleOwner) {
        TODO("Not yet implemented")
    }

}
