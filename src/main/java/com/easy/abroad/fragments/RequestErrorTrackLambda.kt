/*
 * Copies the page state's error message into a tracking-event map and sets a fixed extras label
 * for this request failure.
 */
package com.easy.abroad.fragments

import com.easy.abroad.viewmodels.state.PageState

object RequestErrorTrackLambda : (MutableMap<String, String>, PageState) -> Unit {
    override fun invoke(trackEventMap: MutableMap<String, String>, model: PageState) {
        trackEventMap["errorMessage"] = model.throwableMsg
        trackEventMap["trackExtras"] = "应用页接口请求失败1"
    }
}
