/*
 * Runs the suspending block once and emits whatever it returns.
 */
package com.easy.abroad.account

import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Any?>.emitRequestGp(crossinline block:suspend ()->Any?){
    emit(block.invoke())
}
