/*
 * Lazily builds one T from the supplied constructor lambda, checking twice around a lock on the
 * holder; every later call returns that first value.
 */
package com.easy.abroad.account.data

class SingletonHolder<out T, in A> {

    @Volatile
    private var instance: T? = null
    private lateinit var constructorEmpty: () -> T
    private lateinit var constructor1: (A) -> T

    constructor(constructor: (A) -> T) {
        this.constructor1 = constructor
    }

    constructor(constructor: () -> T) {
        this.constructorEmpty=constructor
    }

    fun with(arg: A): T =
        instance ?: synchronized(this) {
            // Once an instance exists, later calls ignore arg.
            instance ?: constructor1(arg).also {
                instance = it
            }
        }

    fun with(): T =
        instance ?: synchronized(this) {
            instance ?: constructorEmpty().also {
                instance = it
            }
        }
}
