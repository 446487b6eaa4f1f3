/*
 * Turns the activity's handleAppDetail into a function value that passes each received page bean
 * straight to it.
 */
package com.easy.abroad.activities

import com.easy.abroad.model.AppDetailPageBean

class AppDetailPageHandler(private val activity: AppDetailActivity) : (AppDetailPageBean) -> Unit {
    override fun invoke(pageBean: AppDetailPageBean) {
        activity.handleAppDetail(pageBean)
    }
}
