package app.shannon.guide;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ag.ColorUtils;
import ag.TextFormatter;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.security.ocr.R;

import df.BaseGuidePage;
import df.GuideListener;
import j30.ImageLoader;

/**
 * Guide page for the capture flow: binds the layout's views in attach() and forwards every click
 * and image result to the GuideListener held by the base page.
 */
public class ShannonGuidePage extends BaseGuidePage implements View.OnClickListener {
    public TextView startCaptureButton;
    public View albumButton;
    public ImageView guideOutline;
    public View closeButton;
    public ImageView volumeIcon;
    public TextView pageTitleView;
    public TextView infoTitleView;
    public TextView infoContentView;
    public TextView instructionLink;

    @Override
    public int getLayout() {
        return R.layout.onesdk_shannon_detection_guide;
    }

    /**
     * super.attach must run first, since findView and the activity and listener used later all
     * come from the base page.
     */
    @Override
    public void attach(Activity activity, GuideListener listener) {
        super.attach(activity, listener);
        startCaptureButton = (TextView) findView(R.id.start_capture);
        startCaptureButton.setOnClickListener(this);

        // The id is spelled "album_buttom" in the layout; onClick must match the same spelling.
        albumButton = findView(R.id.album_buttom);
        albumButton.setOnClickListener(this);

        guideOutline = (ImageView) findView(R.id.iv_guide_outline);

        closeButton = findView(R.id.shannon_guide_close);
        closeButton.setOnClickListener(this);

        volumeIcon = (ImageView) findView(R.id.shannon_guide_volume);
        volumeIcon.setOnClickListener(this);

        pageTitleView = (TextView) findView(R.id.shannon_detect_page_title);

        infoTitleView = (TextView) findView(R.id.shannon_guide_info_title);

        infoContentView = (TextView) findView(R.id.shannon_guide_info_content);

        instructionLink = (TextView) findView(R.id.shannon_guide_instruction_link);
        instructionLink.setOnClickListener(this);
    }

    @Override
    public void applyColors(GuideResponseResult.ViewColor color) {
        // Both buttons get a gradient built from the same start and end colors taken from the
        // response.
        startCaptureButton.setBackground(ColorUtils.createGradient(color.gradientStartColor,
                color.gradientEndColor));
        albumButton.setBackground(ColorUtils.createGradient(color.gradientStartColor,
                color.gradientEndColor));

        // Falls back to opaque orange 0xFFFF7E33 when the theme color cannot be used.
        instructionLink.setTextColor(ColorUtils.parseColorOrDefault(color.themeColor,
                0xFFFF7E33));
    }

    @Override
    public void loadGuideImage(String imageUrl) {
        // A null or empty URL leaves whatever image the outline already shows.
        if (guideOutline != null && !TextUtils.isEmpty(imageUrl)) {
            ImageLoader.with(activity)
                    .load(imageUrl)
                    .into(guideOutline);
        }
    }

    @Override
    public boolean isVolumeVisible() {
        return volumeIcon != null && volumeIcon.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setCaptureMode(boolean capture) {
        // Capture mode hides the start button and shows the album button and instruction link; the
        // non-capture state is the reverse.
        startCaptureButton.setVisibility(capture ? View.GONE : View.VISIBLE);
        albumButton.setVisibility(capture ? View.VISIBLE : View.GONE);
        instructionLink.setVisibility(capture ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPageTitle(String title) {
        if (pageTitleView != null) {
            pageTitleView.setText(title);
        }
    }

    @Override
    public void setInfoTitle(String title) {
        // An empty title is ignored, so the layout's default text stays instead of being blanked.
        if (!TextUtils.isEmpty(title) && infoTitleView != null) {
            infoTitleView.setText(title);
        }

    }

    @Override
    public void setRequireDetail(String requireDetail) {
        // Empty detail text is skipped; otherwise it goes through TextFormatter before display.
        if (!TextUtils.isEmpty(requireDetail) && infoContentView != null) {
            infoContentView.setText(TextFormatter.format(requireDetail));
        }
    }

    @Override
    public void setInstructionText(String instruction) {
        // Unlike the other setters, this one has no null or empty check, so it must run after
        // attach.
        instructionLink.setText(instruction);
    }

    @Override
    public void setVolumeVisible(boolean visible) {
        if (volumeIcon != null) {
            if (visible) {
                volumeIcon.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so the icon also gives up its layout space, and
                // isVolumeVisible then returns false.
                volumeIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setVolumeOn(boolean on) {
        if (volumeIcon != null) {
            if (on) {
                volumeIcon.setImageResource(R.drawable.safety_onesdk_icon_volume_on);
            } else {
                volumeIcon.setImageResource(R.drawable.safety_onesdk_icon_volume_off);
            }
        }
    }

    @Override
    public void onImageResult(Uri uri, int sourceType) {
        listener.onImageResult(uri, sourceType);
    }

    /**
     * Each clickable view is told apart by its id; an id with no branch is ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start_capture) {
            listener.onStartCapture();
        } else if (id == R.id.shannon_guide_volume) {
            listener.onVolumeToggle();
        } else if (id == R.id.shannon_guide_close) {
            listener.onClose();
        } else if (id == R.id.album_buttom) {
            listener.onAlbumClick(activity);
        } else if (id == R.id.shannon_guide_instruction_link) {
            listener.onInstructionClick();
        }
    }
}
