/*
 * Gives eight StateListener callbacks empty bodies, so a subclass of this open class can override
 * only the events it cares about.
 */
package com.easy.abroad.app

import com.easy.abroad.listeners.StateListener

open class EmptyAppListener : StateListener {
    override fun onStart() {
    }

    override fun onFinish() {
    }

    override fun onResult(result: Boolean?) {
    }

    override fun onProgress(progress: Int) {
    }

    override fun onRetry() {
    }

    override fun onCancel() {
    }

    override fun onDataChanged(code: Int, msg: Any) {
    }

    override fun onVisibilityChanged(isVisibility: Boolean) {
    }
}
