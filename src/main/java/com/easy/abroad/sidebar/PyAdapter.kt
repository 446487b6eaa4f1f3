package com.easy.abroad.sidebar

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 按拼音首字母分组的列表适配器：条目按 [PinyinProvider.getPinyin] 排序，每组前插入一个字母行；
 * 首字符不是字母的条目归入 specialLetter 组并排在最后
 */
abstract class PyAdapter<VH : RecyclerView.ViewHolder>(
    list: List<PinyinProvider>?,
    private val specialLetter: Char
) : RecyclerView.Adapter<VH>() {

    class LetterEntity(val letter: String) : PinyinProvider {
        override fun getPinyin(): String = letter
    }

    private val entityList = ArrayList<PinyinProvider>()
    private val letterPositions = HashMap<String, Int>()

    init {
        update(list)
    }

    fun update(list: List<PinyinProvider>?) {
        entityList.clear()
        letterPositions.clear()
        val sorted = list.orEmpty().sortedWith(compareBy<PinyinProvider> { letterOf(it) == specialLetter.toString() }
            .thenBy { it.pinyin.lowercase() })
        for (entity in sorted) {
            val letter = letterOf(entity)
            if (!letterPositions.containsKey(letter)) {
                letterPositions[letter] = entityList.size
                entityList.add(LetterEntity(letter))
            }
            entityList.add(entity)
        }
        notifyDataSetChanged()
    }

    private fun letterOf(entity: PinyinProvider): String {
        val first = entity.pinyin.firstOrNull()?.uppercaseChar()
        return if (first != null && first in 'A'..'Z') first.toString() else specialLetter.toString()
    }

    /** 字母行的位置，没有该字母时返回 -1 */
    fun getLetterPosition(letter: String): Int = letterPositions[letter.uppercase()] ?: -1

    override fun getItemCount(): Int = entityList.size

    override fun getItemViewType(position: Int): Int =
        if (entityList[position] is LetterEntity) TYPE_LETTER else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        if (viewType == TYPE_LETTER) onCreateLetterViewHolder(parent, viewType) else onCreateItemViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        val entity = entityList[position]
        if (entity is LetterEntity) onBindLetter(holder, entity, position) else onBindItem(holder, entity, position)
    }

    abstract fun onCreateLetterViewHolder(parent: ViewGroup, viewType: Int): VH
    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): VH
    abstract fun onBindItem(holder: VH, entity: PinyinProvider, position: Int)
    abstract fun onBindLetter(holder: VH, entity: LetterEntity, position: Int)

    companion object {
        const val TYPE_LETTER = 0
        const val TYPE_ITEM = 1
    }
}
