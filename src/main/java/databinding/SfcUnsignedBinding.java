package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.tools.widgets.NetImageView;

/**
 * View binding of the carpool sign-up page (hh_sfc_unsigned): header, picture, agreement check and tip,
 * sign button.
 */
public final class SfcUnsignedBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final View vGradientHeader;
    @NonNull
    public final View svImgContainer;
    @NonNull
    public final NetImageView nivImg;
    @NonNull
    public final ImageView ivCheckAgree;
    @NonNull
    public final TextView tvAgreeTip;
    @NonNull
    public final TextView tvAgreeBtn;

    private SfcUnsignedBinding(@NonNull View rootView) {
        this.rootView = rootView;
        vGradientHeader = rootView.findViewById(R.id.v_gradient_header);
        svImgContainer = rootView.findViewById(R.id.sv_img_container);
        nivImg = rootView.findViewById(R.id.niv_img);
        ivCheckAgree = rootView.findViewById(R.id.iv_check_agree);
        tvAgreeTip = rootView.findViewById(R.id.tv_agree_tip);
        tvAgreeBtn = rootView.findViewById(R.id.tv_agree_btn);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SfcUnsignedBinding inflate(@NonNull LayoutInflater inflater) {
        return new SfcUnsignedBinding(inflater.inflate(R.layout.hh_sfc_unsigned, null, false));
    }
}
