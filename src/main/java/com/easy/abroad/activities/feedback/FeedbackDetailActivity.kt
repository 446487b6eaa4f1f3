/*
 * Shows one submitted feedback entry with its type, contact, content, pictures and reply, and lets
 * the user say whether the reply solved the problem. initViews first loads the feedback from the
 * intent into FeedbackDetailViewModel and closes the screen if that fails. It then fills the
 * views, wires the buttons, observes the view model's LiveData and picks the bottom area from the
 * bean's isFeedBacked, isClickSolve and isSolve flags. Solved or unsolved clicks go to the view
 * model, and its result comes back through handleSubmitResult, which sets the activity result,
 * shows a toast and switches the bottom area. Tapped pictures open in an XPopup image viewer.
 */
package com.easy.abroad.activities.feedback

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.abroad.R
import com.easy.abroad.activities.BaseCompatActivity
import com.easy.abroad.common.firstNotBlank
import com.easy.abroad.common.ifNotBlank
import com.easy.abroad.databinding.ActivityFeedbackDetailBinding
import com.easy.abroad.databinding.ItemFeedbackPicBinding
import com.easy.abroad.discovery.bean.PageResult
import com.easy.abroad.feedback.FeedbackTypeLabel
import com.easy.abroad.feedback.dialog.FeedbackQrDialog
import com.easy.abroad.feedback.viewmodel.FeedbackDetailViewModel
import com.easy.abroad.ktx.setClickListenerDelayed
import com.easy.abroad.ktx.unboxOrFalse
import com.easy.abroad.model.FeedbackBean
import com.easy.abroad.model.FeedbackQrCodeBean
import com.easy.abroad.response.BaseResponse
import com.lxj.xpopup.util.SmartGlideImageLoader

class FeedbackDetailActivity : BaseCompatActivity<ActivityFeedbackDetailBinding>(),
    OnItemClickListener {

    private val viewModel: FeedbackDetailViewModel by viewModels()
    /**
     * Created lazily on first use in setupImageList; as an inner class it keeps a reference to
     * this activity.
     */
    private val imageAdapter by lazy {
        ImageAdapter()
    }

    override fun createBinding(inflater: LayoutInflater): ActivityFeedbackDetailBinding =
        ActivityFeedbackDetailBinding.inflate(inflater)

    override fun initViews() {
        // Every later step reads viewModel.feedbackData, so returning right after finish keeps
        // them from running when loading failed.
        if (!viewModel.loadFromIntent(intent)) {
            finish()
            return
        }
        bindFeedbackInfo()
        bindClickListeners()
        observeViewModel()
        refreshFeedbackState()
    }

    private fun bindFeedbackInfo() {
        val feedbackData: FeedbackBean = viewModel.feedbackData
        binding.feedbackType.text = FeedbackTypeLabel.getTypeLabel(this, feedbackData.type)
        binding.tvFeedbackContact.text = feedbackData.contactWay
        binding.tvFeedbackSummary.text = feedbackData.content
        binding.tvFeedbackReplay.text = feedbackData.replyContent
        // Only the label and the list are hidden when there are no picture URLs; setupImageList
        // still attaches the adapter.
        if (feedbackData.downloadedPicUrls.isNullOrEmpty()) {
            binding.feedbackImagesLabel.visibility = View.GONE
            binding.rvFeedbackImgList.visibility = View.GONE
        }
        setupImageList()
    }

    private fun setupImageList() {
        binding.rvFeedbackImgList.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvFeedbackImgList.adapter = imageAdapter
        // toMutableList gives the adapter its own list, separate from the bean's
        // downloadedPicUrls.
        imageAdapter.setNewInstance(viewModel.feedbackData.downloadedPicUrls?.toMutableList())
        imageAdapter.setOnItemClickListener(this)
    }

    private fun bindClickListeners() {
        binding.btnFeedbackSolved.setClickListenerDelayed { onSolvedClick(it) }
        binding.btnFeedbackUnsolved.setClickListenerDelayed { onUnsolvedClick(it) }
        binding.btnAddCustomer.setClickListenerDelayed { onAddCustomerClick(it) }
    }

    private fun observeViewModel() {
        // Each emitted submission result is handled by handleSubmitResult.
        viewModel.result.observe(this) { handleSubmitResult(it) }
        viewModel.appDetail.observe(this) { bean ->
            val appTitle = bean?.appInfo?.name
            // Uses the app's label when the app detail is missing or its name is blank.
            binding.tvFeedbackAppName.text =
                appTitle.firstNotBlank(applicationInfo.loadLabel(packageManager).toString())
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshFeedbackState() {
        val feedbackData = viewModel.feedbackData
        // Not replied yet: show the waiting text and no buttons. Replied and already rated:
        // thank-you area if solved, add-customer button if not. Replied but not rated: the solved
        // and unsolved buttons.
        if (!viewModel.feedbackData.isFeedBacked) {
            binding.tvFeedbackReplay.text = "回复中，请耐心等候…"
            binding.bottomButtonLayout.visibility = View.GONE
        } else {
            if (feedbackData.isClickSolve) {
                if (feedbackData.isSolve) {
                    showThankYouState()
                } else {
                    showAddCustomerState()
                }
            } else {
                showSolveButtons()
            }
        }
    }

    /**
     * The three show methods each set all three views, so only one bottom area is visible at a
     * time.
     */
    private fun showSolveButtons() {
        binding.bottomButtonLayout.visibility = View.VISIBLE
        binding.thankFeedbackLayout.visibility = View.GONE
        binding.btnAddCustomer.visibility = View.GONE
    }

    private fun showThankYouState() {
        binding.bottomButtonLayout.visibility = View.GONE
        binding.thankFeedbackLayout.visibility = View.VISIBLE
        binding.btnAddCustomer.visibility = View.GONE
    }

    private fun showAddCustomerState() {
        binding.bottomButtonLayout.visibility = View.GONE
        binding.thankFeedbackLayout.visibility = View.GONE
        binding.btnAddCustomer.visibility = View.VISIBLE
    }

    private fun onSolvedClick(view: View) {
        viewModel.markSolved()
    }

    private fun onUnsolvedClick(view: View) {
        viewModel.markUnsolved()
    }

    private fun onAddCustomerClick(view: View) {
        viewModel.retryCount = 0
        // The callback gets null when no QR code bean is available, which shows a network error
        // toast. Otherwise the bean is shown in FeedbackQrDialog.
        viewModel.loadQrCode(this) { bean ->
            if (bean == null) {
                ToastUtils.showShort("网络错误")
            } else {
                FeedbackQrDialog(this, bean).showPopup()
            }
        }
    }

    private fun handleSubmitResult(result: PageResult<BaseResponse<FeedbackQrCodeBean>>?) {
        // A reported error wins over any data. A null result skips this branch and is decided by
        // unboxOrFalse on a null value.
        if (result?.error != null) {
            ToastUtils.showShort("网络错误")
        } else if (result?.data?.isSucceed.unboxOrFalse()) {
            val intent = Intent()
            // Sends the feedback bean back to the launching screen with RESULT_OK, so it can
            // update its copy.
            intent.putExtra(Intent.EXTRA_SUBJECT, viewModel.feedbackData)
            setResult(RESULT_OK, intent)
            ToastUtils.showShort("反馈成功")
            // Branches on isSolve as the bean holds it after the submission.
            if (!viewModel.feedbackData.isSolve) {
                result?.data?.data?.let { qrCode ->
                    qrCode.customerServiceQrCodeUrl.ifNotBlank {
                        FeedbackQrDialog(this, qrCode).showPopup()
                    }
                }
                showAddCustomerState()
            } else {
                showThankYouState()
            }
        } else {
            ToastUtils.showShort("反馈失败")
        }
    }

    // Opens the tapped feedback picture in a full-screen image viewer
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The tapped ImageView serves as the viewer's source view, and the URL at the same
        // position in imageAdapter.data is the picture to show.
        val imageView = adapter.getViewByPosition(position, R.id.iv_pic) as ImageView
        com.lxj.xpopup.XPopup.Builder(this)
            .asImageViewer(
                imageView,
                imageAdapter.data[position],
                SmartGlideImageLoader()
            ).show()
    }

    override fun finish() {
        // Logged on every close, including the early finish in initViews when loading from the
        // intent fails.
        LogUtils.eTag(LOG_TAG, "FeedbackDetailActivity finish --- ---")
        super.finish()
    }

    /**
     * Each item is one picture URL. Glide loads it into the item's ImageView and shows the
     * launcher icon while it loads.
     */
    inner class ImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_feedback_pic) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val binding = ItemFeedbackPicBinding.bind(holder.itemView)
            val picture = binding.ivPic
            val deleteIcon = binding.ivDelete
            // The item layout's delete icon is always hidden here, so pictures can only be viewed.
            deleteIcon.visibility = View.GONE
            Glide.with(context)
                .load(item)
                .placeholder(R.mipmap.ic_launcher)
                .into(picture)
        }
    }

    companion object {
        const val LOG_TAG: String = "Feedback_log"
    }
}
