package com.peltelin.driver.order_serving.traveldetail.model;

import android.text.TextUtils;

import com.peltelin.driver.order_serving.serving.model.TagInfo;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.UserManager;
import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.PhoneServiceProvider;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.carpool.model.PriceInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import w80.BrandConfig;

/**
 * Response model for the trip detail request, deserialized by Gson through the SerializedName
 * keys, so renaming a field needs its key kept. It is Serializable, so every nested type held in a
 * field must stay Serializable too.
 */
public class NTripInfoResponse extends BaseNetResponse implements Serializable {

    // travel_list字段在网络中 就解析为data
    @SerializedName("data")
    public TravelDetail travel_list;

    /**
     * Holds the tag banner, the order list and the serial-order info for one trip. The order list
     * may be null when the key is absent.
     */
    public static class TravelDetail implements Serializable {

        /**
         * 标记列表
         */
        @SerializedName("special_tag")
        public Tips tips;

        /**
         * 订单列表
         */
        @SerializedName("order_list")
        public ArrayList<OrderInfo> order_list;
        /**
         * 串单服务信息
         */
        @SerializedName("serial_info")
        public SerialInfo serial_info;

        @SerializedName("show_pickup_send_sequence")
        public int showPickupSendSequence;

        /**
         * Only the value 1 turns the pickup/drop-off sequence on. A missing key leaves 0, which
         * reads as off.
         */
        public boolean hasPickupSendSequence() {
            return showPickupSendSequence == 1;
        }
    }

    public static class Tips implements Serializable {

        /**
         * 图标
         */
        @SerializedName("icon")
        public String tipsIcon;
        /**
         * 信息描述文本
         */
        @SerializedName("text")
        public String tipsText;
        /**
         * 文字颜色
         */
        @SerializedName("font_color")
        public String fontColor;
        /**
         * 背景色
         */
        @SerializedName("background_color")
        public String backgroundColor;

        @SerializedName("url")
        public String url;

    }

    /**
     * Adapts one order to the IM and phone contact parameters. Every getter falls back to a fixed
     * value when order_detail or passenger is null, so callers never see a null pointer from those
     * two fields.
     */
    public static class OrderInfo implements Serializable,
            IMServiceProvider.OrderParams,
            PhoneServiceProvider.PhoneParams {

        /**
         * 订单详情
         */
        @SerializedName("order_detail")
        public OrderDetail order_detail;

        /**
         * 乘客信息
         */
        @SerializedName("passenger")
        public PassengerInfo passenger;

        @SerializedName("im_product_id")
        public String imProductId;

        @SerializedName("im_key")
        public String imSecretKey;

        @SerializedName("im_passenger_id")
        public long im_passenger_id;

        @SerializedName("customer_link")
        public String customerLink;

        /**
         * Im按钮、隐私号按钮控制信息
         */
        @SerializedName("im_control")
        public IMServiceProvider.ContactBtnControlInfo imControlInfo;
        @SerializedName("phone_control")
        public IMServiceProvider.ContactBtnControlInfo phoneControlInfo;

        @SerializedName("operations")
        public List<Operation> operations;

        /**
         * 标签列表
         */
        @SerializedName("tag_list")
        public List<TagInfo> tagList;

        // 价格信息
        @SerializedName("price_info")
        public PriceInfo priceInfo;

        /**
         * 订单标签描述
         */
        @SerializedName("order_tag_desc")
        public String orderTagDesc;

        @Override
        public boolean isSpecialOrder() {
            return false;
        }

        @Override
        public String passengerName() {
            // "乘客" is used only when passenger is null. A present passenger with a null nickname
            // still returns null, which is why the isEmpty check guards the replace.
            String name = passenger != null ? passenger.nickname : "乘客";
            if (!TextUtils.isEmpty(name)) {
                // Brace characters are stripped from the name, so "{Tom}" is returned as "Tom".
                name = name.replace("{", "").replace("}", "");
            }
            return name;
        }

        @Override
        public String passengerAvatar() {
            return passenger != null ? passenger.headpic : "";
        }

        @Override
        public String orderId() {
            return order_detail != null ? order_detail.oid : "";
        }

        @Override
        public String extraInfo() {
            return null;
        }

        @Override
        public int businessId() {
            return order_detail != null ? order_detail.bussines_id : 0;
        }

        @Override
        public String cityId() {
            return order_detail != null ? order_detail.area : "";
        }

        @Override
        public int sid() {
            return order_detail != null ? order_detail.sid : 0;
        }

        @Override
        public int orderStatus() {
            // With no order detail the status falls back to 12 instead of 0, so callers must not
            // read this as "no status".
            return order_detail != null ? order_detail.status : 12;
        }

        @Override
        public int extraType() {
            return 0;
        }

        @Override
        public String extraTitle() {
            return null;
        }

        @Override
        public String driverToken() {
            // The driver token and id come from the current driver session, not from the response,
            // so they can change between calls.
            return UserManager.getInstance().getTicket();
        }

        @Override
        public long driverId() {
            return UserManager.getInstance().getId();
        }

        @Override
        public long imPassengerId() {
            return im_passenger_id;
        }

        @Override
        public String imSecretKey() {
            return imSecretKey;
        }

        /**
         * The product id arrives as a string. A null, empty or non-numeric value, for example
         * "abc", is swallowed and gives 0.
         */
        @Override
        public int imProductId() {
            try {
                return Integer.parseInt(imProductId);
            } catch (Exception ex) {
            }
            return 0;
        }

        @Override
        public String secondColor() {
            return BrandConfig.getSecondColor();
        }

        @Override
        public String firstColor() {
            return BrandConfig.getFirstColor();
        }

        @Override
        public int textBackgroundRes() {
            return R.drawable.hh_main_im_text_bg;
        }

        @Override
        public String extraUrl() {
            return null;
        }

        @Override
        public String striveCarLevel() {
            return order_detail != null ? order_detail.strive_car_level : "";
        }
    }

    public static class Operation implements Serializable {
        @SerializedName("title")
        public String title;
        @SerializedName("url")
        public String url;
        @SerializedName("icon_url")
        public String icon;

        @SerializedName("page_type")
        public int page_type;

        @SerializedName("alert")
        public OperationAlert alert;

        @SerializedName("sub_title")
        public String subTitle;

        @SerializedName("disabled")
        public boolean disabled;

        @SerializedName("disabled_title")
        public String disabledTips;

        @SerializedName("extra_info")
        public ExtraInfo extraInfo;

        @SerializedName("countdown_left_time")
        public int countdownLeftTime;

        @SerializedName("event_id")
        public String event_id;

        /**
         * An alert whose type is ALERT_TYPE_NONE counts the same as no alert. Any other type
         * value, known or not, counts as an alert.
         */
        public boolean hasAlert() {
            return alert != null && alert.type != OperationAlert.ALERT_TYPE_NONE;
        }

        public static class ExtraInfo implements Serializable {

            /**
             * 醉驾上报题目id
             */
            @SerializedName("question_id")
            public String drunkReportQuestionId;

        }
    }

    /**
     * The type field selects how the alert is shown, using the ALERT_TYPE constants below. A
     * missing type deserializes as 0, which is ALERT_TYPE_NONE.
     */
    public static class OperationAlert implements Serializable {
        public static final int ALERT_TYPE_NONE = 0;
        public static final int ALERT_TYPE_DIALOG = 1;
        public static final int ALERT_TYPE_HALF_SCREEN_DIALOG = 2;
        public static final int ALERT_TYPE_FULL_SCREEN_DIALOG = 3;
        public static final int ALERT_TYPE_INTERRUPT_WEB = 4;
        @SerializedName("type")
        public int type;
        @SerializedName("msg")
        public String msg;
        @SerializedName("btn_submit")
        public String btn_submit;
        @SerializedName("btn_cancel")
        public String btn_cancel;
        @SerializedName("submit_url")
        public String submit_url;
        @SerializedName("interrupt_url")
        public String interrupt_url;
        @SerializedName("tts")
        public String tts;
        @SerializedName("hook_info")
        public DialogServiceProvider.DialogInfo hook_info;
    }

    /**
     * The field name keeps the spelling bussines_id, while its JSON key is business_id.
     */
    public static class OrderDetail implements Serializable {

        // 业务线id
        @SerializedName("business_id")
        public int bussines_id;

        @SerializedName("sid")
        public int sid;

        @SerializedName("status")
        public int status;

        // 订单id
        @SerializedName("oid")
        public String oid;

        @SerializedName("area")
        public String area;

        /**
         * Holds the passenger count description text sent under passenger_count_desc, not a
         * number.
         */
        @SerializedName("passenger_count_desc")
        public String passenger_count;

        @SerializedName("strive_car_level")
        public String strive_car_level;

        @SerializedName("from")
        public String from;

        @SerializedName("to")
        public String to;

        @SerializedName("stopover_point_text")
        public String stopoverPointText;

        @SerializedName("order_departure_time")
        public String orderDepartureTime;
    }

    public static class PassengerInfo implements Serializable {

        @SerializedName("passenger_id")
        public long passenger_id;

        @SerializedName("nickname")
        public String nickname;

        @SerializedName("star")
        public String star;

        @SerializedName("headpic")
        public String headpic;

    }

    public static class SerialInfo implements Serializable {

        // 是否显示按钮
        @SerializedName("show_button")
        public int show_button;

        // 上线按钮文案
        @SerializedName("online_text")
        public String online_text;

        // 下线按钮文案
        @SerializedName("offline_text")
        public String offline_text;

        // 介绍文案
        @SerializedName("explain_text")
        public String explain_text;

    }
}
