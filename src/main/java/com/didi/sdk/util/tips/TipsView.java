package com.didi.sdk.util.tips;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import gv.TipsStorage;

/**
 * A guide tip over the whole page: the page is dimmed except a ring around the target view, with a
 * title, a description (or the caller's own view) and a button that closes it. A tip marked
 * "display one time" is shown once per id (gv.TipsStorage).
 */
public class TipsView extends FrameLayout {
    private final Activity activity;
    private final TipsStorage storage;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dim = new Path();
    private final LinearLayout content;
    private final TextView titleView;
    private final TextView descriptionView;
    private final Button button;
    private final int[] targetXy = new int[2];
    private final int[] selfXy = new int[2];

    private View target;
    private View showView;
    private boolean displayOneTime;
    private int displayOneTimeID;
    private int delay;
    private int backgroundColor = 0xB3000000;
    private int circleColor = Color.WHITE;

    public TipsView(Activity activity) {
        super(activity);
        this.activity = activity;
        this.storage = new TipsStorage(activity);
        setWillNotDraw(false);
        setClickable(true);
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        titleView = text(activity, 20);
        descriptionView = text(activity, 15);
        button = new Button(activity);
        button.setText(android.R.string.ok);
        button.setOnClickListener(v -> dismiss());
        content.addView(titleView);
        content.addView(descriptionView);
        content.addView(button, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private static TextView text(Context context, float sp) {
        TextView v = new TextView(context);
        v.setTextColor(Color.WHITE);
        v.setTextSize(sp);
        return v;
    }

    public void setTarget(View target) {
        this.target = target;
    }

    public void setDisplayOneTime(boolean displayOneTime) {
        this.displayOneTime = displayOneTime;
    }

    public void setDisplayOneTimeID(int displayOneTimeID) {
        this.displayOneTimeID = displayOneTimeID;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    public void setTitle_color(int color) {
        titleView.setTextColor(color);
    }

    public void setDescription_color(int color) {
        descriptionView.setTextColor(color);
    }

    public void setButtonText(String text) {
        button.setText(text);
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setBackground_color(int color) {
        backgroundColor = color;
    }

    /** Milliseconds between show and the tip appearing. */
    public void setDelay(int delay) {
        this.delay = delay;
    }

    /** Shows the caller's view in place of the title and description. */
    public void setShowView(View view) {
        if (showView != null) {
            content.removeView(showView);
        }
        showView = view;
        titleView.setVisibility(view == null ? VISIBLE : GONE);
        descriptionView.setVisibility(view == null ? VISIBLE : GONE);
        if (view != null) {
            content.addView(view, 0);
        }
    }

    /** Places the tip's content at x, y (pixels, from the gravity's edges) inside parent's area. */
    public void setPosition(View parent, int x, int y, int gravity) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
        int[] xy = new int[2];
        if (parent != null) {
            parent.getLocationInWindow(xy);
        }
        lp.leftMargin = xy[0] + x;
        lp.topMargin = xy[1] + y;
        content.setLayoutParams(lp);
    }

    public View getTarget() {
        return target;
    }

    /** False when a show-once tip was shown already; otherwise adds the tip over the page after the delay. */
    public boolean show() {
        if (displayOneTime && storage.isShown(displayOneTimeID)) {
            return false;
        }
        if (displayOneTime) {
            storage.markShown(displayOneTimeID);
        }
        if (delay > 0) {
            activity.getWindow().getDecorView().postDelayed(add, delay);
        } else {
            add.run();
        }
        return true;
    }

    public boolean isShowing() {
        return getParent() != null;
    }

    private final Runnable add = this::attach;

    private void attach() {
        if (getParent() == null && !activity.isFinishing()) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Removes the tip, or drops it when it waits for its delay. */
    public void dismiss() {
        activity.getWindow().getDecorView().removeCallbacks(add);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        dim.reset();
        dim.setFillType(Path.FillType.EVEN_ODD);
        dim.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        float cx = 0, cy = 0, r = 0;
        if (target != null && target.getWidth() > 0) {
            target.getLocationInWindow(targetXy);
            getLocationInWindow(selfXy);
            cx = targetXy[0] - selfXy[0] + target.getWidth() / 2f;
            cy = targetXy[1] - selfXy[1] + target.getHeight() / 2f;
            r = (float) Math.hypot(target.getWidth(), target.getHeight()) / 2f;
            dim.addCircle(cx, cy, r, Path.Direction.CW);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawPath(dim, paint);
        if (r > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
            paint.setColor(circleColor);
            canvas.drawCircle(cx, cy, r, paint);
        }
    }
}
