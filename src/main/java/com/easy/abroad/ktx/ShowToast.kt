package com.easy.abroad.ktx

/** Shows [message] as a toast, the same as [String.showToast] with its defaults. */
fun showToast(message: String) = message.showToast()
