package com.didi.sdk.business.core.sfc.home.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import databinding.SfcUnsignedBinding
import com.didi.sdk.business.api.AgreementApi
import com.didi.sdk.business.api.AgreementModels
import com.didi.sdk.business.api.BusinessTrackerHub
import com.didi.sdk.business.api.ErrorToaster
import com.didi.sdk.business.api.UnifiedTracker
import com.didi.sdk.business.core.home.api.SignAgreementRepository
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.appContext
import com.didi.sdk.tools.utils.ktx.getColorOrZero
import com.didi.sdk.tools.utils.ktx.screenWidth
import gi.TitleBarHeightListener
import model.AgreementResponse

class SFCUnSignedFragment : Fragment(), TitleBarHeightListener {

    /**
     * Inflated once on first access and reused for the whole fragment instance, so every method
     * here works on the same views.
     */
    private val binding by lazy {
        SfcUnsignedBinding.inflate(layoutInflater)
    }

    private fun observeAgreementInfo() {
        // Observing with the view lifecycle stops updates once the view is destroyed, so the
        // binding is never touched after that.
        SignAgreementRepository.instance().agreementInfoLiveData().observe(viewLifecycleOwner) {
            signAgreementInfo = it?.signAgreementInfo

            with(binding) {
                nivImg.loadImage(signAgreementInfo?.imageUrl)

                tvAgreeTip.text =
                    TextUtil.colorize(
                        signAgreementInfo?.tipText,
                        getColorOrZero(R.color.color_1586F0)
                    )
                tvAgreeBtn.text = signAgreementInfo?.buttonText
            }

            // The listener is set again on each emission and reads the field at click time, so the
            // latest linkUrl is used.
            binding.tvAgreeTip.setOnClickListener {
                val url = signAgreementInfo?.linkUrl
                if (!TextUtil.isEmpty(url)) {
                    // The empty check above guarantees a non-empty url here; the fallback only
                    // satisfies the nullable type.
                    UnifiedTracker.instance().open(appContext(), url ?: "")
                }
            }

            updateCheckIcon()
        }
    }

    private fun initListeners() {
        SignAgreementRepository.instance().setListener(this)

        with(binding) {
            ivCheckAgree.setOnClickListener {
                // Toggles on each tap; the icon is refreshed right away to match.
                isAgreePolicy = !isAgreePolicy
                updateCheckIcon()
            }

            tvAgreeBtn.setOnClickListener {
                BusinessTrackerHub.instance().track("hh_sfc_recuit_submit_ck")

                // Without loaded agreement data there is nothing to sign, so a toast is shown and
                // no request is sent.
                if (signAgreementInfo == null) {
                    ErrorToaster.instance().show(R.string.hh_sfc_get_agreement_fail_tip)
                    return@setOnClickListener
                }

                val signRequest = AgreementModels.SignRequest()
                signRequest.apply {
                    // The checkbox state is sent as is, including false, so the request is made
                    // even when the box is unchecked.
                    agreed = isAgreePolicy
                    title = signAgreementInfo?.popup?.title
                    content = signAgreementInfo?.popup?.content
                    linkText = signAgreementInfo?.popup?.linkText
                    agreeButton = signAgreementInfo?.popup?.agreeButton
                    refuseButton = signAgreementInfo?.popup?.refuseButton
                    linkUrl = signAgreementInfo?.linkUrl
                    scene = signAgreementInfo?.scene
                    docId = signAgreementInfo?.docId
                }

                AgreementApi.instance().sign(signRequest, SignCallback())
            }
        }
    }

    var isAgreePolicy = false

    var signAgreementInfo: AgreementResponse.SignAgreementInfo? = null

    fun updateCheckIcon() {
        val resId =
            if (isAgreePolicy) R.drawable.hh_sfc_icon_check_selected else R.drawable.hh_sfc_icon_check_unselected
        binding.ivCheckAgree.setImageResource(resId)
    }

    private fun adjustHeaderHeight() {
        with(binding) {
            val realWidth = screenWidth()
            // Header height scales with screen width through fixed ratios; 1080 px wide gives 1080
            // * 958 / 650 * 444 / 1104 ≈ 640.16, truncated to 640 px.
            val height = realWidth * 1.0f * 958 / 650 * 444 / 1104
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the height is then
            // overwritten with the computed value.
            vGradientHeader.layoutParams = ConstraintLayout.LayoutParams(-1, -2).apply {
                this.height = height.toInt()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sized before data arrives so the header does not jump when content loads.
        adjustHeaderHeight()
        initListeners()
        observeAgreementInfo()
        BusinessTrackerHub.instance().track("hh_sfc_recuit_pg_sw")
    }

    override fun onDestroyView() {
        SignAgreementRepository.instance().removeListener(this)
        super.onDestroyView()
    }

    override fun onTitleBarHeightChanged(topMargin: Int) {
        // 设置给图片
        binding.svImgContainer.let {
            // Only applied when the current params support margins; otherwise the layout params
            // are set to null.
            it.layoutParams = (it.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                this.topMargin = topMargin
            }
        }
    }

    companion object {
        fun newInstance(): Fragment {
            return SFCUnSignedFragment()
        }
    }
}
