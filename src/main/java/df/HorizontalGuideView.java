package df;

import util.DrawableUtils;
import ag.TextFormatter;
import imageloader.ImageLoader;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.business.model.GuideResponseResult;

/**
 * Landscape guide screen with an album button and a certificate-type label, and it forwards
 * selected images to the callback.
 */
public class HorizontalGuideView extends BaseGuideView implements View.OnClickListener {

    public TextView certificateType;
    public View startButton;

    public ImageView voiceButton;
    public Button albumButton;
    public TextView captureTitle;
    public TextView requireDetail;
    public ImageView exampleImage;
    public GuideResponseResult.ViewColor viewColor;
    public ImageView outlineImage;
    public View startCaptureArea;
    public long lastClickTime = 0L;
    @Override
    public int getLayout() {
        return R.layout.safety_onesdk_horizontal_guide_layout;
    }

    @Override
    public void setCertificateType(String type) {
        certificateType.setText(type);
    }

    @Override
    public void setCaptureTitle(String captureTitle) {
        this.captureTitle.setText(captureTitle);
    }

    /**
     * Stores viewColor for setVoiceOn, so call this before setVoiceOn(true). The album styling is
     * skipped while albumButton is unbound.
     */
    @Override
    public void setViewColor(GuideResponseResult.ViewColor viewColor) {
        this.viewColor = viewColor;
        startButton.setBackground(DrawableUtils.createGradientDrawable(viewColor.gradientStartColor, viewColor.gradientEndColor));

        if (albumButton != null) {
            albumButton.setBackground(DrawableUtils.createButtonBackground(viewColor.themeColor));
            albumButton.setTextColor(DrawableUtils.createTextColor(viewColor.themeColor));
        }
    }

    /**
     * Null-guarded, so it is safe to call before attach.
     */
    @Override
    public void setVoiceVisible(boolean isVisible) {
        if (voiceButton != null) {
            voiceButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setVoiceOn(boolean voiceOn) {
        if (voiceButton == null) {
            return;
        }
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

    /**
     * Has no null guard, so it needs attach to have run first.
     */
    @Override
    public void setAlbumVisible(boolean albumVisible) {
        albumButton.setVisibility(albumVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isVoiceVisible() {
        // Reports false while the button is unbound instead of throwing.
        return voiceButton != null && voiceButton.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showExampleImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(activity)
                    .load(url)
                    .into(exampleImage);
        }
    }

    /**
     * Forwards the selection straight to the callback without showing it.
     */
    @Override
    public void selectImage(Uri uri, int actionType) {
        callback.onImageSelected(uri, actionType);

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
     * The capture area and start button are forced visible here, whatever the layout declares.
     */
    @Override
    public void attach(Activity activity, GuideCallback callback) {
        super.attach(activity, callback);
        findView(R.id.rl_close).setOnClickListener(this);
        startButton = findView(R.id.btn_start_shoot);
        startCaptureArea = findView(R.id.start_capture_area);
        startCaptureArea.setVisibility(View.VISIBLE);
        startButton.setOnClickListener(this);
        startButton.setVisibility(View.VISIBLE);
        albumButton = findView(R.id.album_buttom);
        albumButton.setOnClickListener(this);
        voiceButton = findView(R.id.img_title_voice);
        voiceButton.setOnClickListener(this);
        certificateType = findView(R.id.certificate_type_require);
        captureTitle = findView(R.id.capture_require_title);
        requireDetail = findView(R.id.capture_require_detail);
        exampleImage = findView(R.id.iv_require_example_image);
        outlineImage = findView(R.id.iv_require_outline);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.rl_close == id) {
            callback.onClose();
        } else if (R.id.img_title_voice == id) {
            callback.onVoice();
        } else if (R.id.btn_start_shoot == id) {
            // Ignore repeated taps within three seconds
            long currentTime = System.currentTimeMillis();
            // Uses the same three-second debounce as the vertical view, keyed only to this button.
            if (currentTime - lastClickTime > 3 * 1000) {
                lastClickTime = currentTime;
                callback.onStartCapture();
            }
        } else if (R.id.album_buttom == id) {
            // Passes the hosting activity so the callback can launch the picker from it.
            callback.onAlbum(activity);
        }
    }
}
