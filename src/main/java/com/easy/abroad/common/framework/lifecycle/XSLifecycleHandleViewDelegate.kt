/*
 * Binds a view's ViewModels to the lifecycle owner of its view tree while the view is attached.
 * Creating the delegate registers it as an attach listener. On attach it finds the tree's
 * LifecycleOwner, subscribes one observer, then asks the ViewModelBinder for its ViewModels and
 * binds them. Until binding succeeds, each lifecycle event retries it; detaching clears both flags
 * and removes the observer, so the next attach starts over.
 */
package com.easy.abroad.common.framework.lifecycle

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.blankj.utilcode.util.LogUtils

class XSLifecycleHandleViewDelegate(
        val view: View,
        val lifecycleView: ViewModelBinder,
        val TAG: String = "XSLifecycleHandleViewDelegate"
) : View.OnAttachStateChangeListener {

    /**
     * Keeps addLifecycleOwner from adding the observer more than once between detaches.
     */
    private var isObserverAdded = false
    private var isViewModelAdded = false
    /**
     * Lazy, so the same observer instance is both added and later removed.
     */
    private val lifecycleObserver: LifecycleEventObserver by lazy {
        LifecycleEventObserver { source: LifecycleOwner, event: Lifecycle.Event ->
            LogUtils.dTag(TAG, "addLifecycleOwner lifecycle onStateChanged event==>$event")

            if (!isViewModelAdded) {
                attachLifecycleObserver()
            }

            if (event == Lifecycle.Event.ON_RESUME) {
                if (isViewModelAdded) {
                }
            }
        }
    }

    private var lifecycleOwner: LifecycleOwner? = null

    init {
        LogUtils.dTag(TAG, "init--- --->")
        view.addOnAttachStateChangeListener(this)
    }

    /**
     * add lifecycle owner
     */
    fun addLifecycleOwner(owner: LifecycleOwner) {
        if (isObserverAdded) {
            return
        }
        lifecycleOwner = owner
        isObserverAdded = true
        // addObserver replays events up to the owner's current state, which can re-enter
        // attachLifecycleObserver through the observer before this returns; isObserverAdded is
        // already true by then, so the nested call does not add a second time.
        owner.lifecycle.addObserver(lifecycleObserver)
    }

    fun attachLifecycleObserver() {
        val lifecycleOwner = view.findViewTreeLifecycleOwner()
        if (lifecycleOwner == null) {
            LogUtils.dTag(TAG, "addObserver lifecycleOwner null")
            return
        }
        LogUtils.dTag(TAG, "addObserver isAddedLifecycleObserver $isObserverAdded")
        addLifecycleOwner(lifecycleOwner)
        // A replayed event inside addLifecycleOwner may already have bound the ViewModels.
        if (isViewModelAdded) {
            return
        }

        val queryViewModel = lifecycleView.getViewModels()
        // A null or empty list leaves isViewModelAdded false, so later lifecycle events retry the
        // lookup.
        if (queryViewModel == null || queryViewModel.isEmpty()) {
            LogUtils.dTag(TAG, "addObserver queryViewModel null")
            return
        }

        lifecycleView.bindViewModels(queryViewModel, lifecycleOwner)

        isViewModelAdded = true
        LogUtils.dTag(TAG, "addObserver success --- ---")
    }

    override fun onViewAttachedToWindow(v: View) {
        LogUtils.dTag(TAG, "onViewAttachedToWindow--- --->")
        attachLifecycleObserver()
    }

    override fun onViewDetachedFromWindow(v: View) {
        LogUtils.dTag(TAG, "onViewDetachedFromWindow        removeObserver--- --->")
        isObserverAdded = false
        isViewModelAdded = false
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        lifecycleOwner = null
    }
}
