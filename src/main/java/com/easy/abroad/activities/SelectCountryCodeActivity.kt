/*
 * Lets the user pick a country entry from a list grouped under letter headers and returns the
 * choice as the activity result. loadCountries copies the shared Country list into allCountries
 * and filteredList, and the adapter is built over filteredList when it is first used. Text edits
 * and search actions run filterCountries, which refills filteredList from allCountries and passes
 * it to the adapter. Side bar letters scroll the list to that letter's header. A row tap reaches
 * onMessage through MessageListener, which puts the country JSON under the "country" extra, sets
 * RESULT_OK and finishes.
 */
package com.easy.abroad.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ClickUtils
import com.easy.abroad.R
import com.easy.abroad.databinding.ActivitySelectCountryCodeBinding
import com.easy.abroad.helper.EventTracker
import com.easy.abroad.ktx.hideKeyboard
import com.easy.abroad.listeners.MessageListener
import com.easy.abroad.sidebar.Country
import com.easy.abroad.sidebar.PinyinProvider
import com.easy.abroad.sidebar.PyAdapter
import com.easy.abroad.sidebar.SideBar
import java.util.Locale

class SelectCountryCodeActivity : BaseCompatActivity<ActivitySelectCountryCodeBinding>(),
    View.OnClickListener, MessageListener {
    /**
     * filteredList is the list the adapter is built with and that filterCountries refills, while
     * allCountries keeps the full unfiltered set that every search starts from.
     */
    private val filteredList = mutableListOf<Country>()
    /**
     * Being lazy, the adapter is first created at setListener in initViews, which runs after
     * loadCountries has filled filteredList.
     */
    private val adapter by lazy { CountryCodeAdapter(filteredList) }
    private val allCountries = mutableListOf<Country>()

    override fun createBinding(layoutInflater: LayoutInflater) =
        ActivitySelectCountryCodeBinding.inflate(layoutInflater)

    @SuppressLint("UseCompatLoadingForDrawables", "ClickableViewAccessibility")
    override fun initViews() {
        // Fills allCountries and filteredList before the adapter is first touched below.
        loadCountries()

        ClickUtils.applySingleDebouncing(binding.tvBack) {
            onBackPressed()
        }

        // Returning false leaves the touch unconsumed, so the EditText still gets focus and cursor
        // handling after the event is logged on ACTION_DOWN.
        binding.editSearch.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                EventTracker.trackEvent("A0202")
            }
            return@setOnTouchListener false
        }

        val layoutManager = LinearLayoutManager(this)
        binding.rvCountryCode.layoutManager = layoutManager
        adapter.setListener(this@SelectCountryCodeActivity)
        binding.rvCountryCode.adapter = adapter

        // Filtering here happens only when a non-null key event with ACTION_DOWN arrives. An IME
        // button press with a null event is consumed without filtering; the TextWatcher below has
        // already filtered on each edit. Returning true consumes every action, including ones that
        // do not match.
        binding.editSearch.setOnEditorActionListener { v, actionId, event ->
            LogUtils.e("setOnEditorActionListener$actionId", event?.action)

            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                LogUtils.e("setOnEditorActionListener$actionId", event?.action)
                event?.let {
                    if (it.action == KeyEvent.ACTION_DOWN) {
                        val query = binding.editSearch.text.toString().trim()
                        filterCountries(query)
                    }
                }
            }
            return@setOnEditorActionListener true
        }

        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val query = s?.toString() ?: ""

                // The visibility checks mean the clear icon changes only when the text moves
                // between empty and non-empty.
                if (query.length > 0 && binding.ivClearSearch.visibility != View.VISIBLE) {
                    binding.ivClearSearch.visibility = View.VISIBLE
                } else if (query.isEmpty() && binding.ivClearSearch.visibility == View.VISIBLE) {
                    binding.ivClearSearch.visibility = View.GONE
                }

                // A pasted or typed newline is stripped, so "chi\nna" becomes "china". setText
                // runs this watcher again with the cleaned text, and setSelection moves the cursor
                // to the end.
                if (query.contains("\n")) {
                    val newQuery = query.replace("\n", "")
                    binding.editSearch.setText(newQuery)
                    binding.editSearch.setSelection(newQuery.length)
                    filterCountries(newQuery)
                } else
                    filterCountries(query)
            }
        })


        // The callback is empty; it is unregistered in onDestroy.
        KeyboardUtils.registerSoftInputChangedListener(this) {
        }

        binding.sideBar.setOnLetterChangeListener(object : SideBar.OnLetterChangeListener {
            override fun onTouchEnd() {
                binding.tvLetter.visibility = View.GONE
            }

            override fun onLetterChanged(letter: String) {
                binding.tvLetter.visibility = View.VISIBLE
                binding.tvLetter.text = letter

                // getLetterPosition gives -1 when the current list has no header for that letter,
                // for example after a search, and then no scroll happens. An offset of 0 puts the
                // header at the top.
                val scrollPosition = adapter.getLetterPosition(letter)
                if (scrollPosition != -1) {
                    layoutManager.scrollToPositionWithOffset(scrollPosition, 0)
                }
            }
        })
    }

    /**
     * The search, clear and enter icons all go to onClick, each with single-click debouncing.
     */
    override fun observeData() {
        ClickUtils.applySingleDebouncing(binding.ivSearch, this)
        ClickUtils.applySingleDebouncing(binding.ivClearSearch, this)
        ClickUtils.applySingleDebouncing(binding.ivSearchEnter, this)
    }


    /**
     * The adapter calls this with the tapped country's JSON, which becomes the "country" extra of
     * the result.
     */
    override fun onMessage(countryInfo: String) {
        val intent = Intent()
        intent.putExtra("country", countryInfo)
        setResult(RESULT_OK, intent)
        finish()
    }


    /**
     * Country.loadCountries runs only while the shared list is empty, so later openings reuse the
     * loaded data.
     */
    private fun loadCountries() {
        if (Country.getCountries().isEmpty()) Country.loadCountries(this)
        allCountries.clear()
        allCountries.addAll(Country.getCountries())
        filteredList.clear()
        filteredList.addAll(allCountries)
    }

    /**
     * launchWhenResumed waits until the activity is resumed before it asks for focus and the
     * keyboard. Nothing happens if the field already has text.
     */
    private fun focusSearchIfEmpty() {
        try {
            lifecycleScope.launchWhenResumed {
                val searchText = binding.editSearch.text
                if (searchText.isEmpty()) {
                    binding.editSearch.requestFocus()
                    KeyboardUtils.showSoftInput(binding.editSearch)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Matching is a case-insensitive substring test on name, translate and pinyin in the default
     * locale, plus a plain substring test on the code's digits. A country is kept if any one field
     * matches, in allCountries order. An empty query matches every country, which restores the
     * full list; a query of "86" keeps code 86 and also any code containing 86, such as 886.
     */
    private fun filterCountries(query: String) {
        filteredList.clear()

        allCountries.forEach { country ->
            val nameMatch =
                country.name.lowercase(Locale.getDefault())
                    .contains(query.lowercase(Locale.getDefault()))
            val translateMatch =
                country.translate.lowercase(Locale.getDefault())
                    .contains(query.lowercase(Locale.getDefault()))
            val pinyinMatch =
                country.pinyin.lowercase(Locale.getDefault())
                    .contains(query.lowercase(Locale.getDefault()))
            val codeMatch = country.code.toString().contains(query)


            if (nameMatch || translateMatch || pinyinMatch || codeMatch) {
                filteredList.add(country)
            }
        }

        adapter.update(filteredList)
    }

    /**
     * The first back press while the keyboard is shown only hides it and clears focus; a later
     * press leaves the screen.
     */
    override fun onBackPressed() {
        if (KeyboardUtils.isSoftInputVisible(this)) {
            hideKeyboard(binding.editSearch)
            binding.editSearch.clearFocus()
        } else
            super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Clearing the text fires the TextWatcher, which hides this icon and filters with an
            // empty query, so the full list comes back.
            R.id.iv_clear_search -> {
                binding.editSearch.setText("")
            }

            R.id.iv_search -> {
                val query = binding.editSearch.text.toString().trim()
                filterCountries(query)
            }

            // Switches into search mode: shows the field and search icon, hides the enter icon,
            // then focuses the empty field and raises the keyboard.
            R.id.iv_search_enter -> {
                binding.editSearch.setText("")
                binding.editSearch.visibility = View.VISIBLE
                binding.ivSearch.visibility = View.VISIBLE
                binding.ivSearchEnter.visibility = View.GONE

                focusSearchIfEmpty()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    /**
     * Hiding the keyboard and clearing focus before pausing stops the keyboard from staying up
     * over the next screen.
     */
    override fun onPause() {
        hideKeyboard(binding.editSearch)
        binding.editSearch.clearFocus()
        super.onPause()
    }

    /**
     * Builds two kinds of rows through PyAdapter: VH for country entries and LetterHolder for
     * letter headers. Row taps go to the listener set through setListener.
     */
    class CountryCodeAdapter(list: List<PinyinProvider>?) : PyAdapter<RecyclerView.ViewHolder>(list, '#') {
        private var listener: MessageListener? = null

        override fun onCreateItemViewHolder(
            parent: ViewGroup, viewType: Int
        ): RecyclerView.ViewHolder {
            // 创建 ItemViewHolder
            return VH(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_country_region, parent,
                    false
                )
            )
        }

        override fun onCreateLetterViewHolder(
            parent: ViewGroup, viewType: Int
        ): RecyclerView.ViewHolder {
            // 创建 LetterViewHolder
            return LetterHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_letter_country_code, parent,
                    false
                )
            )
        }

        @SuppressLint("SetTextI18n")
        override fun onBindItem(
            holder: RecyclerView.ViewHolder, entity: PinyinProvider, position: Int
        ) {
            // 绑定数据到 ItemViewHolder 上
            val itemHolder = holder as VH
            // The cast relies on every item entity being a Country, which holds because the
            // activity passes a List<Country>.
            val countryOrRegion = entity as Country
            // The row shows translate rather than name, and the code with a "+" prefix, so code 44
            // reads "+44".
            itemHolder.getCountryNameView().text = countryOrRegion.translate
            itemHolder.getCountryCodeView().text = "+" + countryOrRegion.code
            // The click handler is set again on each bind, so a recycled view always sends its
            // current country. With no listener set, taps do nothing.
            holder.itemView.setOnClickListener {
                listener?.onMessage(countryOrRegion.toJson())
            }
        }

        override fun onBindLetter(
            holder: RecyclerView.ViewHolder, entity: PyAdapter.LetterEntity, position: Int
        ) {
            // 绑定数据到 LetterViewHolder 上
            (holder as LetterHolder).getLetterView().text =
                entity.letter.uppercase(Locale.getDefault())
        }

        /**
         * Returns the adapter itself so calls can be chained.
         */
        fun setListener(listener: MessageListener?): CountryCodeAdapter {
            this.listener = listener
            return this
        }
    }

    /**
     * Both views are found once when the holder is built; the setters let callers swap in other
     * TextViews.
     */
    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var countryNameView: TextView = itemView.findViewById(R.id.tv_country_name)
        private var countryCodeView: TextView = itemView.findViewById(R.id.tv_country_code)

        fun setCountryNameView(view: TextView) {
            countryNameView = view
        }

        fun setCountryCodeView(view: TextView) {
            countryCodeView = view
        }

        fun getCountryNameView() = countryNameView
        fun getCountryCodeView() = countryCodeView
    }

    class LetterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val letterView: TextView = itemView.findViewById(R.id.tv_letter)
        fun getLetterView() = letterView
    }
}
