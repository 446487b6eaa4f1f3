/*
 * Keeps search terms as one string set under SEARCH_KEY in its own MMKV store. Each change reads
 * the whole set, edits a mutable copy and writes the whole set back.
 */
package com.easy.abroad.helper

import com.tencent.mmkv.MMKV

object SearchHistory {
    private val searchHistoryStore = MMKV.mmkvWithID("SEARCH_APP_HISTORY")

    fun clearHistory() {
        // clearAll wipes every key in this MMKV instance, not only SEARCH_KEY.
        searchHistoryStore.clearAll()
    }

    fun removeHistory(history: String) {
        // Removing a term that is not present still rewrites the unchanged set.
        val set = searchHistoryStore.decodeStringSet("SEARCH_KEY")?.toMutableSet() ?: mutableSetOf()
        set.remove(history)
        searchHistoryStore.encode("SEARCH_KEY", set)
    }

    fun getHistory(): MutableList<String> {
        val set = searchHistoryStore.decodeStringSet("SEARCH_KEY")?.toList() ?: listOf()
        // The result follows the iteration order of the decoded set, reversed.
        return set.reversed().toMutableList()
    }

    fun addHistory(history: String) {
        val set = searchHistoryStore.decodeStringSet("SEARCH_KEY")?.toMutableSet() ?: mutableSetOf()
        // Because this is a set, an existing term is never duplicated; removing and re-adding it
        // leaves the contents the same.
        if(set.contains(history)) {
            set.remove(history)
        }
        set.add(history)
        searchHistoryStore.encode("SEARCH_KEY", set)
    }
}
