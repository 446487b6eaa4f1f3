package com.easy.abroad.utils.reflection

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

/**
 * Reflective calls with the looked-up members cached. The cache keys are pooled signatures: a key
 * that finds its member goes back to the pool, a key that is stored is marked in use.
 */
object ReflectionHelper {

    private val methods = ConcurrentHashMap<MethodSignature, Method>()

    private val fields = ConcurrentHashMap<FieldSignature, Field>()

    @Throws(ReflectiveOperationException::class)
    private fun findMethod(clazz: Class<*>, name: String, vararg parameterTypes: Class<*>): Method {
        val key = MethodSignature.obtain(clazz, name, *parameterTypes)
        methods[key]?.let {
            key.recycle()
            return it
        }
        val method = clazz.getDeclaredMethod(name, *parameterTypes).apply { isAccessible = true }
        key.markInUse()
        methods[key] = method
        return method
    }

    @Throws(ReflectiveOperationException::class)
    private fun findField(clazz: Class<*>, name: String): Field {
        val key = FieldSignature.obtain(clazz, name)
        fields[key]?.let {
            key.recycle()
            return it
        }
        // The field may be declared by a superclass.
        var type: Class<*>? = clazz
        var field: Field? = null
        while (type != null && field == null) {
            field = runCatching { type!!.getDeclaredField(name) }.getOrNull()
            type = type.superclass
        }
        if (field == null) {
            key.recycle()
            throw NoSuchFieldException(name)
        }
        field.isAccessible = true
        key.markInUse()
        fields[key] = field
        return field
    }

    @JvmStatic
    @Throws(ReflectiveOperationException::class)
    fun invokeNoArgStaticMethod(className: String, methodName: String): Any? =
        findMethod(Class.forName(className), methodName).invoke(null)

    @JvmStatic
    @Throws(ReflectiveOperationException::class)
    fun invokeStaticMethod(
        className: String,
        classLoader: ClassLoader?,
        methodName: String,
        parameterType: Class<*>,
        arg: Any?
    ): Any? = findMethod(Class.forName(className, true, classLoader), methodName, parameterType).invoke(null, arg)

    @JvmStatic
    @Throws(ReflectiveOperationException::class)
    fun getFieldValue(target: Any, fieldName: String): Any? = findField(target.javaClass, fieldName).get(target)
}
