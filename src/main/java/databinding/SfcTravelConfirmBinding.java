package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;

/**
 * View binding of the carpool travel confirm dialog (hh_sfc_travel_confirm): title bar, car list, seat
 * title and list, confirm bar.
 */
public final class SfcTravelConfirmBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final TitleBinding layoutTitle;
    @NonNull
    public final BottomBinding layoutBottom;
    @NonNull
    public final TextView tvSeatTitle;
    @NonNull
    public final RecyclerView rvCarList;
    @NonNull
    public final RecyclerView rvSeatList;

    private SfcTravelConfirmBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.layoutTitle = new TitleBinding(rootView);
        this.layoutBottom = new BottomBinding(rootView);
        this.tvSeatTitle = rootView.findViewById(R.id.tv_seat_title);
        this.rvCarList = rootView.findViewById(R.id.rv_car_list);
        this.rvSeatList = rootView.findViewById(R.id.rv_seat_list);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SfcTravelConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return new SfcTravelConfirmBinding(inflater.inflate(R.layout.hh_sfc_travel_confirm, null, false));
    }

    /** The title bar: the title and its close button. */
    public static final class TitleBinding {
        @NonNull
        public final TextView tvTitle;
        @NonNull
        public final ImageView ivClose;

        TitleBinding(@NonNull View rootView) {
            tvTitle = rootView.findViewById(R.id.tv_title);
            ivClose = rootView.findViewById(R.id.iv_close);
        }
    }

    /** The confirm bar. */
    public static final class BottomBinding {
        @NonNull
        public final TextView tvConfirm;

        BottomBinding(@NonNull View rootView) {
            tvConfirm = rootView.findViewById(R.id.tv_confirm);
        }
    }
}
