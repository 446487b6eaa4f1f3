/*
 * Represents one row of a home list as a single class told apart by viewType: title, data, empty
 * or retry. Each companion factory fills only the fields its kind uses and passes null for the
 * rest, so callers should check the matching is…Item predicate before reading item, onlineInfo,
 * title or viewHeight.
 */
package com.easy.abroad.model

import com.easy.abroad.response.RecommendAppItem

class HomeAppItem(
    val item: PackageWrapperInfo?,
    val onlineInfo: RecommendAppItem?,
    val title: String?,
    val viewType: Int,
    val viewHeight: Int?
) {

    fun isTitleItem(): Boolean {
        return VIEW_TYPE_TITLE == viewType
    }

    fun isDataItem(): Boolean {
        return VIEW_TYPE_DATA == viewType
    }

    fun isEmptyItem(): Boolean {
        return VIEW_TYPE_EMPTY == viewType
    }

    fun isRetryItem(): Boolean {
        return VIEW_TYPE_RETRY == viewType
    }

    companion object {

        const val VIEW_TYPE_TITLE = 1

        /**
         * Data rows use 0 while the other kinds use 1 to 3; a viewType outside 0..3 makes all four
         * predicates return false.
         */
        const val VIEW_TYPE_DATA = 0

        const val VIEW_TYPE_EMPTY = 2

        const val VIEW_TYPE_RETRY = 3

        /**
         * viewHeight may be left out, so createEmptyItem() builds an empty row with a null height.
         */
        fun createEmptyItem(viewHeight: Int? = null): HomeAppItem {
            return HomeAppItem(
                null,
                null,
                null,
                VIEW_TYPE_EMPTY,
                viewHeight,
            )
        }

        fun createRetryItem(viewHeight: Int? = null): HomeAppItem {
            return HomeAppItem(
                null,
                null,
                null,
                VIEW_TYPE_RETRY,
                viewHeight
            )
        }

        fun createDataItem(item: PackageWrapperInfo?): HomeAppItem {
            return HomeAppItem(
                item,
                null,
                null,
                VIEW_TYPE_DATA,
                null
            )
        }

        fun createTitleItem(title: String?): HomeAppItem {
            return HomeAppItem(
                null,
                null,
                title,
                VIEW_TYPE_TITLE,
                null
            )
        }

        /**
         * Unlike the one-argument overload, this also stores the online RecommendAppItem, and
         * either argument may be null.
         */
        fun createDataItem(
            onlineInfo: RecommendAppItem?,
            info: PackageWrapperInfo?
        ): HomeAppItem {
            return HomeAppItem(
                info,
                onlineInfo,
                null,
                VIEW_TYPE_DATA,
                null
            )
        }
    }
}
