/*
 * Utility extensions for views, contexts and fragments. They recursively search view trees for
 * children of a type, climb the view parent chain to reach a fragment or a tagged ancestor, and
 * unwrap ContextWrapper chains to reach an Activity. They also bind a ViewBinding by reflection
 * from a class's generic superclass. Each function stands alone and shares no state.
 */
package com.easy.abroad.mine.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.easy.abroad.R
import java.lang.reflect.ParameterizedType

/**
 * View 扩展：只存放与具体列表/Fragment 无关的通用能力
 * —— 空安全递归、类型安全绑定 ——
 */

// ① 空安全查找匹配的 child
inline fun <reified T : View> View.findChildViewsOfType(): List<Pair<Int, T>> =
    (this as? ViewGroup)
        ?.collectMatchingViews { it is T }
        ?.mapNotNull { (idx, view) -> (view as? T)?.let { idx to it } }
        ?: emptyList()

/**
 * Depth-first and pre-order: a matching ViewGroup is added before its own matches. Each index is
 * the child's position within its direct parent, not in the whole tree, so nested matches can
 * repeat indices.
 */
fun ViewGroup.collectMatchingViews(
    condition: (View) -> Boolean
): List<Pair<Int, View>> = buildList {
    repeat(childCount) { index ->
        getChildAt(index).also { child ->
            if (condition(child)) add(index to child)
            (child as? ViewGroup)?.collectMatchingViews(condition)?.let { addAll(it) }
        }
    }
}


inline fun <reified T> View?.findFragmentForView(): Fragment? {
    if (this == null) return null
    // FragmentManager.findFragment throws when the view has no fragment, so runCatching turns that
    // into null.
    var fragment: Fragment? = runCatching { FragmentManager.findFragment<Fragment>(this) }.getOrNull()
    var parent: View? = this
    // Climbs one parent per pass until some ancestor resolves to a fragment, and gives up with
    // null at the root.
    while (fragment == null) {
        parent = parent?.parent as? View
        if (parent == null) return null
        fragment = runCatching { FragmentManager.findFragment<Fragment>(parent) }.getOrNull()
    }
    if (isAttachedToWindow && fragment is T) return fragment
    if (fragment is T) return fragment
    return null
}

/** 向上查找带 fragment_container_view_tag 的视图（含自身），取其 tag 并转型为 F */
inline fun <reified F : Any> View.findTaggedAncestor(
    condition: (F) -> Boolean = { true }
): F? = generateSequence(this) { it.parent as? View }      // 当前 -> 父 -> 父...
    .mapNotNull { it.getTag(R.id.fragment_container_view_tag) as? F }   // 取 tag 并转型
    .firstOrNull(condition)                                  // 条件匹配即返回

/** 向上查找满足条件的父 Fragment（不含自身） */
inline fun <reified F : Any> Fragment.findParentFragmentWhere(
    condition: (F) -> Boolean = { true }
): F? = generateSequence(parentFragment) { it.parentFragment }   // parent → parent...
    .filterIsInstance<F>()
    .firstOrNull(condition)


fun View.inflateChild(
    @LayoutRes layoutRes: Int
): View = LayoutInflater.from(context).inflate(layoutRes, this as? ViewGroup, false)

inline fun <T, R> T.transform(map: (T) -> R): R = map(this)

/**
 * Unwraps ContextWrapper.baseContext repeatedly; a non-wrapper that is not an Activity ends the
 * sequence, giving null.
 */
fun Context.findActivity(): Activity? =
    generateSequence(this) { (it as? ContextWrapper)?.baseContext }
        .firstOrNull { it is Activity } as? Activity

inline fun <reified T : Activity> Context.findActivityOfType(): T? =
    generateSequence(this) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is T } as? T

fun Context.findFragmentActivity() = generateSequence(this) {
    (it as? ContextWrapper)?.baseContext
}
    .firstOrNull { it is FragmentActivity } as? FragmentActivity



inline fun <reified R : Any> Any.castReified(): R? = this as? R


/**
 * Scans the class's generic superclass and then each ancestor class for a type argument assignable
 * to ViewBinding, and calls that class's static bind(View).
 */
fun <VB : ViewBinding> Any.bindViewBinding(view: View): VB {
    var clazz: Class<*>? = this::class.java
    while (clazz != null) {
        val types = (clazz.genericSuperclass as? ParameterizedType)?.actualTypeArguments ?: arrayOf()
        val bindingCls = types
            .mapNotNull { (it as? Class<*>) }
            .firstOrNull { ViewBinding::class.java.isAssignableFrom(it) }

        // If no binding class is found at this level, or the bind call fails, the result is null
        // and the loop tries the superclass instead. Failures are passed to reportError.
        runCatching {
            @Suppress("UNCHECKED_CAST")
            (bindingCls?.getMethod("bind", View::class.java)?.invoke(null, view) as VB)
        }.onFailure { reportError(it) }
            .getOrNull()
            ?.let { return it }

        clazz = clazz.superclass
    }
    // Reached only when no class in the hierarchy yielded a binding.
    throw IllegalArgumentException("${this::class.java.name}  There is no generic of ViewBinding.")
}

fun reportError(e: Throwable) {
    val isNullPointer = e is java.lang.NullPointerException
}
