package valrilin;

import android.text.TextUtils;

/**
 * Process-wide category holder; the category starts as DEFAULT_CATEGORY.
 */
public class ProductCategory {

    public static ProductCategory instance;

    public static ProductCategory getInstance() {
        if (instance == null) {
            synchronized (ProductCategory.class) {
                if (instance == null) {
                    instance = new ProductCategory();
                }
            }
        }
        return instance;
    }


    public static String DEFAULT_CATEGORY = "default";
    public static String ALL_CATEGORY = "all";

    public String category;

    public ProductCategory() {
        category = DEFAULT_CATEGORY;
    }


    /**
     * An empty argument matches any non-default category, and "default" matches any category
     * except "default"; other values need an exact match.
     */
    public boolean matchesCategory(String category) {
        if (TextUtils.isEmpty(category)) {
            return !DEFAULT_CATEGORY.equals(this.category);
        }
        return DEFAULT_CATEGORY.equals(category)
                ? !category.equals(this.category)
                : category.equals(this.category);
    }

    @Override
    public String toString() {
        return "ConfirmedProductCategory{" +
                "category=" + category +
                '}';
    }
}
