package bm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;

/** Binding of one state-detection row (layout item_ralbe_ra): title, content and the action button. */
public final class ItemRalbeRaBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final TextView txTitle;
    @NonNull
    public final TextView txContent;
    @NonNull
    public final TextView btSetting;

    private ItemRalbeRaBinding(@NonNull View root) {
        this.root = root;
        this.txTitle = root.findViewById(R.id.tx_title);
        this.txContent = root.findViewById(R.id.tx_content);
        this.btSetting = root.findViewById(R.id.bt_setting);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemRalbeRaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ralbe_ra, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemRalbeRaBinding(root);
    }
}
