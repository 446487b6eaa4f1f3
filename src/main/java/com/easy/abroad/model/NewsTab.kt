/*
 * Describes a news tab with an id, an order number, a name and a mutable selection flag.
 */
package com.easy.abroad.model

import java.io.Serializable

data class NewsTab(val id: Int, val orderNum: Int, val name:String = "",var select: Boolean) : Serializable
