/*
 * Runs a two-field currency converter screen backed by ExchangeRateViewModel. Rates are fetched on
 * start and arrive through the view model's response LiveData in handleResult, which switches
 * between the loading view, the error layout and the converter content. Each amount field's text
 * watcher writes a converted value into the other field, and the field the number keyboard is
 * bound to decides which side is the source, so the two watchers do not keep rewriting each other.
 * Currency picks from the popup and the swap button update the view model, then recompute the
 * amounts.
 */
package com.easy.abroad.activities

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.databinding.ActivityExchangeRateBinding
import com.easy.abroad.ktx.logInfo
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.ktx.trackEvent
import com.easy.abroad.ktx.trackEventMap
import com.easy.abroad.model.ExchangeCard
import com.easy.abroad.model.ExchangeRateCard
import com.easy.abroad.popup.ExchangeRateListPopup
import com.easy.abroad.response.BaseResponse
import com.easy.abroad.view.NumberEditTextView
import com.easy.abroad.viewmodels.ExchangeRateViewModel

/**
 * Holds no conversion state of its own: currencies, rates and the swap direction all live in the
 * view model, and this class only mirrors them into views.
 */
class ExchangeRateActivity : BaseCompatActivity<ActivityExchangeRateBinding>() {


    private val viewModel: ExchangeRateViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater): ActivityExchangeRateBinding {
        return ActivityExchangeRateBinding.inflate(inflater);
    }


    override fun initViews() {
        // Cached currencies are restored before the fetch so the labels can be shown while the
        // network request is still running.
        viewModel.restoreFromCache()
        refreshCurrencyNames()
        setLoadingStatus(true)
        viewModel.fetchRates(1)
    }

    override fun preCreate() {
        super.preCreate()
        // The observer is registered in preCreate, before initViews starts the first fetch, so
        // that fetch's result reaches handleResult.
        viewModel.response.observe(this) { response -> this.handleResult(response) }
    }

    private fun refreshCurrencyNames(){
        // A cached from-currency is taken as enough data to show the converter instead of the
        // error layout.
        viewModel.fromCurrency?.name?.let {
            binding.tvCurrencyOne.text = it
            binding.netErrorLayout.root.visibility = View.GONE
            binding.tvExchange.visibility = View.VISIBLE
            binding.motionLayout.visibility = View.VISIBLE
        }
        viewModel.toCurrency?.name?.let {
            binding.tvCurrencyTwo.text = it
        }
    }

    override fun observeData() {
        super.observeData()

        ClickUtils.applySingleDebouncing(binding.ivBack) {
            finish()
        }

        ClickUtils.applySingleDebouncing(binding.netErrorLayout.errorRefresh) {
            binding.netErrorLayout.root.visibility = View.GONE
            setLoadingStatus(true)
            viewModel.fetchRates(1)
        }

        // Binds the keyboard on every focus change, gained or lost, so syncAmount can tell which
        // field is being typed into.
        binding.etCurrencyOne.setOnFocusChangeListener { v, hasFocus ->
            binding.numberKeyboard.bindEditText(v as EditText)
        }

        binding.etCurrencyTwo.setOnFocusChangeListener { v, hasFocus ->
            binding.numberKeyboard.bindEditText(v as EditText)
        }

        binding.tvExchange.setClickListenerDelayed {
            exchangeCurrency()
        }

        binding.tvCurrencyOne.setClickListenerDelayed {
            // Passes -1 when no currency is selected, so the popup gets an id for the current pick
            // either way.
            showExchangeRateList(true, viewModel.fromCurrency?.id ?: -1)
        }

        binding.tvCurrencyTwo.setClickListenerDelayed {
            showExchangeRateList(false, viewModel.toCurrency?.id ?: -1)
        }

        binding.etCurrencyOne.view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                syncAmount(binding.etCurrencyTwo, s.toString())
            }
        })

        binding.etCurrencyTwo.view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                syncAmount(binding.etCurrencyOne, s.toString())
            }
        })

        // Gives the first field initial focus, which binds the keyboard to it through the listener
        // above.
        binding.etCurrencyOne.focusEditText()

    }

    /**
     * Converts str into destinationEditTextView: writing into field two uses convertForward,
     * writing into field one uses convertBackward.
     */
    private fun syncAmount(destinationEditTextView: NumberEditTextView, str: String) {
        if (str.isEmpty()) return
        // Do not overwrite the field that the keyboard is currently editing
        if (binding.numberKeyboard.mEditText == destinationEditTextView.view) return
        // Drops one trailing dot so partial input parses, e.g. "12." is converted as 12.
        val input = if (str.endsWith(".")) str.substring(0, str.length - 1) else str

        try {
            if (destinationEditTextView != binding.etCurrencyOne) {
                val result = viewModel.convertForward(input.toDouble())
                destinationEditTextView.setText(result)
            } else {
                val result = viewModel.convertBackward(input.toDouble())
                destinationEditTextView.setText(result)
            }
        } catch (e: Exception) {
            // Unparsable input, such as a lone ".", sets the destination to "0" instead of leaving
            // the old amount.
            destinationEditTextView.setText("0")
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.swapCurrencies()
    }

    override fun onResume() {
        super.onResume()
        // When both fields show the same text, both are reset to "0".
        if (binding.etCurrencyOne.text == binding.etCurrencyTwo.text){
            binding.etCurrencyOne.setText("0")
            binding.etCurrencyTwo.setText("0")
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.i(
            "test",
            "newConfig.screenHeightDp:${newConfig.screenHeightDp}, newConfig.screenWidthDp${newConfig.screenWidthDp}，width:height=${newConfig.screenHeightDp.toDouble() / newConfig.screenWidthDp}"
        )
        // Pick the orientation from the height/width ratio of the screen
        val ratio = newConfig.screenHeightDp.toDouble() / newConfig.screenWidthDp
        // Ratio is height over width in dp. For example, 800 by 400 gives 2.0 and locks portrait;
        // 700 by 500 gives 1.4 and frees the orientation; ratios from 0.5 to exactly 1.0 leave
        // requestedOrientation as it is.
        when {
            ratio > 1.9 -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            ratio > 1.0 -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            ratio < 0.5 -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * fromCurrency picks which side the selection applies to, and id is the currency currently
     * chosen on that side.
     */
    private fun showExchangeRateList(fromCurrency: Boolean, id: Int) {
        viewModel.rateCard?.let {
            ExchangeRateListPopup(this@ExchangeRateActivity, id, it.exchangeList, object :
                ExchangeRateListPopup.CardSelectListener {
                override fun onCardSelected(card: ExchangeCard) {
                    if (fromCurrency) {
                        viewModel.selectFromCurrency(card)
                        binding.tvCurrencyOne.text = card.name
                        card.trackEventMap("A14030") { it1 ->
                            put("mainCoin", it1.name)
                        }
                    } else {
                        viewModel.selectToCurrency(card)
                        binding.tvCurrencyTwo.text = card.name
                        card.trackEventMap("A14040") { it1 ->
                            put("minorCoin", it1.name)
                        }
                    }
                    // Shows the selected card's own modifyTime, which can differ from the time set
                    // in handleResult.
                    showUpdateTime(card.modifyTime)
                    recalculateAmount()
                }
            }).showPopup()
        }

        // With no rates loaded the popup cannot be built, so a new fetch is started instead.
        if (viewModel.rateCard == null) {
            setLoadingStatus(true)
            viewModel.fetchRates(1)
        }

    }

    /**
     * Recomputes after a currency change: with enabled set, field two is derived from field one,
     * otherwise field one from field two. A parse failure only logs, leaving both fields
     * unchanged.
     */
    private fun recalculateAmount() {
        try {
            if (viewModel.enabled) {
                binding.etCurrencyTwo.setText(viewModel.convertForward(binding.etCurrencyOne.text.toDouble()))
            } else {
                binding.etCurrencyOne.setText(viewModel.convertBackward(binding.etCurrencyTwo.text.toDouble()))
            }
        } catch (e: Exception) {
            LogUtils.d(e)
        }
    }

    private fun handleResult(response: BaseResponse<ExchangeRateCard>) {
        // Hides all content first, so each branch below must turn on the views it needs.
        setLoadingStatus(false)
        if (response.isSucceed()) {
            binding.netErrorLayout.root.visibility = View.GONE
            binding.tvExchange.visibility = View.VISIBLE
            binding.motionLayout.visibility = View.VISIBLE
            viewModel.fromCurrency?.name?.let {
                binding.tvCurrencyOne.text = it
            }
            viewModel.toCurrency?.name?.let {
                binding.tvCurrencyTwo.text = it
            }
            // The update time comes from the to-currency, or is left blank when there is none.
            showUpdateTime(viewModel.toCurrency?.modifyTime ?: "")
        } else {
            binding.netErrorLayout.root.visibility = View.VISIBLE
            binding.motionLayout.visibility = View.GONE
            binding.tvExchange.visibility = View.GONE
        }
    }

    private fun setLoadingStatus(isLoading: Boolean) {
        logInfo("${javaClass.simpleName}: setLoadingStatus(): isLoading=${isLoading}")
        // The two branches differ only in loadingView; both hide the content and error views, so
        // after false nothing is visible until a caller shows it.
        if (isLoading) {
            binding.loadingView.visibility = View.VISIBLE
            binding.netErrorLayout.root.visibility = View.GONE
            binding.tvExchange.visibility = View.GONE
            binding.motionLayout.visibility = View.GONE
        } else {
            binding.loadingView.visibility = View.GONE
            binding.netErrorLayout.root.visibility = View.GONE
            binding.tvExchange.visibility = View.GONE
            binding.motionLayout.visibility = View.GONE
        }
    }

    fun showUpdateTime(modifyTime: String?) {
        // A null modifyTime is shown as the text "null" by the string template.
        binding.tvModifyTime.text = "更新时间：$modifyTime 数据仅供参考"
    }

    private fun exchangeCurrency() {
        viewModel.toggleSwapped()
        // Disabled until the motion transition's callback re-enables it, so a second tap cannot
        // start a swap mid-animation.
        binding.tvExchange.isEnabled = false
        viewModel.fromCurrency?.trackEvent("A14050")
        // The branch reads enabled before it is flipped below: focusing the field that becomes the
        // typing side rebinds the keyboard, which in turn sets the direction syncAmount uses.
        if (viewModel.enabled) {
            binding.motionLayout.transitionToEnd({ binding.tvExchange.isEnabled = true })
            binding.etCurrencyTwo.focusEditText()
        } else {
            binding.motionLayout.transitionToStart({ binding.tvExchange.isEnabled = true })
            binding.etCurrencyOne.focusEditText()
        }
        viewModel.enabled = !viewModel.enabled
    }

}
