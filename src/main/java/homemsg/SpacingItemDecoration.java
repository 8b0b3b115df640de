package homemsg;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.tools.utils.DimenUtils;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public static final int EDGE_SPACING_DP = 5;

    public final int spacing;

    public SpacingItemDecoration(@NonNull Context context) {
        // Converted once at construction; a density change later is not reflected.
        this.spacing = DimenUtils.dpToPx((float) EDGE_SPACING_DP);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // With no adapter the count stays 0, so only position 0 can match and gets top spacing.
        int totalItemCount = 0;
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter != null) {
            totalItemCount = adapter.getItemCount();
        }

        int itemPosition = parent.getChildAdapterPosition(view);
        // The first item gets top spacing, the last gets bottom spacing. A single item only gets
        // top spacing because of the else-if. NO_POSITION (-1) matches neither branch while the
        // count is nonzero.
        if (itemPosition == 0) {
            outRect.top = spacing;
        } else if (itemPosition == totalItemCount - 1) {
            outRect.bottom = spacing;
        }
    }
}
