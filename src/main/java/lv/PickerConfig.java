package lv;

/**
 * How a picker lays out its columns: width weights, a label after each column, the pattern a
 * column's picked value must match for its label to show ("" always shows it) and the left and
 * right margins in pixels.
 */
public class PickerConfig {
    public int[] columns = new int[0];
    public String[] labels = new String[0];
    public String[] filters = new String[0];
    public int marginLeft;
    public int marginRight;

    public static class Builder {
        private final PickerConfig config = new PickerConfig();

        public Builder setColumns(int... weights) {
            config.columns = weights;
            return this;
        }

        public Builder setLabels(String... labels) {
            config.labels = labels;
            return this;
        }

        public Builder setFilter(String... filters) {
            config.filters = filters;
            return this;
        }

        public Builder setMargins(int left, int right) {
            config.marginLeft = left;
            config.marginRight = right;
            return this;
        }

        public PickerConfig build() {
            return config;
        }
    }
}
