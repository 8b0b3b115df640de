package com.peltelin.driver.order_serving.serving.component.passengerinfo.view;

import contact.ContactButtonHelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.didi.sdk.business.api.ConfigManager;
import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.foundation.im.ImUnReadMsgCountView;
import com.didi.sdk.foundation.tools.ExtFunUtilKt;
import com.didi.sdk.foundation.tools.ResourceFunctionsKt;
import com.didi.sdk.tools.utils.ColorUtils;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.widgets.NetImageView;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter.PassengerInfoPresenter;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderLateControl;
import com.peltelin.driver.order_serving.serving.model.TagInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.FragmentUtil;
import com.peltelin.driver.order_serving.serving.util.ICallBack;
import com.peltelin.driver.order_serving.traveldetail.TravelDetailFragment;
import com.peltelin.driver.ui.tag.CustomTagFlowLayout;
import com.peltelin.driver.util.DriverEventTracker;
import com.peltelin.driver.util.TextUtil;

import router.ServingRouterManager;
import serving.ServingInfo;
import tag.TagDisplayable;

import java.util.ArrayList;
import java.util.List;

/**
 * Passenger card during pickup. Tag and late-message visibility depend on both data and the
 * navigation flag, so each setter that touches them recomputes visibility.
 */
public class PassengerInfoView extends LinearLayout implements IPassengerInfoView, View.OnClickListener {
    public Drawable backgroundDrawable;
    public RelativeLayout layoutCallIm;
    public AppCompatImageView callPhoneButton;
    public ImUnReadMsgCountView imUnreadCountView;
    public TextView toAddressView;
    public TextView tripStatusView;
    public NetImageView topCategoryIcon;
    public CustomTagFlowLayout tagFlowLayout;
    public TextView statusMsgView;
    public TextView lateMsgView;
    public View statusInfoView;
    public TextView moreOperateView;
    public PassengerCardTopViewLayout cardTopLayout;
    public PassengerInfoPresenter presenter;
    public String toAddress;
    public boolean hasTags = false;
    public boolean isNaving;
    /**
     * Remembers whether the last setLateControl produced a message, so setNaving can restore it
     * after navigation ends.
     */
    public Boolean lateMsgVisible = false;
    /**
     * Pending switches to the "late" text; kept so a reschedule or detach can cancel them.
     */
    public Runnable dLateTask, psgLateTask;

    public PassengerInfoView(Context context) {
        super(context);
        init(context);
    }

    public PassengerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PassengerInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PassengerInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Unlike the other constructors, this one does not set vertical orientation when a container
     * is given, and the layout is inflated into that container rather than into this view.
     */
    public PassengerInfoView(Context context, ViewGroup parents, String sid) {
        super(context);
        setupView(context, parents);
    }

    private void updateTagVisibility() {
        // Tags show only when there are tags and no navigation is running.
        boolean shown = !isNaving && hasTags;
        if (tagFlowLayout != null) {
            tagFlowLayout.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    private void setupView(Context context, ViewGroup container) {
        if (container == null) {
            init(context);
        } else {
            inflateLayout(context, container);
        }
    }

    private void bindClickListeners() {
        callPhoneButton.setOnClickListener(this);
        layoutCallIm.setOnClickListener(this);
        moreOperateView.setOnClickListener(this);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        inflateLayout(context, this);
    }

    @Override
    public void setTripStatus(String status) {
        // Empty status keeps the previous text instead of clearing it.
        if (TextUtil.isNullOrEmpty(status)) {
            return;
        }
        tripStatusView.setText(status);
    }

    @Override
    public void setTopCategoryIcon(String orderCategoryIcon) {
        if (!TextUtil.isNullOrEmpty(orderCategoryIcon)) {
            topCategoryIcon.setVisibility(View.VISIBLE);
            topCategoryIcon.setImageUrl(orderCategoryIcon);
        } else {
            topCategoryIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    public final void inflateLayout(Context context, ViewGroup container) {
        View.inflate(context, R.layout.hh_main_layout_gopick_passenger_info_normal, container);
        tagFlowLayout = (CustomTagFlowLayout) container.findViewById(R.id.tfl_tag_info_list);
        statusInfoView = container.findViewById(R.id.status_info_view);
        statusMsgView = (TextView) container.findViewById(R.id.status_msg);
        lateMsgView = (TextView) container.findViewById(R.id.late_msg);
        topCategoryIcon = (NetImageView) container.findViewById(R.id.niv_top_category);
        tripStatusView = (TextView) container.findViewById(R.id.trip_status);
        toAddressView = (TextView) container.findViewById(R.id.to_address);
        callPhoneButton = container.findViewById(R.id.btn_call_phone);
        layoutCallIm = container.findViewById(R.id.layout_call_im);
        imUnreadCountView = (ImUnReadMsgCountView) container.findViewById(R.id.view_num_im);
        moreOperateView = container.findViewById(R.id.more_operate_tv);
        cardTopLayout = container.findViewById(R.id.passenger_card_top_layout);


        // In night mode the status area keeps its layout background; otherwise it gets a
        // top-to-bottom gradient from the theme color at 10% alpha to white, with 15dp corners.
        if (!ConfigManager.getInstance().isNightMode()) {
            int bgColor = ColorUtils.adjustAlpha(ConfigManager.getInstance().getBackgroundColor(), 0.1f);
            backgroundDrawable = ExtFunUtilKt.applyGradientColors(new GradientDrawable(), bgColor,
                    0xFFFFFFFF, GradientDrawable.Orientation.TOP_BOTTOM,
                    ResourceFunctionsKt.dimenToPx(R.dimen._15_dp), ResourceFunctionsKt.dimenToPx(R.dimen._15_dp));
            statusInfoView.setBackground(backgroundDrawable);
        }
        // Listeners are bound after every findViewById above, because they need the views that
        // were looked up.
        bindClickListeners();
    }

    @Override
    public void bindContactButton(IMServiceProvider.ContactBtnControlInfo info) {
        ContactButtonHelper.bind(layoutCallIm, imUnreadCountView,
                this, info, new Runnable() {
                    @Override
                    public void run() {
                    }
                });
    }

    public final void showPsgLateText(OrderLateControl orderLateControl) {
        lateMsgView.setText(orderLateControl.psgLateText.message);
    }

    @Override
    public void destroyImView() {
        imUnreadCountView.onDestroy();
    }




    public final void showDLateText(OrderLateControl lateControl) {
        lateMsgView.setText(lateControl.dLateText.message);
    }

    @Override
    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
        if (TextUtil.isNullOrEmpty(toAddress)) {
            toAddressView.setVisibility(View.GONE);
        } else {
            toAddressView.setVisibility(View.VISIBLE);
        }
        toAddressView.setText(toAddress);
    }

    @Override
    public void setTags(List<TagInfo> tags) {
        if(tagFlowLayout != null) {
            // Null and empty lists are treated the same: an empty list is set and tags are hidden.
            hasTags = (tags != null && !tags.isEmpty());
            List<TagDisplayable> tagItems = new ArrayList<>();
            if (tags != null && !tags.isEmpty()) {
                tagItems.addAll(tags);
            }
            tagFlowLayout.setTagList(tagItems);
            updateTagVisibility();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_call_phone) {
            //拨打电话
            ServingInfo info = ServingRouterManager.getInstance().getRouter().getServingInfo();
            DriverEventTracker.trackCallPhoneClick("order_serving",
                    info.getOrderId(), info.getTravelId(), info.getDriverId());
            presenter.onCallPhone();
        } else if (id == R.id.layout_call_im) {
            //IM
            ServingInfo info = ServingRouterManager.getInstance().getRouter().getServingInfo();
            DriverEventTracker.trackCallImClick("order_serving",
                    info.getOrderId(), info.getTravelId(), info.getDriverId());
            presenter.onCallIm();
        } else if (id == R.id.more_operate_tv) {
            NOrderInfo curOrder;
            // If the current order cannot be read, nothing is opened or tracked.
            try {
                curOrder = OrderServingClient.getCurrentServingOrder();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("params_oid", curOrder.mOrderId);
            bundle.putString("params_travel_id", curOrder.getTravelId());
            // The host context must implement ICallBack or this cast throws.
            FragmentUtil.startFragment(TravelDetailFragment.class, bundle, (ICallBack) getContext());
            DriverEventTracker.trackPickupMoreButtonClick("order_serving", curOrder.mOrderId, curOrder.getTravelId());
        }
    }


    @Override
    public void onDetachedFromWindow() {
        // Cancels the pending late-text switches so they do not fire after the view leaves the
        // window.
        if (dLateTask != null) {
            Schedulers.cancel(dLateTask);
        }
        if (psgLateTask != null) {
            Schedulers.cancel(psgLateTask);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setLateControl(final OrderLateControl lateControl) {
        // Hidden first so every early return leaves the message hidden.
        lateMsgView.setVisibility(GONE);
        if (lateControl == null) {
            return;
        }
        // Only statuses 1, 2 and 4 change the message; any other status leaves it hidden and
        // lateMsgVisible unchanged.
        int orderStatus = OrderCache.getInstance().getCurrentOrder().getOrderStatus();
        switch (orderStatus) {
            case 1:
                // Both texts are needed, since the "late" one may be shown later by the scheduled
                // task.
                if (lateControl.dNoLateText == null || lateControl.dLateText == null) {
                    return;
                }
                String msg = "";
                // Before the deadline the on-time text is shown and a switch is scheduled for the
                // deadline; at or after it the late text is shown at once.
                if (lateControl.currentTime < lateControl.dLateTime) {
                    msg = lateControl.dNoLateText.message;
                    scheduleDLate(lateControl);
                } else {
                    msg = lateControl.dLateText.message;
                }
                lateMsgVisible = !TextUtil.isNullOrEmpty(msg);
                if (lateMsgVisible) {
                    lateMsgView.setVisibility(isNaving ? GONE : VISIBLE);
                    lateMsgView.setText(TextUtil.colorizeText(msg, ConfigManager.getInstance().getHighlightColor()));
                }
                break;
            case 4:
                lateMsgVisible = false;
                lateMsgView.setVisibility(GONE);
                break;
            case 2:
                if (dLateTask != null) {
                    Schedulers.cancel(dLateTask);
                }
                if (lateControl.psgNoLateText == null || lateControl.psgLateText == null) {
                    return;
                }
                String txt = "";
                if (lateControl.currentTime < lateControl.pLateTime) {
                    txt = lateControl.psgNoLateText.message;
                    schedulePsgLate(lateControl);
                } else {
                    txt = lateControl.psgLateText.message;
                }
                lateMsgVisible = !TextUtil.isNullOrEmpty(txt);
                if (lateMsgVisible) {
                    lateMsgView.setVisibility(isNaving ? GONE : VISIBLE);
                    lateMsgView.setText(TextUtil.colorizeText(txt, ConfigManager.getInstance().getHighlightColor()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setStatusMsg(CharSequence msg) {
        if (statusMsgView != null) {
            statusMsgView.setText(msg);
        }
        updateTagVisibility();
    }

    @Override
    public void setOrderInfo(NOrderInfo info) {

    }

    @Override
    public void setIMSessionId(long sessionId) {
        imUnreadCountView.setSessionId(sessionId);
    }


    @Override
    public void setMsgBoxTextVisibility(boolean visibility) {
        updateTagVisibility();
    }


    @Override
    public void setNaving(boolean isNaving) {
        this.isNaving = isNaving;
        // Ending navigation brings the late message back only if the last update had one.
        lateMsgView.setVisibility((isNaving || !lateMsgVisible) ? GONE : VISIBLE);
        updateTagVisibility();
    }


    @Override
    public void setPresenter(PassengerInfoPresenter presenter) {
        this.presenter = presenter;
        // Requires a non-null presenter, and the layout must already be inflated so cardTopLayout
        // exists.
        presenter.attachCardView(cardTopLayout);
    }

    private void schedulePsgLate(final OrderLateControl lateControl) {
        // Any earlier switch is cancelled so repeated updates leave only one pending task.
        if (psgLateTask != null) {
            Schedulers.cancel(psgLateTask);
        }
        // Times are in seconds, so they are scaled to milliseconds. For example, pLateTime 1000
        // and currentTime 940 gives a 60000 ms delay.
        long dif = (lateControl.pLateTime - lateControl.currentTime) * 1000;
        psgLateTask = new Runnable() {
            @Override
            public void run() {
                // Only the text is replaced. Visibility stays as it was, so a message hidden by
                // navigation stays hidden.
                showPsgLateText(lateControl);
            }
        };
        Schedulers.postDelayed(psgLateTask, dif);
    }

    private void scheduleDLate(final OrderLateControl lateControl) {
        if (dLateTask != null) {
            Schedulers.cancel(dLateTask);
        }
        long dif = (lateControl.dLateTime - lateControl.currentTime) * 1000;
        dLateTask = new Runnable() {
            @Override
            public void run() {
                showDLateText(lateControl);
            }
        };
        Schedulers.postDelayed(dLateTask, dif);
    }
}
