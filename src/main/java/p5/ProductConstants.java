package p5;

public class ProductConstants {
    /**
     * 产品类型
     */
    public static class ProductType {

        /**
         * Product types are plain ints from 1 to 5; each value must stay unique.
         */
        public static final int PRODUCT_HAITUN = 1;
        public static final int PRODUCT_CRUISE = 2;
        public static final int PRODUCT_PSNGER_REC = 3;
        public static final int PRODUCT_PSNGER_OLDMAN_REC = 4;
        public static final int PRODUCT_DRIVER_OLDMAN_REC = 5;

    }

    public static final String PAGE_OLDMAN_REC_START = "start_rec_page";
    public static final String PAGE_OLDMAN_REC_END = "end_rec_page";

    public static final String FROM_PSNGER_REC = "psnger_rec";
    public static final String FROM_PSNGER_OLD_MAN_REC = "psnger_old_man_rec";

    // passenger key &id
    public static final String PSNGER_OLD_MAN_PRODUCT_ACCKEY = "psnger_old_man_product_acckey";
    public static final String PSNGER_OLD_MAN_PRODUCT_ID = "psnger_old_man_product_id";


    public static final String FROM_CRUISE = "cruise";
    public static final String PARAMS_CALLER = "param_caller";

    public static final String ONLINE_CAR_HAILING_PASSENGER = "ONLINE_CAR_HAILING_PASSENGER";

    /**
     * Fallback broadcast text used when a request fails.
     */
    public static final String DEFAULT_FAILED_BROADCAST = "这可真是难为我了，小滴还是更擅长帮你查询地点";

    public static final String PARAMS_FLOAT_VIEW_TEXT = "float_view_text";
    public static final String PARAMS_FLOAT_VIEW_TYPE = "float_view_type";
}
