/*
 * Interface for views that accept bound data; binding does nothing by default.
 */
package com.easy.abroad.mine.ext

interface DataBindable {
    fun bind(vararg data: Any) {
    }
}
