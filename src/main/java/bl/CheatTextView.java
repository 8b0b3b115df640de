package bl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel;

/**
 * A button that keeps the last touch on it, for its order, as a {@link BroadOrderCheatModel}.
 */
public class CheatTextView extends AppCompatTextView {

    private String orderId;
    private BroadOrderCheatModel cheatModel;

    public CheatTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOrderId(@Nullable String orderId) {
        this.orderId = orderId;
        cheatModel = null;
    }

    /** The last touch since the order was set; null when there was none. */
    @Nullable
    public BroadOrderCheatModel getCheatModel() {
        return cheatModel;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            BroadOrderCheatModel model = new BroadOrderCheatModel();
            model.orderId = orderId;
            model.rawX = event.getRawX();
            model.rawY = event.getRawY();
            model.downTime = event.getDownTime();
            cheatModel = model;
        }
        return super.dispatchTouchEvent(event);
    }
}
