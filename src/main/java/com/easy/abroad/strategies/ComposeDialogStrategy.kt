package com.easy.abroad.strategies

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.easy.abroad.listeners.StrategyClickListener
import com.easy.abroad.utils.ViewUtils
import com.calvitia.sdk.client.VirtualClientManager as k
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

/**
 * Scans the activity's overlay windows for Compose dialogs and gathers their semantics nodes by
 * reflection, logging what it finds.
 */
class ComposeDialogStrategy(private val activity: Activity) : StrategyClickListener {

    companion object {
        const val SEMANTICS_NODE_CLASS_NAME =
            "androidx.compose.ui.semantics.SemanticsNode"
    }

    // 保存已找到的 SemanticsNode
    private val semanticsNodes = mutableListOf<Any>()

    override fun onApply(decorView: View, callback: ClickStrategy) {
        try {
            val context: Context = k.getInst().context
            val packageName: String = com.calvitia.sdk.SandboxEngine.getInstance().packageName
            val isDetectorSuccess = Ref.BooleanRef()
            // Focus changes fire on both gain and loss, so each switch queues another delayed scan
            // while isDetectorSuccess is false; queued scans are not de-duplicated.
            decorView.viewTreeObserver.addOnWindowFocusChangeListener { hasFocus ->
                if (isDetectorSuccess.element) return@addOnWindowFocusChangeListener
                // The 5000 ms delay gives the dialog time to attach and compose before its tree is
                // read.
                com.calvitia.sdk.context.AppContext.getMainHandler().postDelayed({ scanActivityViews(decorView, context, isDetectorSuccess) }, 5000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 延迟后遍历当前 Activity 的所有窗口视图，查找 Compose 弹窗
    private fun scanActivityViews(decorView: View, context: Context, isDetectorSuccess: Ref.BooleanRef) {
        decorView.findViewById<View>(ViewUtils.getResourceId(context, "content", "id", "android"))
        // Compose dialogs sit in their own windows, so the scan walks the overlay windows rather
        // than decorView alone.
        val overlayViews = ViewUtils.getOverlayViews(activity)
        if (overlayViews.isNotEmpty()) {
            for (view in overlayViews) {
                if (!isDetectorSuccess.element) {
                    scanForDialogs(view)
                }
            }
        }
    }

    /**
     * Depth-first; returns the first view whose simple class name is AndroidComposeView. The match
     * is by name because the class comes from the activity's class loader.
     */
    fun findComposeView(rootView: View): View? {
        if (rootView.javaClass.simpleName == "AndroidComposeView") return rootView

        if (rootView is ViewGroup) {
            for (i in 0 until rootView.childCount) {
                val computeView = findComposeView(rootView.getChildAt(i))
                if (null != computeView) return computeView
            }
        }
        return null
    }

    private fun findDialogLayout(view: View): View? {
        try {
            // Matched by fully qualified class name, so subclasses do not match.
            if ("androidx.compose.ui.window.DialogLayout" == view.javaClass.name) {
                return view
            }
            if (view is ViewGroup) {
                val len = view.childCount ?: 0
                for (i in 0 until len) {
                    val childView = view.getChildAt(i)
                    findDialogLayout(childView)?.let {
                        return it
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun scanForDialogs(view: View?) {
        if (null == view || view !is ViewGroup) return

        // The range 0..childCount runs one past the last index; getChildAt returns null there and
        // the continue skips it.
        for (i in 0..view.childCount) {
            val child = view.getChildAt(i) ?: continue
            val dialogLayout = findDialogLayout(child)
            dialogLayout?.let {
                checkDialogSemantics(it)
            }
        }
    }

    /**
     * For each one-argument method whose generic return type is the type variable T, builds a
     * SemanticsPropertyKey named "Text" by reflection, passes it in and logs the result. An
     * `iterator` method is also walked, and its elements must be Map.Entry.
     */
    private fun dumpNodeMethods(obj: Any?) {
        obj?.javaClass?.declaredMethods?.let { methods ->
            for (method in methods) {
                // 获取方法的返回类型
                val methodName = method.name
                val returnType: Type = method.genericReturnType
                val returnTypeName = returnType.typeName
                val parameterCount = method.parameterCount

                if (parameterCount == 1 && returnTypeName == "T") {
                    try {
                        // 使用 activityClassLoader 加载类
                        val semanticsPropertyKeyClass =
                            activity.classLoader.loadClass("androidx.compose.ui.semantics.SemanticsPropertyKey")
                        Log.d("sunny", "semanticPropertiesKeyClz $semanticsPropertyKeyClass")

                        var sk0PClassStr = ""
                        // The second constructor argument type is taken as the last declared field
                        // type that is not String, int, boolean or void. Proxy needs that type to
                        // be an interface.
                        semanticsPropertyKeyClass.declaredFields.forEach { field ->
                            Log.w("sunny", "property field: ${field.name} type:${field.type.typeName}")

                            if (field.type.typeName !in arrayOf("java.lang.String", "int", "boolean", "void")) {
                                sk0PClassStr = field.type.typeName
                            }
                        }
                        val sk0pClz = activity.classLoader.loadClass(sk0PClassStr)
                        Log.d("sunny", "sk0pClz $sk0pClz")

                        // The proxy answers `invoke` with its first argument and every other
                        // method with null.
                        val proxyInstance = Proxy.newProxyInstance(
                            activity.classLoader, // 类加载器
                            arrayOf(sk0pClz) // 需要代理的接口
                        ) { proxy: Any?, method: Method, args: Array<Any?> ->
                            // 这里可以处理方法调用，默认的调用处理逻辑
                            if (method.name == "invoke") {
                                args[0] // 假设在这里返回第一个参数
                            } else {
                                null // 处理其他可能的方法调用
                            }
                        }
                        // 创建一个新的 SemanticsPropertyKey 实例
                        val constructor =
                            semanticsPropertyKeyClass.getConstructor(String::class.java, sk0pClz)
                        val semanticsPropertyKeyInstance = constructor.newInstance("Text", proxyInstance)
                        Log.d(
                            "sunny",
                            "semanticsPropertyKeyInstance $semanticsPropertyKeyInstance method:${method.name} paramsType:${method.parameters[0]}"
                        )
                        val result = method.invoke(obj, semanticsPropertyKeyInstance)
                        LogUtils.dTag("sunny", "result:$result")
                    } catch (e: Throwable) {
                        LogUtils.eTag("sunny", "error:${Log.getStackTraceString(e)}")
                    }
                }

                // This block is outside the try. A failed cast propagates up to the catch in
                // checkDialogSemantics and ends that pass.
                if ("iterator" == methodName) {
                    val invoke = method.invoke(obj)
                    val iteratorObj = invoke as Iterator<*>
                    Log.e("sunny", "iterator.size:${iteratorObj.hasNext()}")
                    while (iteratorObj.hasNext()) {
                        val next = iteratorObj.next() as Map.Entry<*, *>
                        val key = next.key
                        val value = next.value

                        // 在此处理你的 key 和 value
                        Log.e("sunny", "Key: $key, Value: $value")
                    }
                }
            }
        }
    }

    /**
     * Only exact SemanticsNode instances are inspected. Methods with a non-interface return type
     * outside the listed types are logged, and zero-argument methods returning
     * androidx.compose.ui.semantics.j are invoked and dumped.
     */
    private fun logSemanticsNode(obj: Any?) {
        if (null == obj) return
        if (SEMANTICS_NODE_CLASS_NAME == obj.javaClass.canonicalName) {
            obj.javaClass.declaredFields?.forEach {
                val name = it.name
                val typeName = it.type.typeName
            }
            obj.javaClass.declaredMethods?.forEach {
                val name = it.name
                val returnType: Type = it.genericReturnType
                val typeName = returnType.typeName
                if(!it.returnType.isInterface && typeName !in arrayOf(
                        "long",
                        "int",
                        "boolean",
                        "androidx.compose.ui.node.LayoutNode",
                        "androidx.compose.ui.semantics.SemanticsNode",
                        "java.util.List<androidx.compose.ui.semantics.SemanticsNode>",
                        "void"
                    )
                ) {
                    Log.i("sunny", "semanticsNode: method:$name returnType:$typeName")
                }
                if ("androidx.compose.ui.semantics.j" == typeName && it.parameterCount == 0) {
                    Log.e("sunny", " type:$typeName ")
                    it.invoke(obj)?.let { returnObj ->
                        Log.e("sunny", "$name 返回值：${returnObj.toString()}")
                        dumpNodeMethods(returnObj)
                    }
                }
            }
        }
    }

    /**
     * Adds the List each matching method returns, not the list's elements. semanticsNodes
     * therefore holds both nodes and lists.
     */
    private fun collectSemanticsNodes(obj: Any?) {
        if (null == obj) return
        if (SEMANTICS_NODE_CLASS_NAME == obj.javaClass.canonicalName) {
            obj.javaClass.declaredMethods?.forEach {
                val name = it.name
                val returnType: Type = it.genericReturnType
                val typeName = returnType.typeName
                Log.i("sunny", "semanticsNode: method:$name returnType:$returnType")

                if ("java.util.List<androidx.compose.ui.semantics.SemanticsNode>" == typeName && it.parameterCount == 0) {
                    val result = it.invoke(obj)
                    // contains compares with equals, so a list equal to one already stored is
                    // skipped.
                    if (null != result && !semanticsNodes.contains(result)) {
                        semanticsNodes.add(result)
                    }
                }
            }
        }
    }

    /**
     * getDeclaredMethod searches only the view's own class, not its superclasses. Any failure
     * gives null.
     */
    fun getSemanticsOwner(composeView: View): Any? {
        return try {
            val getSemanticsOwnerMethod =
                composeView.javaClass.getDeclaredMethod("getSemanticsOwner")
            getSemanticsOwnerMethod.isAccessible = true // 设置可访问
            getSemanticsOwnerMethod.invoke(composeView) // 调用 getSemanticsOwner 方法
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun checkDialogSemantics(dialogView: View) {
        try {
            val androidComposeViewClass = activity.classLoader.loadClass(
                "androidx.compose.ui.platform.AndroidComposeView"
            )
            val composeView = findComposeView(dialogView)
            if (null == composeView) return
            // 获取 semanticsOwner 对象
            val semanticsOwner = getSemanticsOwner(composeView)
            if (null == semanticsOwner) return
            // 检查 semanticsOwner 中返回 SemanticsNode 的方法
            val methods = semanticsOwner.javaClass.declaredMethods
            methods?.forEach {
                val name = it.name
                if (SEMANTICS_NODE_CLASS_NAME != it.returnType.canonicalName) return@forEach
                val semanticsNode = it.invoke(semanticsOwner)
                if (!semanticsNodes.contains(semanticsNode)) {
                    semanticsNodes.add(semanticsNode!!)
                }
                collectSemanticsNodes(semanticsNode!!)
            }
            // semanticsNodes is never cleared, so each pass also logs nodes found in earlier
            // dialogs.
            Log.w("sunny", "semanticsNodesSize:${semanticsNodes.size}")
            semanticsNodes.forEach { e ->
                logSemanticsNode(e)
            }
        } catch (e: Exception) {
            Log.e("sunny", "Error retrieving compose tree", e)
        }
    }
}
