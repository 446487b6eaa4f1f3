/*
 * Pools MethodSignature objects holding a class, a method name and parameter types, which compare
 * equal by content. obtain pops the head of a linked free list under a lock on the class object,
 * or builds a new object if the list is empty. recycle clears the fields and pushes the object
 * back while fewer than ten are pooled.
 */
package com.easy.abroad.utils.reflection

import java.util.Objects

/**
 * 描述：方法的对象池。
 */
class MethodSignature private constructor(var clazz: Class<*>?, var name: String?, var parameterTypes: Array<out Class<*>>)  {

    private var inUse = false
    private var next: MethodSignature? = null // 指向下一个目标

    /**
     * 判断两个 MethodSignature 对象是否相等。
     * @param o 要比较的对象
     * @return 如果两个对象相等，则返回 true，否则返回 false
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val that = o as MethodSignature
        // Arrays are compared element by element, so two distinct vararg arrays with the same
        // types match.
        return clazz == that.clazz && name == that.name && parameterTypes.contentEquals(that.parameterTypes)

    }

    /**
     * 计算 MethodSignature 对象的哈希码。
     * @return 哈希码
     */
    override fun hashCode(): Int {
        var result = Objects.hash(clazz, name)
        // Mixes the array's content hash into the class and name hash, consistent with equals.
        result = 31 * result + parameterTypes.contentHashCode()
        return result
    }

    /**
     * 标记 MethodSignature 对象正在使用。
     */
    fun markInUse() {
        inUse = true
    }

    /**
     * 回收 MethodSignature 对象。
     * - 将 MethodSignature 对象放入对象池中，以便下次复用
     * - 如果对象池已经满了，则不会将对象放入对象池中
     */
    fun recycle() {
        // Throws IllegalStateException once markInUse has been called.
        check(!inUse) { "$this is in use, can't recycle" }
        clazz = null
        name = null
        parameterTypes = emptyArray()
        synchronized(
            MethodSignature::class.java
        ) {
            // When ten objects are already pooled, this one is simply dropped.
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
        private var poolHead: MethodSignature? = null

        /**
         * 对象池的大小
         */
        private var poolSize = 0

        /**
         * 从对象池中获取一个 MethodSignature 对象。
         * - 如果对象池为空，则创建一个新的 MethodSignature 对象
         * - 将 MethodSignature 对象从对象池中取出，并设置类、名称和参数类型
         */
        fun obtain(classz: Class<*>, methodName: String, vararg parameterTypes: Class<*>): MethodSignature {
            synchronized(
                MethodSignature::class.java
            ) {
                if (poolHead != null) {
                    val instance: MethodSignature = poolHead!!
                    poolHead = instance.next
                    // Clears the detached node's link so it keeps no part of the chain.
                    instance.next = null
                    instance.clazz = classz
                    instance.name = methodName
                    instance.parameterTypes = parameterTypes
                    poolSize--
                    return instance
                }
            }
            // Built outside the lock, as a new object touches no shared pool state.
            return MethodSignature(classz, methodName, parameterTypes)
        }
    }
}
