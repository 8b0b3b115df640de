package com.peltelin.driver.order_serving.serving.model;

import tag.TagDisplayable;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.util.StringUtil;

import org.jetbrains.annotations.Nullable;

/**
 * Tag model filled by Gson from the JSON keys below; every field may be null when the key is
 * absent.
 */
public class TagEntity implements TagDisplayable {
    @SerializedName("tag_icon_url")
    public String iconUrl;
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
    @SerializedName("highlight_text_color")
    public String highlightTextColor;

    @Nullable
    @Override
    public String getH5UsedHighLightTextColor() {
        return highlightTextColor;
    }

    @Nullable
    @Override
    public String[] optBackgroundColors() {
        // A gradient needs both ends; if either is empty the single backgroundColor is used, and
        // null means no background at all.
        if (!StringUtil.isEmpty(backgroundColorStart) && !StringUtil.isEmpty(backgroundColorEnd)) {
            return new String[]{backgroundColorStart, backgroundColorEnd};
        }
        return !StringUtil.isEmpty(backgroundColor) ? new String[]{backgroundColor} : null;
    }

    @Nullable
    @Override
    public String optIconUrl() {
        return iconUrl;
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

    /**
     * The label reads "TagInfo" although this class is TagEntity, and highlightTextColor is not
     * included.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TagInfo{");
        builder.append("iconUrl='").append(iconUrl).append('\'');
        builder.append(", text='").append(text).append('\'');
        builder.append(", textColor='").append(textColor).append('\'');
        builder.append(", backgroundColor='").append(backgroundColor).append('\'');
        builder.append(", backgroundColorStart='").append(backgroundColorStart).append('\'');
        builder.append(", backgroundColorEnd='").append(backgroundColorEnd).append('\'');
        builder.append('}');
        return builder.toString();
    }
}
