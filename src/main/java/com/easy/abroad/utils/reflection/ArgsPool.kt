package com.easy.abroad.utils.reflection

/**
 * 描述：参数的对象池。
 */
class ArgsPool private constructor(var args: Array<out Any?>?) {

    /**
     * Links recycled instances into a stack whose top is poolHead. It is null while the instance
     * is handed out.
     */
    private var next: ArgsPool? = null // 指向下一个目标

    /**
     * 重写 equals 方法，判断两个 ArgsPool 对象是否相等。
     * @param o 要比较的对象
     * @return 如果两个对象相等，则返回 true，否则返回 false
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val argsPool = o as ArgsPool
        // Compares the arrays element by element, so two instances with equal arguments match.
        // Recycled ones, whose args is null, equal each other.
        return args.contentEquals(argsPool.      args)

    }

    /**
     * 重写 hashCode 方法，生成 ArgsPool 对象的哈希码。
     * @return ArgsPool 对象的哈希码
     */
    override fun hashCode(): Int {
        return args.contentHashCode()
    }

    /**
     * 回收 ArgsPool 对象。
     * 该方法会将 ArgsPool 对象放入对象池中，以便下次复用。
     * 如果对象池已经满了，则不会将对象放入对象池中。
     */
    fun recycle() {
        // Cleared before the push. Once pooled, the instance may be obtained and refilled by
        // another thread, and clearing afterwards would wipe that caller's arguments.
        args = null
        synchronized(
            lock
        ) {
            // At most 10 instances are kept. Beyond that the instance is simply dropped.
            if (maxPoolSize > poolSize) {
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
        private var poolHead: ArgsPool? = null

        /**
         * 对象池的大小
         */
        private var poolSize = 0

        /**
         * 用于同步的锁
         */
        private val lock = Any()

        /**
         * 从对象池中获取一个 ArgsPool 对象。
         * 如果对象池为空，则创建一个新的 ArgsPool 对象。
         * @param args 要传递给 ArgsPool 对象的参数
         * @return 从对象池中获取的 ArgsPool 对象
         */
        fun obtain(vararg args: Any?): ArgsPool {
            synchronized(
                lock
            ) {
                if (poolHead != null) {
                    val instance: ArgsPool = poolHead!!
                    poolHead = instance.next
                    instance.next = null
                    instance.args = args
                    poolSize--
                    return instance
                }
            }
            return ArgsPool(args)
        }
    }
}
