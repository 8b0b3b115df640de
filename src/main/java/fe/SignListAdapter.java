package fe;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.didi.payment.sign.R;
import com.didi.payment.sign.server.bean.AutoPayInfo;
import com.didi.payment.sign.server.bean.Insurance;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.payment.sign.utils.UIUtils;
import com.didi.payment.sign.widget.SpanTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rd.CarrierParam;
import rd.CarrierRouter;
import td.EventTracker;
import zd.SignChannelUtil;

@SuppressWarnings({"unused", "unchecked", "FieldCanBeLocal"})
public class SignListAdapter extends RecyclerView.Adapter {
    public List<SignInfo> signList = new ArrayList<>();
    public List<AutoPayInfo> autoPayList = new ArrayList<>();
    public Insurance insurance;
    public Context context;
    public SignListener listener;
    public static final int viewTypeSign = 1;
    public static final int viewTypeAutoPay = 2;
    public static final int viewTypeInsurance = 3;
    public RequestManager requestManager;
    public boolean noPwdStyle;

    public void setNoPwdStyle(boolean noPwdStyle) {
        this.noPwdStyle = noPwdStyle;
    }

    public void setSignList(List<SignInfo> signList) {
        updateData(signList, null, null);
    }

    public interface SignListener {
        void onSignItemClick(SignInfo signInfo);
        void onAutoPaySwitch(AutoPayInfo payInfo,boolean checked);
        void onUpgradeClick(SignInfo signInfo);
    }

    public SignListAdapter(Context context) {
        this.context = context;
        requestManager = Glide.with(context);
    }

    public void setListener(SignListener listener) {
        this.listener = listener;
    }

    public void updateData(List<SignInfo> signList,
                           List<AutoPayInfo> autoPayList,
                           Insurance insurance) {
        // A null signList leaves all three sections, and the insurance, unchanged and skips
        // notifyDataSetChanged. A null autoPayList or insurance only clears that section.
        List<SignInfo> temp = filterSignList(signList);
        if(temp == null){
            return;
        }
        this.insurance = insurance;
        this.signList.clear();
        // temp is the same list as signList, because filterSignList removes unsupported channels
        // in place, so the filtered entries are the ones copied here. A caller's list loses those
        // entries too, and it must allow removal.
        this.signList.addAll(signList);
        this.autoPayList.clear();
        if (autoPayList != null) {
            this.autoPayList.addAll(autoPayList);
        }
        notifyDataSetChanged();
    }

    public final boolean hasInsurance() {
        return insurance != null && insurance.isShow == 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < signList.size()) {
            return viewTypeSign;
        } else if (position < signList.size() + autoPayList.size()) {
            return viewTypeAutoPay;
        } else {
            return viewTypeInsurance;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (i == viewTypeInsurance) {
            View inflate = inflater.inflate(R.layout.wallet_adapter_insurance_entry, viewGroup, false);
            return new InsuranceViewHolder(inflate);
        } else if (i == viewTypeAutoPay) {
            View inflate = inflater.inflate(R.layout.wallet_adapter_sign_list_auto_pay_item, viewGroup, false);
            return new AutoPayViewHolder(inflate);
        } else {
            View inflate = inflater.inflate(R.layout.wallet_adapter_sign_list_item, viewGroup, false);
            // noPwdStyle is read when a holder is created, so it has to be set before the first
            // layout. Holders that already exist keep the style they were created with.
            if(noPwdStyle){
                inflate.setBackgroundResource(R.drawable.no_pwd_open_item_bg);
                // The cast assumes the row was inflated with the RecyclerView as parent, which
                // gives it RecyclerView.LayoutParams. The heights are in dp and converted to
                // pixels here.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) inflate.getLayoutParams();
                layoutParams.height = UIUtils.dip2pxInt(context,70);
                layoutParams.topMargin = UIUtils.dip2pxInt(context,12);
                inflate.setLayoutParams(layoutParams);
                inflate.setPadding(0,0,0,0);
            }
            return new SignViewHolder(inflate);
        }
    }

    public final boolean isChannelSupported(@NonNull SignInfo signinfo){
        return SignChannelUtil.isSupported(signinfo.channelId);
    }

    // Removes entries whose channelId SignChannelUtil does not support, working through the
    // iterator so the list can be changed while it is walked. It returns the same list object, or
    // null for null input.
    public final List<SignInfo> filterSignList(List<SignInfo> signInfos){
        if (signInfos == null) {
            return null;
        }
        Iterator<SignInfo> iterator = signInfos.iterator();
        while (iterator.hasNext()) {
            SignInfo signInfo = iterator.next();
            if(!isChannelSupported(signInfo)){
                iterator.remove();
            }
        }
        return signInfos;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof SignViewHolder) {
            ((SignViewHolder) holder).bind(i);
        } else if (holder instanceof AutoPayViewHolder) {
            ((AutoPayViewHolder) holder).bind(i - signList.size());
        } else if (holder instanceof InsuranceViewHolder) {
            ((InsuranceViewHolder) holder).bind();
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is counted only when insurance is present and isShow is 1. An insurance
        // with any other isShow value is stored but never shown.
        return hasInsurance() ? signList.size() + autoPayList.size() + 1 : signList.size() + autoPayList.size();
    }

    public class AutoPayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public ImageView iconView;
        public TextView titleView;
        public ImageView switchView;
        public AutoPayInfo autoPayInfo;

        public AutoPayViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.auto_pay_card_icon);
            titleView = itemView.findViewById(R.id.auto_pay_card_content);
            switchView = itemView.findViewById(R.id.auto_pay_card_switch);
        }

        public void bind(int index) {
            autoPayInfo = autoPayList.get(index);
            requestManager.load(autoPayInfo.iconUrl).into(iconView);
            titleView.setText(autoPayInfo.title);
            itemView.setEnabled(false);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Forces a zero top margin on every bind, because recycled rows may carry a different
            // margin.
            layoutParams.topMargin = dp2px(itemView.getContext(), 0f);
            itemView.setLayoutParams(layoutParams);
            // A selected switch means auto-pay is on, so closed == false shows as selected.
            switchView.setSelected(!autoPayInfo.closed);
            switchView.setOnClickListener(this);
        }

        public int dp2px(Context ctx, float dp) {
            if (ctx == null) {
                return (int) dp;
            }
            // Rounds to the nearest pixel. At density 2.75, 4dp gives 11.5 and becomes 11. A null
            // context treats dp as px.
            return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The switch flips its own selected state before it reports. The listener gets the
                // new state, which is true when auto-pay is on, matching the !closed value set in
                // bind. Without a listener, a tap changes nothing.
                v.setSelected(!v.isSelected());
                listener.onAutoPaySwitch(autoPayInfo,v.isSelected());
            }
        }
    }

    public class SignViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iconView;
        public ConstraintLayout cardLayout;
        public TextView contentText;
        public LinearLayout statusLayout;
        public TextView statusInfoView;
        public TextView detailInfoView;
        public ImageView arrowIconView;
        public TextView tagView;
        public SignInfo signInfo;
        // 升级入口
        public ConstraintLayout upgradeLayout;
        public TextView upgradeContent;
        public TextView upgradeButton;
        public TextView spaceView;

        public SignViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.sign_card_icon);
            cardLayout = itemView.findViewById(R.id.sign_card_layout);
            contentText = itemView.findViewById(R.id.sign_card_content);
            statusLayout = itemView.findViewById(R.id.ll_sign_status);
            statusInfoView = itemView.findViewById(R.id.sign_card_status_info);
            detailInfoView = itemView.findViewById(R.id.sign_card_detail_info);
            arrowIconView = itemView.findViewById(R.id.sign_card_arrow_icon);
            tagView = itemView.findViewById(R.id.sign_card_tag);
            upgradeLayout = itemView.findViewById(R.id.sign_list_upgrade_layout);
            upgradeContent = itemView.findViewById(R.id.sign_list_upgrade_content);
            upgradeButton = itemView.findViewById(R.id.sign_list_upgrade_btn);
            spaceView = itemView.findViewById(R.id.sign_list_space);
            itemView.setOnClickListener(this);
        }

        /**
         * Status 1 gets the highlight color. Every other status is gray, or black in the
         * no-password style.
         */
        public final int getStatusColor(int status) {
            if (status == 1) {
                return context.getResources().getColor(R.color.wallet_purple_hight_light_color);
            } else {
                if(noPwdStyle){
                    return context.getResources().getColor(R.color.color_000000);
                }
                return context.getResources().getColor(R.color.pay_base_gray_99);
            }
        }

        public void bind(int i) {

            // An impression event fires on every bind, so scrolling a row back into view reports
            // it again.
            signInfo = signList.get(i);

            Map map = new HashMap();
            map.put("auto_pay_status",signInfo.signStatus);

            map.put("channel_id",signInfo.channelId);
            EventTracker.trackEventWithParams(context,"kf_payset_sign_channel_sw",map);

            requestManager.load(signInfo.iconUrl).into(iconView);
            contentText.setText(signInfo.title);
            // These style changes are applied but never reverted. The adapter relies on noPwdStyle
            // being fixed for every holder it creates.
            if(noPwdStyle){
                contentText.setTextColor(context.getResources().getColor(R.color.color_000000));
                contentText.setTypeface(Typeface.DEFAULT_BOLD);
                ConstraintLayout.LayoutParams iconLayoutParams = (ConstraintLayout.LayoutParams) iconView.getLayoutParams();
                iconLayoutParams.width = UIUtils.dip2pxInt(context,24);
                iconLayoutParams.height = UIUtils.dip2pxInt(context,24);
                iconLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                iconLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                iconView.setLayoutParams(iconLayoutParams);

                ConstraintLayout.LayoutParams c2 = (ConstraintLayout.LayoutParams) cardLayout.getLayoutParams();
                c2.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                c2.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                cardLayout.setLayoutParams(c2);

                ConstraintLayout.LayoutParams c3 = (ConstraintLayout.LayoutParams) statusLayout.getLayoutParams();
                c3.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                c3.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                statusLayout.setLayoutParams(c3);
            }

            // Rows that cannot be clicked return here, before the detail, status, tag and upgrade
            // views are set. A recycled holder can keep those views as an earlier item left them.
            // The click listener still runs, but a disabled view does not deliver clicks.
            if (!signInfo.itemClickable) {
                itemView.setEnabled(false);
                arrowIconView.setVisibility(View.GONE);
                return;
            }
            itemView.setEnabled(true);
            arrowIconView.setVisibility(View.VISIBLE);
            String detailStr = !TextUtils.isEmpty(signInfo.channelDesc) ? signInfo.channelDesc : null;
            if (TextUtils.isEmpty(detailStr)) {
                detailInfoView.setVisibility(View.GONE);
            } else {
                detailInfoView.setVisibility(View.VISIBLE);
                detailInfoView.setText(detailStr);
            }

            if(noPwdStyle){
                arrowIconView.setImageResource(R.drawable.no_password_half_icon_right);
            }else{
                arrowIconView.setImageResource(R.drawable.sign_ic_more);
            }

            statusInfoView.setText(signInfo.buttonMsg);
            statusInfoView.setTextColor(getStatusColor(signInfo.signStatus));

            // The tag only appears for items that are not in status 1, and only for the two listed
            // channels.
            if (signInfo.signStatus == 1) {
                tagView.setVisibility(View.GONE);
            } else {
                switch (signInfo.channelId){
                    case 183:
                        tagView.setVisibility(View.VISIBLE);
                        tagView.setText(context.getString(R.string.wallet_sign_fin_pay_tag));
                        break;
                    case 408:
                        tagView.setVisibility(View.VISIBLE);
                        tagView.setText(context.getString(R.string.wallet_sign_month_pay_tag));
                        break;
                    default:
                        tagView.setVisibility(View.GONE);
                }
            }
            // 配置升级入口
            if (signInfo.channelId == 133 && signInfo.upgradeChannelId == 194) {
                upgradeLayout.setVisibility(View.VISIBLE);
                spaceView.setVisibility(View.GONE);
                upgradeContent.setText(signInfo.subNoticeDesc);
                upgradeButton.setText(TextUtils.isEmpty(signInfo.upgradeButtonMsg) ?
                        context.getString(R.string.sign_list_upgrade_btn) : signInfo.upgradeButtonMsg);
                // A new listener is created on every bind. It captures the holder's current
                // signInfo field at click time.
                upgradeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onUpgradeClick(signInfo);
                        }
                    }
                });

            } else {
                upgradeLayout.setVisibility(View.GONE);
                spaceView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onSignItemClick(signInfo);
            }
        }
    }

    public class InsuranceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView iconView;
        public ImageView arrowView;
        public SpanTextView contentView;

        public InsuranceViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_insurance_icon);
            arrowView = itemView.findViewById(R.id.iv_insurance_arrow);
            contentView = itemView.findViewById(R.id.tv_insurance_text);
            itemView.setOnClickListener(this);

        }

        public void bind() {
            // A null insurance leaves the row showing whatever a recycled holder already had.
            if (insurance != null) {
                requestManager.load(insurance.iconUrl).into(iconView);
                requestManager.load(insurance.arrowUrl).into(arrowView);
                contentView.setSpanColorText(insurance.richText);
            }
        }

        public final void openUrl(String url) {
            CarrierParam carrierParam = new CarrierParam();
            // The Activity is passed only when the adapter was built with an Activity context.
            // Otherwise the router gets no activity.
            if (context instanceof Activity) {
                carrierParam.activity = (Activity) context;
            }
            carrierParam.url = url;
            CarrierRouter.openPage(carrierParam);
        }

        @Override
        public void onClick(View v) {
            if (insurance != null) {
                openUrl(insurance.textUrl);
                // The event name depends on whether check is 1, which splits the insured clicks
                // from the guide clicks.
                EventTracker.trackEvent(context, insurance.check == 1 ? "tone_p_x_wallet_payment_payment_insured_ck" : "tone_p_x_wallet_payment_payment_guide_ck");
            }
        }
    }
}
