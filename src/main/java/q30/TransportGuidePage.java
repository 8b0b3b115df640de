package q30;

import ag.ColorUtils;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.security.carface.R;

import df.BasePage;
import df.GuideController;
import j30.ImageLoader;

/**
 * Guide page shown before capture, with title, outline image, volume toggle and an optional plate
 * number bubble.
 */
public class TransportGuidePage extends BasePage implements View.OnClickListener {

    // 气泡
    public View checkNotification;

    public TextView notificationText;

    public TextView startCapture;

    public ImageView outlineImage;

    public ImageView volumeButton;

    public ImageView closeButton;

    public TextView pageTitle;

    public TextView infoTitle;

    public TextView infoContent;

    public GuideResponseResult.ViewColor viewColor;
    @Override
    public int getLayout() {
        return R.layout.carface_transport_guide_layout;
    }


    /**
     * Empty titles are ignored so the layout's default text stays.
     */
    @Override
    public void setInfoTitle(String title) {
        if (!TextUtils.isEmpty(title) && infoTitle != null) {
            infoTitle.setText(title);
        }
    }

    @Override
    public void setViewColor(GuideResponseResult.ViewColor viewColor) {
        this.viewColor = viewColor;
        startCapture.setBackground(ColorUtils.createGradient(viewColor.gradientStartColor, viewColor.gradientEndColor));
    }


    @Override
    public void setVolumeVisible(boolean visible) {
        if (this.volumeButton != null) {
            if (visible) {
                volumeButton.setVisibility(View.VISIBLE);
            } else {
                volumeButton.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void setVolumeOn(boolean on) {
        if (this.volumeButton != null) {
            if (on) {
                volumeButton.setImageResource(R.drawable.safety_onesdk_icon_volume_on);
            } else {
                volumeButton.setImageResource(R.drawable.safety_onesdk_icon_volume_off);
            }
        }
    }


    /**
     * Empty detail text is ignored so the existing content stays.
     */
    @Override
    public void setRequireDetail(String requireDetail) {
        if (!TextUtils.isEmpty(requireDetail) && infoContent != null) {
            infoContent.setText(requireDetail);
        }
    }

    /**
     * 设置标题
     *
     * @param pageTitle String
     */
    @Override
    public void setPageTitle(String pageTitle) {
        // Unlike the info title, an empty or null title is still applied.
        if (this.pageTitle != null) {
            this.pageTitle.setText(pageTitle);
        }
    }

    @Override
    public boolean isVolumeVisible() {
        // False before attach, since there is no button yet.
        return volumeButton != null && volumeButton.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setOutlineImage(String url) {
        // Called before attach or without the view in the layout, this does nothing; an empty url
        // leaves the current image unchanged.
        if (outlineImage == null) {
            return;
        }

        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(activity)
                    .load(url)
                    .into(outlineImage);
        }
    }

    @Override
    public void showDialog(String plateNo, String ruleId) {
        // A missing plate number or rule id hides the bubble rather than showing an unfilled
        // template.
        if (TextUtils.isEmpty(plateNo) || TextUtils.isEmpty(ruleId)) {
            checkNotification.setVisibility(View.GONE);
        } else {
            // A rule id of "0" also hides the bubble; any other non-empty id shows the plate
            // number prompt.
            if (!ruleId.equals("0")) {
                String template = activity.getResources().getString(R.string.dcf_carface_guide_detail_plateNo);
                checkNotification.setVisibility(View.VISIBLE);
                String[] references = new String[]{"{PLATENO}"};
                String[] replace = new String[]{plateNo};
                SpannableStringBuilder stringBuilder = fillPlaceholders(template, references, replace);
                notificationText.setText(stringBuilder);
            } else {
                checkNotification.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Views are looked up only after the base page is attached, because findView depends on it.
     * The three buttons all route clicks to onClick.
     */
    @Override
    public void attach(Activity activity, GuideController controller) {
        super.attach(activity, controller);
        checkNotification = findView(R.id.check_notification);
        notificationText = (TextView) findView(R.id.notification_text);
        startCapture = (TextView) findView(R.id.start_capture);
        startCapture.setOnClickListener(this);

        outlineImage = (ImageView) findView(R.id.iv_guide_outline);
        closeButton = (ImageView) findView(R.id.carface_guide_close);
        closeButton.setOnClickListener(this);
        volumeButton = (ImageView) findView(R.id.carface_guide_volume);
        volumeButton.setOnClickListener(this);
        pageTitle = (TextView) findView(R.id.carface_guide_page_title);
        infoTitle = (TextView) findView(R.id.carface_guide_info_title);
        infoContent = (TextView) findView(R.id.carface_guide_info_content);
    }

    /**
     * Replaces every occurrence of each placeholder in turn and colours each inserted value with
     * the theme colour, falling back to 0xffff7e33. references and replace are paired by index, so
     * replace must be at least as long as references. viewColor must be set first or the span
     * lookup fails.
     */
    public final SpannableStringBuilder fillPlaceholders(String template, String[] references, String[] replace) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(template);
        for (int index = 0; index < references.length; index++) {
            String item = references[index];
            String replaceMent = replace[index];
            // Each pass searches again from the start of the rebuilt text, so a replacement value
            // that itself contains the placeholder would never let the loop end.
            while (true) {
                int startIndex = stringBuilder.toString().indexOf(item);
                if (startIndex == -1) {
                    break;
                }
                stringBuilder.replace(startIndex, startIndex + item.length(), replaceMent);
                // The span covers only the inserted value, e.g. "{PLATENO}" at 5 replaced by a
                // 7-character plate spans 5 to 12.
                int endIndex = startIndex + replaceMent.length();
                stringBuilder.setSpan(new ForegroundColorSpan(ColorUtils.parseColorOrDefault(viewColor.themeColor, 0xffff7e33)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        return stringBuilder;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start_capture) {
            controller.onStartCapture();
        } else if (v.getId() == R.id.carface_guide_volume) {
            controller.toggleVolume();
        } else if (v.getId() == R.id.carface_guide_close) {
            controller.onClose();
        }
    }
}
