/*
 * Builds and starts result requests. Builder.start routes the intent to the host its source
 * provides: a support fragment manager first, then a platform fragment manager, then a bare
 * Context that launches the proxy activity. Every path registers the callback in the shared
 * registry and passes only the returned id, with the intent, through fragment arguments or intent
 * extras. The proxy later launches the intent and calls the callback looked up by that id.
 */
package com.easy.abroad.utils.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.easy.abroad.utils.result.util.CallbackRegistry

/** 通过代理 Fragment 或代理 Activity 启动意图，并把结果回调给调用方 */
object ActivityResultStarter {
  /**
   * Keys shared by the fragment argument bundles and the proxy activity's extras; both proxies
   * read them back.
   */
  const val EXTRA_INTENT = "intent"
  const val EXTRA_REQUEST_CODE = "requestCode"
  const val EXTRA_REQUEST_ID = "requestId"
  const val DEFAULT_REQUEST_CODE = 99

  @JvmStatic
  fun fromContext(context: Context): Builder = Builder(context)

  @JvmStatic
  fun fromActivity(activity: Activity): Builder = Builder(activity)

  @JvmStatic
  fun fromFragmentActivity(activity: FragmentActivity): Builder = Builder(activity)

  @JvmStatic
  fun fromFragment(fragment: Fragment): Builder = Builder(fragment)

  fun attachLegacyFragment(fragmentManager: android.app.FragmentManager, containerId: Int, newIntent: Intent, callback: (Int, Int, Intent?) -> Unit) {
    val proxyFragment = LegacyActivityResultFragment()
    val bundle = Bundle()
    bundle.putParcelable(EXTRA_INTENT, newIntent)
    bundle.putString(EXTRA_REQUEST_ID, CallbackRegistry.registry.register(callback))
    proxyFragment.arguments = bundle
    fragmentManager.beginTransaction().apply {
      add(containerId, proxyFragment, proxyFragment.hashCode().toString())
      // Below API 24 (N) there is no commitNowAllowingStateLoss, so the plain asynchronous commit
      // is used; it throws if the state has already been saved.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        commitNowAllowingStateLoss()
      } else {
        commit()
      }
    }
  }

  fun attachSupportFragment(fragmentManager: FragmentManager, containerId: Int, newIntent: Intent, callback: (Int, Int, Intent?) -> Unit) {
    val proxyFragment = ActivityResultProxySupportFragment()
    val bundle = Bundle()
    bundle.putParcelable(EXTRA_INTENT, newIntent)
    bundle.putString(EXTRA_REQUEST_ID, CallbackRegistry.registry.register(callback))
    proxyFragment.arguments = bundle
    fragmentManager.beginTransaction().apply {
      add(containerId, proxyFragment)
      // Commits synchronously, so the fragment is added before this returns, even after the state
      // was saved.
      commitNowAllowingStateLoss()
    }
  }

  /**
   * Each constructor fills exactly one of the three host fields; start uses the first non-null one
   * in the order support manager, platform manager, context.
   */
  class Builder {
    @JvmField
    var context: Context? = null

    @JvmField
    var platformFragmentManager: android.app.FragmentManager? = null
    @JvmField
    var supportFragmentManager: FragmentManager? = null
    @JvmField
    var activityClass: Class<out Activity> = ActivityResultProxyActivity::class.java

    constructor(context: Context) {
      this.context = context
    }

    constructor(activity: Activity) {
      this.platformFragmentManager = activity.fragmentManager
    }

    constructor(fragmentActivity: FragmentActivity) {
      this.supportFragmentManager = fragmentActivity.supportFragmentManager
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so build
     * this only from an attached fragment.
     */
    constructor(fragment: Fragment) {
      // The activity's manager is used, because the content container lives in the activity view.
      this.supportFragmentManager = fragment.requireActivity().supportFragmentManager
    }

    fun withActivityClass(activityClass: Class<out Activity>): Builder = apply {
      this.activityClass = activityClass
    }

    fun start(intent: Intent, callback: (Int, Int, Intent?) -> Unit) {
      supportFragmentManager?.let {
        // Failures are only logged; start still returns normally without notifying the callback.
        try {
          attachSupportFragment(it, android.R.id.content, intent, callback)
        } catch (e: Exception) {
          com.calvitia.sdk.logger.Logger.d(e)
        }
        return
      }

      platformFragmentManager?.let {
        try {
          attachLegacyFragment(it, android.R.id.content, intent, callback)
        } catch (e: Exception) {
          com.calvitia.sdk.logger.Logger.d(e)
        }
        return
      }

      context?.let {
        try {
          Intent(it, ActivityResultProxyActivity::class.java).apply {
            // Starting an activity from a non-activity context requires a new task.
            if (it !is Activity) {
              flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            putExtra(EXTRA_INTENT, intent)
            putExtra(EXTRA_REQUEST_CODE, DEFAULT_REQUEST_CODE)
            putExtra(EXTRA_REQUEST_ID, CallbackRegistry.registry.register(callback))
            it.startActivity(this)
          }
        } catch (e: Exception) {
          com.calvitia.sdk.logger.Logger.d(e)
        }
        return
      }

      // Reached only when all three host fields are null, for example after they are cleared
      // through the public fields.
      throw IllegalStateException()
    }
  }
}
