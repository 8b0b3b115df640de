package sh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.didi.sdk.business.core.assistantwindow.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

/**
 * Binds the float window layout; every view field is non-null because bind throws before
 * construction if any child id is absent.
 */
public final class FloatWindowLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final NetImageView assistantLogoView;

    @NonNull
    public final AppCompatImageView ivBg;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final KfTextView tvMsg;

    @NonNull
    public final KfTextView tvTitle;

    public FloatWindowLayoutBinding(@NonNull RelativeLayout rootView, @NonNull NetImageView assistantLogoView,
            @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivIcon, @NonNull KfTextView tvMsg,
            @NonNull KfTextView tvTitle) {
        this.rootView = rootView;
        this.assistantLogoView = assistantLogoView;
        this.ivBg = ivBg;
        this.ivIcon = ivIcon;
        this.tvMsg = tvMsg;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FloatWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloatWindowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false so the layout still takes its params from parent; the
        // explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.hh_assistant_window_layout_float_window, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true while parent is null, since nothing here checks for
            // that.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloatWindowLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so on break the id left in place names the
        // first missing view.
        missingId: {
            id = R.id.assistant_logo_view;
            NetImageView assistantLogoView = (NetImageView) ViewBindings.findChildViewById(rootView, id);
            if (assistantLogoView == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            AppCompatImageView ivBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            KfTextView tvMsg = (KfTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tv_title;
            KfTextView tvTitle = (KfTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the given root is a RelativeLayout; any other root type fails here
            // with ClassCastException rather than the missing-view error.
            return new FloatWindowLayoutBinding((RelativeLayout) rootView, assistantLogoView, ivBg, ivIcon, tvMsg,
                    tvTitle);
        }
        // Only reached through a break, so id always holds the id of a view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
