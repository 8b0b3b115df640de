package df;

import util.DrawableUtils;
import ag.TextFormatter;
import imageloader.ImageLoader;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.business.model.GuideResponseResult;

/**
 * Portrait guide screen. It has no album button, so setAlbumVisible and selectImage keep the base
 * no-ops.
 */
public class VerticalGuideView extends BaseGuideView implements View.OnClickListener {

    public TextView guideTitle;
    public TextView startCaptureButton;

    public ImageView voiceButton;
    public TextView requireTitle;
    public TextView requireDetail;
    public ImageView exampleImage;
    public ImageView outlineImage;
    public GuideResponseResult.ViewColor viewColor;
    public long lastClickTime = 0L;
    @Override
    public int getLayout() {
        return R.layout.safety_onesdk_vertical_guide_layout;
    }

    @Override
    public void setCaptureTitle(String captureTitle) {
        requireTitle.setText(captureTitle);
    }

    /**
     * Stores viewColor for setVoiceOn, so call this before setVoiceOn(true) or the theme lookup
     * will hit a null viewColor.
     */
    @Override
    public void setViewColor(GuideResponseResult.ViewColor viewColor) {
        this.viewColor = viewColor;
        startCaptureButton.setBackground(DrawableUtils.createGradientDrawable(viewColor.gradientStartColor, viewColor.gradientEndColor));

    }

    /**
     * Unlike setVoiceOn, this has no null guard and throws if called before attach.
     */
    @Override
    public void setVoiceVisible(boolean isVisible) {
        voiceButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVoiceOn(boolean voiceOn) {

        // voiceButton is null before attach, so calls made that early are ignored.
        if (voiceButton == null) return;

        if (voiceOn) {
            voiceButton.setBackground(DrawableUtils.createThemeBackground(viewColor.themeColor));
            voiceButton.setImageResource(R.drawable.safety_onesdk_btn_volume_on);
        } else {
            voiceButton.setBackground(DrawableUtils.createColorBackground(Color.WHITE));
            voiceButton.setImageResource(R.drawable.safety_onesdk_btn_volume_off);
        }
    }

    @Override
    public void setRequireDetail(String requireDetail) {
        this.requireDetail.setText(TextFormatter.format(requireDetail));
    }

    @Override
    public void setGuideTitle(String title) {
        guideTitle.setText(title);
    }

    @Override
    public boolean isVoiceVisible() {
        return voiceButton.getVisibility() == View.VISIBLE;
    }

    /**
     * A null or empty url is skipped, and the image already shown is kept.
     */
    @Override
    public void showExampleImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(activity)
                    .load(url)
                    .into(exampleImage);
        }
    }

    @Override
    public void showOutlineImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(activity)
                    .load(url)
                    .into(outlineImage);
        }
    }

    /**
     * Views must be bound here before any setter runs, since most setters dereference these fields
     * without a check.
     */
    @Override
    public void attach(Activity activity, GuideCallback callback) {
        super.attach(activity, callback);
        findView(R.id.close).setOnClickListener(this);
        startCaptureButton = findView(R.id.start_capture);
        startCaptureButton.setOnClickListener(this);
        voiceButton = findView(R.id.voice);
        voiceButton.setOnClickListener(this);
        guideTitle = findView(R.id.vertical_guide_title);
        requireTitle = findView(R.id.vertical_shootrequire_title);
        requireDetail = findView(R.id.vertical_shootrequire_detail);
        exampleImage = findView(R.id.iv_example_image);
        outlineImage = findView(R.id.iv_outline_rect);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.close == id) {
            callback.onClose();
        } else if (R.id.voice == id) {
            callback.onVoice();
        } else if (R.id.start_capture == id) {
            // Ignore repeated taps within three seconds
            long currentTime = System.currentTimeMillis();
            // A tap at time 5000 after one accepted at 2500 is dropped, because the gap of 2500 is
            // not over 3000. The first tap always passes, because lastClickTime starts at 0.
            if (currentTime - lastClickTime > 3 * 1000) {
                // Only accepted taps reset the window, so dropped taps do not extend it.
                lastClickTime = currentTime;
                callback.onStartCapture();
            }
        }
    }
}
