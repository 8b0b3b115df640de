package com.peltelin.driver.order_serving.modifydestination.model;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A passenger's request to change the destination or stopovers of an order, shown to the driver as
 * a card with a countdown; carried in the "dataModel" extra of action_request_modify_destination.
 */
public class RequestModifyDestinationModel implements Serializable {

    @SerializedName("oid")
    public String oid;

    /** Id of this change request; the driver's reply names it. */
    @SerializedName("update_id")
    public String updateId;

    /** Seconds the card stays up before the request is answered on its own. */
    @SerializedName("show_time")
    public int showTimeInSeconds;

    @SerializedName("stopover_point_card")
    public StopoverPointCard stopoverPointCard;

    @SerializedName("destination_point_card")
    public DestinationPointCard destinationPointCard;

    /** Text under the addresses; {highlighted} parts take the theme colour. */
    @SerializedName("show_content")
    public String showContent;

    @SerializedName("buttons")
    public ArrayList<InterceptDialogButtonInfo> buttons;

    @SerializedName("hook_info")
    public DialogServiceProvider.DialogInfo hookInfo;

    /** A request names its order and itself and changes at least a stopover or the destination. */
    public boolean isValid() {
        if (isEmpty(oid) || isEmpty(updateId)) {
            return false;
        }
        return (stopoverPointCard != null && stopoverPointCard.hasStopover())
                || (destinationPointCard != null && destinationPointCard.hasDestination());
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    @Override
    public String toString() {
        return "RequestModifyDestinationModel{oid=" + oid + ", updateId=" + updateId + ", showTime=" + showTimeInSeconds + '}';
    }

    /** Up to two stopover rows under one title. */
    public static class StopoverPointCard implements Serializable {
        @SerializedName("title")
        public String title;
        @SerializedName("sub_title_1")
        public String subTitle1;
        @SerializedName("sub_title_2")
        public String subTitle2;

        public boolean hasStopover() {
            return !isEmpty(subTitle1) || !isEmpty(subTitle2);
        }
    }

    /** The new destination row. */
    public static class DestinationPointCard implements Serializable {
        @SerializedName("title")
        public String title;
        @SerializedName("sub_title")
        public String subTitle;

        public boolean hasDestination() {
            return !isEmpty(title) || !isEmpty(subTitle);
        }
    }

    /** A reply button: highlighted means agree; one button may show the countdown. */
    public static class InterceptDialogButtonInfo implements Serializable {
        @SerializedName("text")
        public String text;
        @SerializedName("is_highlight")
        public boolean is_highlight;
        @SerializedName("show_count_down")
        public boolean show_count_down;
    }
}
