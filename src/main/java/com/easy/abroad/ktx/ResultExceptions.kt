package com.easy.abroad.ktx

/** The failure a boxed [Result] holds, for Java callers that cannot reach Result's own members. */
fun exceptionOf(result: Any?): Throwable? = (result as? Result<*>)?.exceptionOrNull()
