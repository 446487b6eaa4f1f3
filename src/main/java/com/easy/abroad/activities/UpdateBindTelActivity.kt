/*
 * Runs a three-step flow for changing the bound phone number, with each step as a fragment in one
 * container. showStep switches steps by number, and back navigation steps from 3 to 2 to 1 before
 * leaving the activity. Each switch hides the current step and shows or adds the target in a
 * single transaction.
 */
package com.easy.abroad.activities

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.easy.abroad.R
import com.easy.abroad.databinding.ActivityUpdateBindTelBinding
import com.easy.abroad.fragments.UpdateTelStep1Fragment
import com.easy.abroad.fragments.UpdateTelStep2Fragment
import com.easy.abroad.fragments.UpdateTelStep3Fragment

class UpdateBindTelActivity : BaseCompatActivity<ActivityUpdateBindTelBinding>() {

    /**
     * Tracks the visible step. showFragment and onBackPressed rely on it matching what the
     * fragment manager shows.
     */
    private var currentFragment: Fragment? = null
    /**
     * Each step fragment is created once, or taken from the restored ones, and reused. Steps are
     * hidden rather than removed, so their state persists.
     */
    private val step1Fragment by lazy { supportFragmentManager.fragments.filterIsInstance<UpdateTelStep1Fragment>().firstOrNull() ?: UpdateTelStep1Fragment() }
    private val step2Fragment by lazy { supportFragmentManager.fragments.filterIsInstance<UpdateTelStep2Fragment>().firstOrNull() ?: UpdateTelStep2Fragment() }
    private val step3Fragment by lazy { supportFragmentManager.fragments.filterIsInstance<UpdateTelStep3Fragment>().firstOrNull() ?: UpdateTelStep3Fragment() }

    override fun createBinding(inflater: LayoutInflater): com.easy.abroad.databinding.ActivityUpdateBindTelBinding =
        ActivityUpdateBindTelBinding.inflate(inflater)

    override fun initViews() {
        // After recreation the fragment manager already holds the restored steps, so the visible
        // one is picked up instead of adding step 1 again. If several steps are unhidden,
        // lastOrNull picks the later one.
        currentFragment = listOf(step1Fragment, step2Fragment, step3Fragment).lastOrNull { it.isAdded && !it.isHidden }
        if (currentFragment == null) showFragment(step1Fragment)
    }

    fun showStep(step: Int) {
        // Numbers outside 1 to 3 are ignored.
        when (step) {
            1 -> showFragment(step1Fragment)
            2 -> showFragment(step2Fragment)
            3 -> showFragment(step3Fragment)
        }
    }

    private fun showFragment(fragment: Fragment) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        currentFragment?.also {
            fragmentTransaction.hide(it)
        }
        // Adding only on first use keeps the same fragment from being placed in the container
        // twice; later visits just unhide it.
        if (!fragment.isAdded) {
            fragmentTransaction.add(R.id.lay_container, fragment)
        }else {
            fragmentTransaction.show(fragment)
        }
        currentFragment = fragment
        // Allowing state loss lets a switch after state has been saved go through instead of
        // throwing, though that switch may not be restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        // Compared against the lazily created steps. From step 1, or with no current step, the
        // normal back handling runs.
        if (currentFragment == step3Fragment) {
            showFragment(step2Fragment)
        } else if (currentFragment == step2Fragment) {
            showFragment(step1Fragment)
        } else {
            super.onBackPressed()
        }
    }

}
