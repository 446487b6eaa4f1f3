package com.easy.abroad.utils.reflection

import java.util.Objects

/**
 * 字段的对象池。
 */
class FieldSignature private constructor(var clazz: Class<*>?, var name: String?) {

    private var inUse = false
    private var next: FieldSignature? = null // 指向下一个目标

    /**
     * 判断两个 FieldSignature 对象是否相等。
     * @param o 要比较的对象
     * @return 如果两个对象相等，则返回 true，否则返回 false
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val that = o as FieldSignature
        // Both parts may be null, so two recycled instances compare equal.
        return clazz == that.clazz && name == that.name
    }

    /**
     * 生成 FieldSignature 对象的哈希码。
     * @return FieldSignature 对象的哈希码
     */
    override fun hashCode(): Int {
        // Hash of the pair. For a null class and null name it is 31 * (31 * 1 + 0) + 0 = 961.
        return Objects.hash(clazz, name)
    }

    /**
     * 标记 FieldSignature 对象正在使用。
     */
    fun markInUse() {
        inUse = true
    }

    /**
     * 回收 FieldSignature 对象。
     * 该方法会将 FieldSignature 对象放入对象池中，以便下次复用。
     * 如果对象池已经满了，则不会将对象放入对象池中。
     */
    fun recycle() {
        // An instance passed to markInUse can never be recycled, since inUse is never reset here.
        check(!inUse) { "$this is in use, can't recycle" }
        // Cleared before the push, because once pushed it may be obtained and refilled by another
        // thread at once.
        clazz = null
        name = null
        synchronized(
            FieldSignature::class.java
        ) {
            // A last-in-first-out stack of up to 10, so the most recently recycled instance is
            // handed out first.
            if (poolSize < maxPoolSize) {
                next = poolHead
                poolHead = this
                poolSize++
            }
        }
    }

    companion object {
        /**
         * 对象池的最大容量
         */
        private const val maxPoolSize = 10

        /**
         * 对象池中的头部节点，用于表示对象池中的当前头部对象，当有对象回收时，会将对象放入对象池的头部。
         */
        private var poolHead: FieldSignature? = null

        /**
         * 对象池的大小
         */
        private var poolSize = 0

        /**
         * 从对象池中获取一个 FieldSignature 对象。
         * 如果对象池为空，则创建一个新的 FieldSignature 对象。
         * @param classz 要传递给 FieldSignature 对象的类
         * @param fieldName 要传递给 FieldSignature 对象的字段名称
         * @return 从对象池中获取的 FieldSignature 对象
         */
        fun obtain(classz: Class<*>?, fieldName: String?): FieldSignature {
            synchronized(
                FieldSignature::class.java
            ) {
                if (poolHead != null) {
                    val instance: FieldSignature = poolHead!!
                    poolHead = instance.next
                    instance.next = null
                    instance.clazz = classz
                    instance.name = fieldName
                    poolSize--
                    return instance
                }
            }
            return FieldSignature(classz, fieldName)
        }
    }
}
