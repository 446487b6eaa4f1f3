/*
 * Keeps the stored desk layout (pages of app cards) and a separate list of package names in
 * AppDataStore, and keeps the two consistent. Removing a card or saving a layout writes the full
 * page list first and then prunes the package-name list down to names that still appear on some
 * page. Saves remove duplicate packages, keep the first occurrence and drop pages that end up
 * empty. The lookup helpers scan pages in order and return the page and item indexes of a match.
 */
package com.easy.abroad.fragments.desk.drag

import com.easy.abroad.model.BasicAppInfoCard
import com.easy.abroad.utils.mmkv.AppDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DragCardManager {

    /** 达到上限（20）时返回 true */
    fun List<*>.isOverLimit(): Boolean =
        this.size >= 20

    /** 删除一个：更新列表并在卸载列表存在即时清理 */
    fun removeCardByPackage(pkgName: String) {
        // Each stored page is copied into a mutable list so one card can be removed before the
        // whole layout is written back.
        val srcAll = AppDataStore.getDeskAppListAll()?.map { it.toMutableList() }
        if (srcAll != null) {
            // Only the first occurrence of the package is removed; other cards with the same
            // package stay.
            findIndexByPackage(srcAll, pkgName)?.let { (_, p, i) ->
                val page = srcAll.getOrNull(p)
                if (page != null && page.getOrNull(i) != null) {
                    page.removeAt(i)
                }
                AppDataStore.setDeskAppListAll(srcAll)
                // 若在同一会话卸载列表里也有该包名，顺手清
                pruneStalePackages()
            }
        }
    }

    /** 搜索包名，返回 Triple(packageName, pageIndex, itemIndex) */
    private fun findIndexByPackage(
        list: List<List<BasicAppInfoCard>>?,
        packageName: String
    ): Triple<String, Int, Int>? {
        // The lock is held on the list instance itself, so it only excludes callers that lock that
        // same object, such as saveCards.
        list?.let { l ->
            synchronized(l) {
                l.forEachIndexed { pageIndex, page ->
                    page.forEachIndexed { itemIndex, card ->
                        if (card.packageName == packageName) {
                            return Triple(card.packageName, pageIndex, itemIndex)
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * 按包名查找（允许重复出现），返回第一次出现命中。
     */
    fun findCardByPackage(
        list: List<List<BasicAppInfoCard>>?,
        pkgName: String
    ): Triple<BasicAppInfoCard, Int, Int>? {
        list?.let { l ->
            synchronized(l) {
                l.forEachIndexed { pageIndex, page ->
                    page.forEachIndexed { itemIndex, card ->
                        if (card.packageName == pkgName) {
                            return Triple(card, pageIndex, itemIndex)
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * 反向查找：返回最后一次出现的命中，页和项的下标按反转后的顺序计。
     */
    fun findLastCardByPackage(
        list: ArrayList<ArrayList<BasicAppInfoCard>>?,
        pkgName: String
    ): Triple<BasicAppInfoCard, Int, Int>? {
        // Indexes count from the reversed order: with 3 pages, a hit on the last card of the last
        // page gives (card, 0, 0).
        list?.reversed()?.forEachIndexed { pageIndex, page ->
            page.reversed().forEachIndexed { itemIndex, card ->
                if (card.packageName == pkgName) return Triple(card, pageIndex, itemIndex)
            }
        }
        return null
    }

    fun collectDuplicates(list: ArrayList<ArrayList<BasicAppInfoCard>>?): ArrayList<BasicAppInfoCard> {
        val duplicateCards = ArrayList<BasicAppInfoCard>()
        if (list != null) {
            // Each package is scanned once, at its first occurrence, so a package on 3 cards adds
            // its 2 later cards, 2 entries in total.
            val handled = HashSet<String>()
            for (page in list) {
                for (card in page) {
                    if (!handled.add(card.packageName)) continue
                    val tempList = ArrayList<BasicAppInfoCard>() // 存储当前pkgName的所有卡片
                    // The full rescan collects this package's cards in page order, so the card
                    // kept out of the result is the first one in layout order.
                    for (outerPage in list) {
                        for (innerCard in outerPage) {
                            if (innerCard.packageName == card.packageName) {
                                tempList.add(innerCard)
                            }
                        }
                    }
                    if (tempList.size > 1) {
                        duplicateCards.addAll(tempList.drop(1).toMutableList()) // 保留第一个，其余计入重复
                    }
                }
            }
        }
        return duplicateCards
    }


    /**
     * 在 IO 线程去重后保存
     */
    suspend fun saveCards(list: List<List<BasicAppInfoCard>>) =
        withContext(Dispatchers.IO) {
            // Locking on the list keeps the copy and write consistent with findIndexByPackage and
            // findCardByPackage when they scan the same instance.
            synchronized(list) {
                // Pages can disappear here, so page indexes found before saving may no longer
                // match the stored layout.
                val deduped = list.distinctByPackage()
                AppDataStore.setDeskAppListAll(deduped)
                // 保存后顺手修剪卸载列表
                pruneStalePackages()
            }
        }

    fun addPackage(pkgName: String) {
        // Keeps the stored list free of repeats: adding a name that is already present writes the
        // list back unchanged.
        val list = AppDataStore.getDeskAppListUninstalled()?.toMutableList() ?: ArrayList()
        if (!list.contains(pkgName)) list.add(pkgName)
        AppDataStore.setDeskAppListUninstalled(list)
    }

    // --------- 内部助手函数 ---------

    /** 修剪：仅保留仍出现在总表中的包名 */
    private fun pruneStalePackages() {
        val all = AppDataStore.getDeskAppListAll()
        val prev = AppDataStore.getDeskAppListUninstalled()
        // For every stored name, the whole layout is rescanned. If no list of names was ever
        // stored, `cleaned` is null and null is written back.
        val cleaned = prev?.filterTo(ArrayList()) { pkg -> findIndexByPackage(all, pkg) != null }
        AppDataStore.setDeskAppListUninstalled(cleaned)
    }

    /** 按包名去重：保留第一次出现，去重后为空的页不保留 */
    private fun List<List<BasicAppInfoCard>>.distinctByPackage(): MutableList<MutableList<BasicAppInfoCard>> {
        // `seen` is shared across pages, so a package met on page 0 is dropped from all later
        // pages: [[a, b], [a]] becomes [[a, b]], and the emptied second page is removed.
        val seen = HashSet<String>()
        val result = ArrayList<MutableList<BasicAppInfoCard>>()
        for (page in this) {
            val np = ArrayList<BasicAppInfoCard>()
            for (card in page) {
                if (seen.add(card.packageName)) np.add(card)
            }
            if (np.isNotEmpty()) result.add(np)
        }
        return result
    }

}
