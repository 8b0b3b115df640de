package kv;

import com.didi.sdk.util.DataEntity;
import com.didi.sdk.view.TimePickerMode;

/**
 * Shared layout and colour settings for dialogs; fields left at zero mean unset.
 */
public class DialogConfig {
    /**
     * Colour ints; DialogManager.init fills this and optionTextColor from resources.
     */
    public int highlightColor = 0;
    public int optionTextColor = 0;
    public int itemCount = 0;
    public int dialogWidth = 0;
    public int dialogHeight = 0;
    public int itemHeight = 0;
    public int itemWidth = 0;
    public Dimensions dimensions = new Dimensions();
    /**
     * Defaults to two columns, unlike the other counts, which start at zero.
     */
    public int columnCount = 2;
    public int gap = 0;
    public TimePickerMode mode = TimePickerMode.Normal;

    public TimePickerMode getMode() {
        return mode;
    }

    public void setMode(TimePickerMode mode) {
        this.mode = mode;
    }

    public ItemConfig getItemConfig() {
        return itemConfig;
    }

    public void setItemConfig(ItemConfig itemConfig) {
        this.itemConfig = itemConfig;
    }

    /**
     * Null until setItemConfig is called, so getItemConfig may return null.
     */
    public ItemConfig itemConfig;


    public int getHighlightColor() {
        return highlightColor;
    }

    public int getOptionTextColor() {
        return optionTextColor;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getDialogWidth() {
        return dialogWidth;
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public Dimensions getDimensions() {
        return dimensions;
    }

    public int getGap() {
        return gap;
    }



    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setDimensions(Dimensions dimensions) {
        this.dimensions = dimensions;
    }

    public void setOptionTextColor(int optionTextColor) {
        this.optionTextColor = optionTextColor;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setDialogWidth(int dialogWidth) {
        this.dialogWidth = dialogWidth;
    }

    public void setDialogHeight(int dialogHeight) {
        this.dialogHeight = dialogHeight;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    /**
     * Inner, not static: a Dimensions can only be created through an enclosing DialogConfig
     * instance.
     */
    public class Dimensions {
        /**
         * Starts at zero like the other fields, though it has no explicit initialiser.
         */
        public int width;
        public int height = 0;
        public int padding = 0;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getPadding() {
            return padding;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setPadding(int padding) {
            this.padding = padding;
        }
    }

    /**
     * Static, so it can be built without a DialogConfig.
     */
    public static class ItemConfig {
        public int toastBackground;
        /**
         * Defaults to -1 rather than zero, so zero stays a usable offset.
         */
        public int toastYoffset = -1;

        public int getToastBackground() {
            return toastBackground;
        }

        public DataEntity getData() {
            return dataEntity;
        }

        public void setToastBackground(int toastBackground) {
            this.toastBackground = toastBackground;
        }

        public int getToastYoffset() {
            return toastYoffset;
        }

        public void setToastYoffset(int toastYoffset) {
            this.toastYoffset = toastYoffset;
        }

        /**
         * Null until setData is called; getData returns it as is.
         */
        public DataEntity dataEntity;

        public void setData(DataEntity entity) {
            this.dataEntity = entity;
        }
    }
}
