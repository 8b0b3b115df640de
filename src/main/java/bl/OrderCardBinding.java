package bl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.tools.widgets.tag.TagFlowLayout;

/**
 * View binding of a carpool order card (hh_sfc_order_card).
 */
public final class OrderCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View cardItemTitleLayout;
    @NonNull
    public final TextView tvTopRightTag;
    @NonNull
    public final TextView tvDepartureTime;
    @NonNull
    public final TextView tvMatchText;
    @NonNull
    public final LinearLayout llFromAddress;
    @NonNull
    public final TextView tvFromAddress;
    @NonNull
    public final TextView tvFromDist;
    @NonNull
    public final LinearLayout llToAddress;
    @NonNull
    public final TextView tvToAddress;
    @NonNull
    public final TextView tvToDist;
    @NonNull
    public final TagFlowLayout tflTagFlowLayout;
    @NonNull
    public final TextView tvPayPrice;
    @NonNull
    public final CheatTextView tvInviteBtn;

    private OrderCardBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        cardItemTitleLayout = rootView.findViewById(R.id.card_item_title_layout);
        tvTopRightTag = rootView.findViewById(R.id.tv_top_right_tag);
        tvDepartureTime = rootView.findViewById(R.id.tv_departure_time);
        tvMatchText = rootView.findViewById(R.id.tv_match_text);
        llFromAddress = rootView.findViewById(R.id.ll_from_address);
        tvFromAddress = rootView.findViewById(R.id.tv_from_address);
        tvFromDist = rootView.findViewById(R.id.tv_from_dist);
        llToAddress = rootView.findViewById(R.id.ll_to_address);
        tvToAddress = rootView.findViewById(R.id.tv_to_address);
        tvToDist = rootView.findViewById(R.id.tv_to_dist);
        tflTagFlowLayout = rootView.findViewById(R.id.tfl_tag_flow_layout);
        tvPayPrice = rootView.findViewById(R.id.tv_pay_price);
        tvInviteBtn = rootView.findViewById(R.id.tv_invite_btn);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_sfc_order_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderCardBinding bind(@NonNull View rootView) {
        return new OrderCardBinding((ConstraintLayout) rootView);
    }
}
