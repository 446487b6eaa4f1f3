/*
 * Base fragment that inflates a view binding through a subclass hook and scales density with
 * AutoSize before inflating. Once the view exists, it runs the view, listener and data setup hooks
 * in that order. It also times a page session: pageStart records a start time and logs an open.
 * The first call to pageFail or pageEnd logs the elapsed milliseconds, after which all three stop
 * reporting.
 */
package com.easy.abroad.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.easy.abroad.event.trackFragmentClose
import com.easy.abroad.event.trackFragmentEvent
import com.easy.abroad.event.trackFragmentOpen
import me.jessyan.autosize.AutoSize

abstract class BaseCompatFragment<Binding : ViewBinding> : Fragment() {
    lateinit var binding: Binding
    var bound = false
    open fun preCreate() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // preCreate runs before super.onCreate, so subclasses can act before the fragment's own
        // creation work.
        preCreate()
        super.onCreate(savedInstanceState)
    }

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): Binding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (activity != null) {
            AutoSize.autoConvertDensityOfGlobal(activity)
        }
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bound = ::binding.isInitialized
        initViews()
        initListener()
        initData()
    }

    private var startTime = 0L

    // Set once a page result (failure or end) has been reported
    private var reported = false

    open fun initViews(){}
    open fun initListener(){}
    open fun initData(){}

    open fun onPageStop() {

    }

    fun Fragment.pageFail(reason: String? = null) {
        if (!reported) {
            reported = true
            trackFragmentEvent(System.currentTimeMillis() - startTime, reason)
        }
    }

    fun Fragment.pageStart() {
        // pageStart never sets reported, so repeated calls keep resetting startTime until a result
        // is reported.
        if (!reported) {
            startTime = System.currentTimeMillis()
            trackFragmentOpen()
        }
    }

    fun Fragment.pageEnd() {
        if (!reported) {
            reported = true
            trackFragmentClose(System.currentTimeMillis() - startTime)
        }
    }
}
