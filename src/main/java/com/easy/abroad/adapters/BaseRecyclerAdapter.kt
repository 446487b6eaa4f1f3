package com.easy.abroad.adapters

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 基类 Adapter
 *
 * 使用方法：
 * 1. 创建适配器类，继承 [BaseRecyclerAdapter]
 * 2. 在 layout 目录下创建布局，并定义该类的泛型
 * 3. 实现方法 bindItem() 和 getItemLayoutRes()
 *
 * Step1: Create an adapter class that inherits from BaseRecyclerAdapter.
 * Step2: Create a layout in the layout directory and define the generic of the class.
 * Step3: Implement the bindItem() and getItemLayoutRes() methods.
 *
 *```
 * class UserAdapter(
 *     list: List<User?>?,
 *     private val layoutResId: Int
 * ) : BaseRecyclerAdapter<User?, UserAdapter.VH>(list) {
 *
 *     override fun getItemLayoutRes(): Int {
 *         return layoutResId
 *     }
 *     override fun bindItem(
 *         holder: VH,
 *         position: Int,
 *         item: User?
 *     ) {
 *         holder.bindItem(position, item!!)
 *     }
 *     class VH(parent: ViewGroup?, @LayoutRes layoutResId: Int) :
 *         BaseViewHolder(parent!!, layoutResId) {
 *         private val ivAvatar: ImageView
 *         private val tvName: TextView
 *         private val tvEmail: TextView
 *         fun bindItem(position: Int, user: User) {
 *             ivAvatar.setImageResource(user.getImageVersion())
 *             tvName.setText(user.getUserName())
 *             tvEmail.setText(user.getEmail())
 *         }
 *
 *         init {
 *             ivAvatar = itemView.findViewById(R.id.ivAvatar)
 *             tvName = itemView.findViewById(R.id.tvName)
 *             tvEmail = itemView.findViewById(R.id.tvEmail)
 *         }
 *     }
 * }
 *```
 */
abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder>(
    list: List<T>?
) : RecyclerView.Adapter<VH>() {

    private var items: MutableList<T>
    private var clickListener: ItemClickListener? = null
    private var longClickListener: ItemLongClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // The unchecked cast holds only when VH is BaseViewHolder or a supertype of it. Adapters
        // with another holder type override this method, as BindingAdapter does.
        return BaseViewHolder(parent, getItemLayoutRes()) as VH
    }

    final override fun onBindViewHolder(holder: VH, position: Int) {
        bindItem(holder, position, getItem(position))
        // Listeners are attached after every full bind, so a listener set later takes effect at
        // the holder's next full bind.
        attachListeners(holder)
    }

    final override fun onBindViewHolder(holder: VH, position: Int, payloads: List<Any>) {
        // Empty payloads mean a full rebind. Otherwise only bindItemPayloads runs and listeners
        // are not re-attached.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            bindItemPayloads(holder, position, getItem(position), payloads)
        }
    }

    /**
     * 绑定item
     * @param holder 子item容器
     * @param position 子item的位置
     * @param item 子item
     */
    abstract fun bindItem(holder: VH, position: Int, item: T?)

    /**
     * 获取子item的布局id
     */
    @LayoutRes
    open fun getItemLayoutRes(): Int {
        // Subclasses that keep the default onCreateViewHolder must override this with a real
        // layout id.
        return 0
    }

    open fun getItem(position: Int): T? {
        // Out-of-range positions yield null instead of throwing, which is why bindItem takes T?.
        return items.getOrNull(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(list: List<T>?) {
        // An ArrayList is kept by reference, so the caller's later edits show through; other lists
        // are copied. No notify is sent here, so the caller must refresh the view.
        items = if (list == null) java.util.ArrayList() else if (list is java.util.ArrayList<T>) list else list.toMutableList()
    }

    val data: List<T>?
        get() = items

    open fun clear() {
        items.clear()
        @Suppress("NotifyDataSetChanged")
        notifyDataSetChanged()
    }

    /**
     * 添加一个子item
     * @param item 子item
     */
    open fun addItem(item: T) {
        items.add(item)
        // The new item is now the last one, at index size - 1.
        notifyItemInserted(items.size - 1)
    }

    /**
     * 插入子item在指定位置
     */
    open fun insertItem(position: Int, item: T) {
        items.add(position, item)
        notifyItemInserted(position)
    }

    /**
     * 插入一组子item在指定位置
     */
    open fun insertItems(position: Int, list: Collection<T>) {
        items.addAll(position, list)
        // If position is out of range, addAll throws before anything is notified.
        notifyItemRangeInserted(position, list.size)
    }

    /**
     * 添加一组子item
     */
    open fun addItems(list: Collection<T>) {
        // Captured before addAll. For example, 5 items plus 3 new gives an inserted range starting
        // at 5 with count 3.
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /**
     * 移除指定位置的子item
     */
    open fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the items that shifted down so their position arguments update. For example,
        // removing index 3 from 10 leaves 9 items and rebinds positions 3 to 8 (count 6).
        notifyItemRangeChanged(position, items.size - position)
    }

    /**
     * 移除一组子item
     */
    open fun removeItems(list: Collection<T>) {
        // The removed items may not be contiguous, so a full refresh is used.
        items.removeAll(list)
        @Suppress("NotifyDataSetChanged")
        notifyDataSetChanged()
    }

    /**
     * 移除所有的子item
     */
    open fun removeAllItems() {
        // The count must be read before clear, or the removed range would be 0.
        val count = items.size
        items.clear()
        notifyItemRangeRemoved(0, count)
    }

    /**
     * 绑定子item的附加值
     * @param holder 子item容器
     * @param position 子item的位置
     * @param item 子item
     * @param payloads 子item的附加值
     */
    open fun bindItemPayloads(holder: VH, position: Int, item: T?, payloads: List<Any>) {

    }

    /**
     * 获取点击事件监听器
     */
    fun getClickListener(): ItemClickListener? {
        return clickListener
    }

    /**
     * 获取长按事件监听器
     */
    fun getLongClickListener(): ItemLongClickListener? {
        return longClickListener
    }

    /**
     * 设置点击事件监听器
     */
    fun setClickListener(listener: ItemClickListener?) {
        clickListener = listener
    }

    /**
     * 设置长按事件监听器
     */
    fun setLongClickListener(listener: ItemLongClickListener?) {
        longClickListener = listener
    }

    /**
     * Returns the live backing list, not a copy.
     */
    fun getItems(): List<T> = items

    open fun setOnItemClickListener(listener: ItemClickListener?) {
        clickListener = listener
    }

    open fun setOnItemClickListener(listener: (adapter: BaseRecyclerAdapter<*, *>, root: View, position: Int) -> Unit) {
        clickListener = ItemClickListenerAdapter(listener)
    }

    open fun setOnItemLongClickListener(listener: ItemLongClickListener?) {
        longClickListener = listener
    }

    open fun setOnItemLongClickListener(listener: (adapter: BaseRecyclerAdapter<*, *>, root: View, position: Int) -> Boolean) {
        longClickListener = ItemLongClickListenerAdapter(listener)
    }

    open fun attachListeners(holder: VH) {
        // Copied to locals so the lambdas capture the listener current at bind time. A null
        // listener leaves any earlier one on the view.
        val clickListener = clickListener
        if (clickListener != null) {
            holder.itemView.setOnClickListener { v ->
                dispatchClick(
                    clickListener,
                    this@BaseRecyclerAdapter,
                    holder,
                    v
                )
            }
        }
        val longClickListener = longClickListener
        if (longClickListener != null) {
            holder.itemView.setOnLongClickListener { v ->
                dispatchLongClick(
                    longClickListener,
                    this@BaseRecyclerAdapter,
                    holder,
                    v
                )
            }
        }
    }

    /**
     * 点击事件监听器
     */
    interface ItemClickListener {
        fun onItemClick(
            adapter: BaseRecyclerAdapter<*, *>,
            root: View,
            position: Int
        )
    }

    /**
     * 长按事件监听器
     */
    interface ItemLongClickListener {
        fun onItemLongClick(
            adapter: BaseRecyclerAdapter<*, *>,
            root: View,
            position: Int
        ): Boolean
    }

    /**
     * 子item点击事件监听器
     */
    interface ChildClickListener {
        fun onChildClick(
            adapter: BaseRecyclerAdapter<*, *>,
            root: View,
            view: View,
            position: Int
        )
    }

    companion object {
        private fun dispatchClick(
            s: ItemClickListener,
            adapter: BaseRecyclerAdapter<*, *>,
            holder: RecyclerView.ViewHolder,
            v: View
        ) {
            // layoutPosition is read at click time, so it reflects moves made since the bind.
            s.onItemClick(adapter, v, holder.layoutPosition)
        }

        private fun dispatchLongClick(
            s: ItemLongClickListener,
            adapter: BaseRecyclerAdapter<*, *>,
            holder: RecyclerView.ViewHolder,
            v: View
        ): Boolean {
            return s.onItemLongClick( adapter, v, holder.layoutPosition)
        }
    }

    init {
        // An ArrayList argument is shared, not copied; other lists are copied.
        items = if (list == null) java.util.ArrayList() else if (list is java.util.ArrayList<T>) list else list.toMutableList()
    }
}
