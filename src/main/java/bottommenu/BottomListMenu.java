package bottommenu;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.didi.sdk.keyreport.R;

/**
 * Bottom sheet with two optional choice rows and a cancel action, shown in a PopupWindow the full
 * width of the screen at the bottom of the anchor's window.
 */
public class BottomListMenu implements View.OnClickListener {

    public PopupWindow popupWindow;
    public View contentView;
    public Dismissible dismissListener;
    public ItemSelectListener itemSelectListener;
    public boolean driver;
    public Activity activity;
    public View anchorView;

    public BottomListMenu(final Activity activity, View anchorView, String[] items, boolean driver) {
        this.driver = driver;
        this.activity = activity;
        this.anchorView = anchorView;

        // The driver flag only picks the layout. Both layouts must contain the ids looked up
        // below, or findViewById returns null and the constructor throws.
        this.contentView =
                View.inflate(activity, this.driver ? R.layout.driver_report_v_bottom_list_menu : R.layout.report_v_bottom_list_menu, null);
        this.cancelText = (TextView) this.contentView.findViewById(R.id.cancel_text);
        this.contentView.findViewById(R.id.select_gallery).setOnClickListener(this);
        this.contentView.findViewById(R.id.tack_pic).setOnClickListener(this);

        // Only the first two entries are used: items[0] fills tack_pic and items[1] fills
        // select_gallery. Extra entries are ignored. A null or short array leaves the remaining
        // rows as the layout defines them.
        if (items != null) {
            if (items.length >= 1) {
                ((TextView) contentView.findViewById(R.id.tack_pic)).setText(items[0]);
                contentView.findViewById(R.id.tack_pic).setVisibility(View.VISIBLE);
            }
            if (items.length >= 2) {
                ((TextView) contentView.findViewById(R.id.select_gallery)).setText(items[1]);
                contentView.findViewById(R.id.select_gallery).setVisibility(View.VISIBLE);
            }
        }

        // The backdrop (root) and the cancel text share this listener, so tapping either goes
        // through onCancel and notifies dismissListener.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomListMenu.this.onCancel();
            }
        };
        this.contentView.findViewById(R.id.root).setOnClickListener(clickListener);
        this.cancelText.setOnClickListener(clickListener);
        // Built last so the window wraps a fully wired content view.
        this.popupWindow = createPopupWindow(this.contentView);
    }

    /**
     * create popup window
     */
    public final PopupWindow createPopupWindow(View contentView) {
        DisplayMetrics dm = contentView.getContext().getApplicationContext().getResources().getDisplayMetrics();
        // Width is the screen width in pixels and height wraps the content. The final true makes
        // the window focusable.
        PopupWindow rawPopupWindow = new PopupWindow(contentView, dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        rawPopupWindow.setFocusable(true);
        // A non-null background lets outside touches and Back close the window on older platform
        // versions. Closing it that way calls PopupWindow.dismiss directly, not onCancel, so
        // dismissListener is not called.
        rawPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        rawPopupWindow.setOutsideTouchable(true);
        rawPopupWindow.update();
        return rawPopupWindow;
    }

    public void show() {
        // The isShowing guard makes repeated show calls harmless. The slide-in animation only
        // starts when the window actually opens.
        if (this.popupWindow != null && !this.popupWindow.isShowing()) {
            this.popupWindow.showAtLocation(this.anchorView, Gravity.BOTTOM, 0, 0);
            animateIn(null);
        }
    }

    public void dismiss() {
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
            animateOut(null);
        }
    }

    public TextView cancelText;

    public void setDismissListener(Dismissible listener) {
        this.dismissListener = listener;
    }

    /**
     * The listener is attached only to the footer animation. The backdrop animation runs without a
     * callback.
     */
    public void animateIn(Animation.AnimationListener animationListener) {
        Animation slide_in_bg = AnimationUtils.loadAnimation(this.contentView.getContext(), R.anim.report_tone_share_bg_slide_in);
        Animation slide_in_footer = AnimationUtils.loadAnimation(this.contentView.getContext(), R.anim.report_tone_share_footer_slide_in);
        slide_in_footer.setAnimationListener(animationListener);
        this.contentView.findViewById(R.id.bottom).startAnimation(slide_in_footer);
        this.contentView.findViewById(R.id.root).startAnimation(slide_in_bg);
    }

    public void animateOut(Animation.AnimationListener animationListener) {
        Animation slide_out_bg = AnimationUtils.loadAnimation(this.contentView.getContext(), R.anim.report_tone_share_bg_slide_out);
        Animation slide_out_footer = AnimationUtils.loadAnimation(this.contentView.getContext(), R.anim.report_tone_share_footer_slide_out);
        slide_out_footer.setAnimationListener(animationListener);
        this.contentView.findViewById(R.id.bottom).startAnimation(slide_out_footer);
        this.contentView.findViewById(R.id.root).startAnimation(slide_out_bg);
    }

    public void setItemSelectListener(ItemSelectListener l) {
        this.itemSelectListener = l;
    }

    /**
     * Only the cancel paths reach here. Choosing an item dismisses the window without calling
     * dismissListener.
     */
    public void onCancel() {
        dismiss();
        if (this.dismissListener != null) {
            this.dismissListener.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Reported positions match the items array indexes: tack_pic is 0 and select_gallery is 1.
        if (v.getId() == R.id.select_gallery) {
            dismiss();
            if (itemSelectListener != null) {
                itemSelectListener.onItemSelected(1);
            }
        } else if (v.getId() == R.id.tack_pic) {
            dismiss();
            if (itemSelectListener != null) {
                itemSelectListener.onItemSelected(0);
            }
        }
    }

    public interface Dismissible {
        void dismiss();
    }

    public interface ItemSelectListener {
        void onItemSelected(int position);
    }

}
