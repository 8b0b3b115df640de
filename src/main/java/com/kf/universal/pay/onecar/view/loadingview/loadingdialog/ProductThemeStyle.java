package com.kf.universal.pay.onecar.view.loadingview.loadingdialog;

import com.didi.sdk.view.TimePickerMode;

/**
 * Plain holder of dialog colours and modes; every colour starts at 0, which as an ARGB int is
 * fully transparent black.
 */
public class ProductThemeStyle {
    public int primaryColor = 0x0;
    public int optionTextColor = 0x0;
    public int backgroundColor = 0x0;
    public int contentTextColor = 0x0;
    public int dividerColor = 0x0;
    public int borderColor = 0x0;
    public TitleBarStyle titleBarStyle = new TitleBarStyle();//标题栏风格
    /**
     * Layout and animation modes are raw ints whose meanings are decided by the code that reads
     * them; 2 and 0 are the defaults.
     */
    public int layoutMode = 2;
    public int animationMode = 0;
    public TimePickerMode timePickerMode = TimePickerMode.Normal;
    /**
     * Left null unless setToastStyle is called, so readers of getToastStyle must handle null.
     */
    public ToastStyle toastStyle;

    public TitleBarStyle getTitleBarStyle() {
        return titleBarStyle;
    }

    public void setTitleBarStyle(TitleBarStyle titleBarStyle) {
        this.titleBarStyle = titleBarStyle;
    }

    /**
     * 获取主体颜色
     */
    public int getPrimaryColor() {
        return primaryColor;
    }

    /**
     * 设置主体颜色
     */
    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public int getOptionTextColor() {
        return optionTextColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setTimePickerMode(TimePickerMode style) {
        timePickerMode = style;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setContentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
    }

    /**
     * 获取背景色
     */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getContentTextColor() {
        return contentTextColor;
    }

    /**
     * 获取线颜色(边框)
     */
    public int getBorderColor() {
        return borderColor;
    }

    public void setOptionTextColor(int optionTextColor) {
        this.optionTextColor = optionTextColor;
    }

    public int getAnimationMode() {
        return animationMode;
    }

    public void setAnimationMode(int animationMode) {
        this.animationMode = animationMode;
    }

    public TimePickerMode getTimePickerMode() {
        return timePickerMode;
    }

    public void setToastStyle(ToastStyle toastStyle) {
        this.toastStyle = toastStyle;
    }

    public ToastStyle getToastStyle() {
        return toastStyle;
    }

    public static class ToastStyle {
        public int toastBackground;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing ProductThemeStyle and
     * cannot be built without one.
     */
    public class TitleBarStyle {
        public int titleTextColor = 0x0;
        public int titleBackgroundColor = 0x0;
        /**
         * Height has no default and starts at 0.
         */
        public int titleBarHeight;

        public int getTitleTextColor() {
            return titleTextColor;
        }

        public int getTitleBarHeight() {
            return titleBarHeight;
        }

        public void setTitleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
        }

        public int getTitleBackgroundColor() {
            return titleBackgroundColor;
        }

        public void setTitleBackgroundColor(int titleBackgroundColor) {
            this.titleBackgroundColor = titleBackgroundColor;
        }

        public void setTitleBarHeight(int titleBarHeight) {
            this.titleBarHeight = titleBarHeight;
        }
    }
}
