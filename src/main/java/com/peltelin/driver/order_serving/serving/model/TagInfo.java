package com.peltelin.driver.order_serving.serving.model;

import tag.TagDisplayable;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.util.StringUtil;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * Serializable so it can be passed as an extra; the commission, border and picture fields are not
 * part of TagDisplayable.
 */
public class TagInfo implements Serializable, TagDisplayable {
    public static final int FREE_COMMISSION_SHOW_DURATION = 10000;
    @SerializedName("icon")
    public String icon;
    @SerializedName("text")
    public String text;
    @SerializedName("text_color")
    public String textColor;
    @SerializedName("background_color")
    public String backgroundColor;
    @SerializedName("background_color_start")
    public String backgroundColorStart;
    @SerializedName("background_color_end")
    public String backgroundColorEnd;
    @SerializedName("border_color")
    public String borderColor;
    @SerializedName("backgroud_pic_url")
    public String backgroundPicUrl;
    /**
     * Gson leaves this at the default when "expire_time" is missing, so a missing value gives
     * 10000, not 0.
     */
    @SerializedName("expire_time")
    public int expireTime = FREE_COMMISSION_SHOW_DURATION;


    @Nullable
    @Override
    public String[] optBackgroundColors() {
        // Same rule as TagEntity: both gradient ends, else the single color, else null.
        if (!StringUtil.isEmpty(backgroundColorStart) && !StringUtil.isEmpty(backgroundColorEnd)) {
            return new String[]{backgroundColorStart, backgroundColorEnd};
        }
        return !StringUtil.isEmpty(backgroundColor) ? new String[]{backgroundColor} : null;
    }

    @Nullable
    @Override
    public String optIconUrl() {
        return icon;
    }

    @Nullable
    @Override
    public String optText() {
        return text;
    }

    @Nullable
    @Override
    public String optTextColor() {
        return textColor;
    }
}
