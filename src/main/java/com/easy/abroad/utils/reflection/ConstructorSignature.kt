package com.easy.abroad.utils.reflection

import java.util.Objects

/**
 * 构造函数的对象池。
 * @property clazz 要传递给 ConstructorSignature 对象的构造函数的类
 * @property parameterTypes 要传递给 ConstructorSignature 对象的构造函数的参数类型
 * @constructor 创建一个 ConstructorSignature 对象
 */
class ConstructorSignature private constructor(var clazz: Class<*>?, var parameterTypes: Array<out Class<*>>)  {

    /**
     * Set only by markInUse and never reset here, so a marked instance makes recycle throw
     * IllegalStateException.
     */
    private var inUse = false
    private var next: ConstructorSignature? = null // 指向下一个目标

    /**
     * 判断两个 ConstructorSignature 对象是否相等。
     * @param o 要比较的对象
     * @return 如果两个对象相等，则返回 true，否则返回 false
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val that = o as ConstructorSignature
        return clazz == that.clazz && parameterTypes.contentEquals(that.parameterTypes)

    }

    /**
     * 生成 ConstructorSignature 对象的哈希码。
     * @return ConstructorSignature 对象的哈希码
     */
    override fun hashCode(): Int {
        // Objects.hash wraps clazz in a one-element array, giving 31 plus its hash. A recycled
        // instance (null class, empty types) hashes to 31 * 31 + 1 = 962.
        var result = Objects.hash(clazz)
        result = 31 * result + parameterTypes.contentHashCode()
        return result
    }

    /**
     * 标记 ConstructorSignature 对象正在使用。
     */
    fun markInUse() {
        inUse = true
    }

    /**
     * 回收 ConstructorSignature 对象。
     * 该方法会将 ConstructorSignature 对象放入对象池中，以便下次复用。
     * 如果对象池已经满了，则不会将对象放入对象池中。
     */
    fun recycle() {
        check(!inUse) { "$this is in use, can't recycle" }
        // Cleared before the push so the pool holds no Class references, and because a pushed
        // instance may be obtained and refilled by another thread at once. The fields are cleared
        // even when the pool is full.
        clazz = null
        parameterTypes = emptyArray()
        // Locks on the class object, which any other code locking on
        // ConstructorSignature::class.java shares.
        synchronized(
            ConstructorSignature::class.java
        ) {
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
        private var poolHead: ConstructorSignature? = null

        /**
         * 对象池的大小
         */
        private var poolSize = 0

        /**
         * 从对象池中获取一个 ConstructorSignature 对象。
         * 如果对象池为空，则创建一个新的 ConstructorSignature 对象。
         * @param clazz 要传递给 ConstructorSignature 对象的构造函数的类
         * @param parameterTypes 要传递给 ConstructorSignature 对象的构造函数的参数类型
         * @return 从对象池中获取的 ConstructorSignature 对象
         */
        fun obtain(clazz: Class<*>?, vararg parameterTypes: Class<*>): ConstructorSignature {
            synchronized(
                ConstructorSignature::class.java
            ) {
                if (poolHead != null) {
                    val instance: ConstructorSignature = poolHead!!
                    poolHead = instance.next
                    // Detached so the returned instance holds no link into the rest of the stack.
                    instance.next = null
                    instance.clazz = clazz
                    instance.parameterTypes = parameterTypes
                    poolSize--
                    return instance
                }
            }
            return ConstructorSignature(clazz, parameterTypes)
        }
    }
}
