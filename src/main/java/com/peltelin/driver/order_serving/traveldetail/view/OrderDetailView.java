package com.peltelin.driver.order_serving.traveldetail.view;

import contact.ContactControlHelper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.ImServiceApi;
import com.didi.sdk.business.api.PhoneServiceApi;
import com.didi.sdk.foundation.im.ImUnReadMsgCountView;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.utils.CountDownTimerHelper;
import com.didi.sdk.tools.widgets.GuidePop;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.didi.sdk.tools.widgets.tag.TagFlowLayout;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.traveldetail.TravelDetailContract;
import com.peltelin.driver.order_serving.traveldetail.TravelDetailFragment;
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse.Operation;
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse.OrderInfo;
import com.peltelin.driver.util.DriverEventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Card that shows one order: passenger, addresses, pre-order time, price, tags, phone/IM buttons
 * and rows of operation buttons. Every field is looked up once in initView, so binding methods
 * assume the inflated layout holds all of these ids.
 */
public class OrderDetailView extends LinearLayout {
    public static final String TAG = "OrderDetailView";

    public static final int LAYOUT_ONE_ROW = 1;
    public static final int LAYOUT_TWO_ROW = 2;
    public static final int LAYOUT_THREE_ROW = 3;
    public static final int LAYOUT_FOUR_ROW = 4;
    public static final int LAYOUT_ONE_COLUMN = 1;
    public static final int LAYOUT_TWO_COLUMN = 2;

    public KfTextView priceText;

    public TagFlowLayout tagFlowLayout;

    public View imLayout;
    public View addressLayout;
    public ImageView preOrderTimeIcon;
    public KfTextView preOrderTimeText;
    public LinearLayout priceContainer;

    public View addressFromIcon;
    public KfTextView addressFromText;
    public KfTextView stopoverText;
    public View addressToIcon;
    public KfTextView addressToText;

    public LinearLayout optionsContainer;
    public ImageView phoneButton;
    public ImageView imButton;
    public ImUnReadMsgCountView imUnreadView;

    public NetImageView passengerHeaderIv;
    public KfTextView passengerName;
    public KfTextView tagText;

    public String travelId;
    public TravelDetailContract.Presenter presenter;

    public OnClickListener phoneClickListener;
    public OnClickListener imClickListener;
    public GuidePop guidePop = null;
    public CountDownTimerHelper countDownTimer = null;
    public CountDownTimerHelper pendingTimer;

    public OrderDetailView(Context context) {
        super(context);
        initView(context);
    }

    public OrderDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public OrderDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    // Accessors used by the guide pop callbacks
    public static TravelDetailContract.Presenter getPresenter(OrderDetailView view) {
        return view.presenter;
    }

    public static GuidePop getGuidePop(OrderDetailView view) {
        return view.guidePop;
    }

    public static void runCountDown(OrderDetailView view, TextView textView, int seconds) {
        view.startCountDown(textView, seconds);
    }

    public static String getTravelId(OrderDetailView view) {
        return view.travelId;
    }

    public static void setGuidePop(OrderDetailView view, GuidePop guidePop) {
        view.guidePop = guidePop;
    }

    /**
     * A null order leaves the previous binding untouched. Passenger binding runs first and also
     * binds the phone and IM buttons through bindButtons.
     */
    public void bindOrder(OrderInfo orderInfo, String travelId) {
        if (orderInfo == null) {
            return;
        }
        this.travelId = travelId;
        bindPassenger(orderInfo);
        bindAddress(orderInfo);
        bindOperations(orderInfo);
        bindPreOrderTime(orderInfo);
        bindPrice(orderInfo);
        bindTags(orderInfo);
    }

    /**
     * 根据 countDownTimer 设置 倒计时
     *
     * @param countDownTV      倒计时控件
     * @param remainCountDownS 倒计时总时间
     */
    public final void startCountDown(final TextView countDownTV, int remainCountDownS) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Seconds are turned into milliseconds as a long, so large values do not overflow int;
        // ticks come once a second.
        countDownTimer = new CountDownTimerHelper(remainCountDownS * 1000L, 1000L) {
            @Override
            public void onStartTick(long millisUntilFinished) {
                onTick(millisUntilFinished);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Adds one so the text never shows 0 while time remains: 4500 ms left gives 4 + 1
                // = 5 seconds.
                int leftSeconds = (int) (millisUntilFinished / 1000 + 1);
                countDownTV.setText(getResources().getString(R.string.hh_main_serial_no_responsibility_cancel_time,
                        leftSeconds));
            }

            @Override
            public void onFinish() {
                // Dismisses guidePop without a null check, so it assumes the pop was set before
                // the timer ends.
                guidePop.dismiss();
            }
        }.start();
    }

    /**
     * Adds one horizontal row to optionsContainer holding `columns` equal-weight cells, filled
     * from operations[from .. from + count). Callers must keep from + count within the list size.
     */
    public final void addOptionRow(OrderInfo orderInfo,String oid, List<Operation> operations, int from, final int count, int columns) {
        LinearLayout.LayoutParams optionLayoutParams =
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setVerticalGravity(Gravity.CENTER_VERTICAL);
        // A full row gets dividers only between cells. A short row also gets an end divider after
        // its last cell.
        layout.setShowDividers(count == columns ? LinearLayout.SHOW_DIVIDER_MIDDLE : LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
        layout.setDividerDrawable(getResources().getDrawable(R.drawable.hh_main_divider_travel_detail_card_btn_divider));
        layout.setDividerPadding(getResources().getDimensionPixelSize(R.dimen.hh_main_travel_detail_options_divider_padding));

        KfTextView[] operationViews = new KfTextView[columns];

        for (int i = 0; i < columns; ++i) {
            // Cells past `count` become invisible placeholders, not gone ones, so the real buttons
            // keep the same width as in full rows.
            if (i < count) {
                Operation operation = operations.get(from + i);

                operationViews[i] = (KfTextView) View.inflate(getContext(),
                        R.layout.hh_main_travel_detail_common_textview, null);
                // 有副标题时换行显示，副标题使用单独的颜色和缩放
                if (TextUtil.isEmpty(operation.subTitle)) {
                    operationViews[i].setText(operation.title);
                } else {
                    String subTitle = operation.subTitle;
                    String text = operation.title + "\n" + subTitle;
                    operationViews[i].setText(
                            TextUtil.highlightSubText(text,
                                    subTitle,
                                    this.getContext().getResources().getColor(R.color.color_7f00ff),
                                    0.75f));
                }

                if (operation.disabled) {
                    operationViews[i].setTextColor(getResources().getColor(R.color.color_666666));
                    operationViews[i].setTypeface(Typeface.DEFAULT);
                } else {
                    operationViews[i].setTextColor(getResources().getColor(R.color.color_000000));
                    operationViews[i].setTypeface(Typeface.DEFAULT_BOLD);
                }

                operationViews[i].setOnClickListener(new TravelDetailFragment.OperationClickListener(operation, presenter,oid));
                bindCountdown(operationViews[i], operation);
            } else {
                // Placeholder cells get no listener or countdown.
                operationViews[i] = new KfTextView(getContext());
                operationViews[i].setVisibility(INVISIBLE);
            }

            layout.addView(operationViews[i], optionLayoutParams);
        }

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.hh_main_travel_detail_card_options_height));
        optionsContainer.addView(layout, layoutParams);
    }

    /**
     * Chooses the column count from the total number of operations: 1 gives one column, 2 or 4
     * give two, and any other count gives three. With 5 operations that means a row of 3 and a row
     * of 2 plus one placeholder.
     */
    public final void bindOperations(OrderInfo orderInfo) {
        if (orderInfo == null || orderInfo.order_detail == null || orderInfo.operations == null) {
            return;
        }
        // Rows from an earlier bind are cleared before the new rows are appended.
        optionsContainer.removeAllViews();
        int size = orderInfo.operations.size();
        int column;
        switch (size) {
            case LAYOUT_ONE_ROW:
                column = LAYOUT_ONE_COLUMN;
                break;
            case LAYOUT_TWO_ROW:
            case LAYOUT_FOUR_ROW:
                column = LAYOUT_TWO_COLUMN;
                break;
            default:
                column = 3;
                break;
        }
        for (int from = 0; from < size; from += column) {
            // The last argument is the number of real buttons in this row, for example min(5, 3 +
            // 3) - 3 = 2.
            addOptionRow(orderInfo,orderInfo.order_detail.oid, orderInfo.operations, from, Math.min(size, from + column) - from, column);
        }

    }

    /** 绑定价格 data */
    public final void bindPrice(final OrderInfo data) {
        if (data == null || data.priceInfo == null) {
            return;
        }

       // An empty price text hides the whole container; priceText itself is only touched when
       // there is text.
       if(TextUtil.isEmpty(data.priceInfo.getPriceText())){
           priceContainer.setVisibility(GONE);
       }else {
           priceContainer.setVisibility(VISIBLE);
           priceText.setVisibility(VISIBLE);
           priceText.setText(com.didi.sdk.tools.utils.TextUtil.getStyledText(data.priceInfo.getPriceText(), 26, getResources().getColor(R.color.color_000000), true));
           priceText.setTypeface(com.didi.sdk.foundation.tools.FontHelper.getTypeface());
       }
    }

    /** 绑定IM data */
    public final void bindImEntry(final OrderInfo data) {

        // The IM entry needs IM turned on and a nonzero sid and passenger id. It reads
        // order_detail and passenger without null checks, so callers must pass both; bindButtons
        // checks only order_detail.
        if (ImServiceApi.getInstance().isImEnabled()
                && data.order_detail.sid != 0 && data.passenger.passenger_id != 0) {
            imClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // order_detail is checked again at click time because the listener runs later,
                    // against the same data object.
                    if (data.order_detail != null) {
                        DriverEventTracker.trackImClick("order_serving_more", data.order_detail.oid,
                                getTravelId(OrderDetailView.this), data.order_detail.status);
                        presenter.openIm(data);
                        AppLogger.getLogger().info("travel detail call im,oid=" + data.order_detail.oid);
                    }
                }
            };

            // The unread-count view gets a session only when the control info allows IM; the
            // button is bound either way.
            if (ContactControlHelper.isImEnabled(data.imControlInfo)) {
                imUnreadView.setSessionId(ImServiceApi.getInstance().getSessionId(data));
            }

            ContactControlHelper.bindImButton(imLayout, imUnreadView, imClickListener,
                    data.imControlInfo, new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
        } else {
            imLayout.setVisibility(View.GONE);
        }
    }

    /** 绑定预计出发 data */
    public final void bindPreOrderTime(final OrderInfo data) {
        if (data == null || data.order_detail == null) {
            return;
        }
        if(TextUtil.isEmpty(data.order_detail.orderDepartureTime)){
            preOrderTimeIcon.setVisibility(View.GONE);
            preOrderTimeText.setVisibility(View.GONE);
        }else{
            preOrderTimeIcon.setVisibility(View.VISIBLE);
            preOrderTimeText.setVisibility(View.VISIBLE);
            preOrderTimeText.setText(data.order_detail.orderDepartureTime);
        }

    }

    /** 绑定乘客 data */
    public final void bindPassenger(final OrderInfo data) {
        if (data == null || data.order_detail == null || data.passenger == null) {
            return;
        }
        passengerName.setText(data.passenger.nickname);

        if(!TextUtil.isEmpty(data.passengerAvatar())){
            passengerHeaderIv.loadImage(data.passengerAvatar());
            passengerHeaderIv.setVisibility(VISIBLE);
        }else{
            passengerHeaderIv.setVisibility(GONE);
        }

        if(!TextUtil.isEmpty(data.orderTagDesc)){
            tagText.setVisibility(VISIBLE);
            tagText.setText(data.orderTagDesc);
        }else{
            tagText.setVisibility(GONE);
        }

        bindButtons(data);
    }

    /** 绑定地址 data */
    public final void bindAddress(OrderInfo data) {
        if (data == null || data.order_detail == null) {
            return;
        }

        // When both endpoints are empty the whole address block is hidden and the stopover is
        // skipped.
        if(TextUtil.isEmpty(data.order_detail.from)
                && TextUtil.isEmpty(data.order_detail.to)){
            addressLayout.setVisibility(GONE);
            return;
        }
        addressLayout.setVisibility(VISIBLE);

        // Endpoints that are present are given text and made visible again, so a row hidden by an
        // earlier bind is shown.
        if (!TextUtil.isEmpty(data.order_detail.from)) {
            addressFromText.setText(data.order_detail.from);
            addressFromText.setVisibility(VISIBLE);
            addressFromIcon.setVisibility(VISIBLE);
        }else{
            addressFromText.setVisibility(GONE);
            addressFromIcon.setVisibility(GONE);
        }

        if (!TextUtil.isEmpty(data.order_detail.stopoverPointText)) {
            stopoverText.setText(data.order_detail.stopoverPointText);
            stopoverText.setVisibility(View.VISIBLE);
        } else {
            stopoverText.setVisibility(View.GONE);
        }

        if (!TextUtil.isEmpty(data.order_detail.to)) {
            addressToText.setText(data.order_detail.to);
            addressToText.setVisibility(VISIBLE);
            addressToIcon.setVisibility(VISIBLE);
        }else{
            addressToText.setVisibility(GONE);
            addressToIcon.setVisibility(GONE);
        }
    }

    /** 绑定电话按钮 data */
    public final void bindPhoneButton(final OrderInfo data, boolean isSerialCarpool) {
        // Serial orders and null data hide the phone button and give the IM layout a fixed 18 px
        // right margin. A null data goes on to bindImEntry, which would then fail.
        if (data == null || isSerialCarpool) {
            phoneButton.setVisibility(View.GONE);
            LayoutParams layoutParams = (LayoutParams) imLayout.getLayoutParams();
            layoutParams.rightMargin = 18;
            imLayout.setLayoutParams(layoutParams);
            return;
        }

        // phoneClickListener is set only when the phone is enabled. Otherwise the listener from an
        // earlier bind, or null, is handed to bindPhoneButton.
        if (ContactControlHelper.isPhoneEnabled(data.phoneControlInfo)) {
            PhoneServiceApi.getInstance()
                    .preparePhone(getContext(), data);
            phoneClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DriverEventTracker.trackPhoneClick("order_serving_more", data.order_detail.oid,
                            getTravelId(OrderDetailView.this), data.order_detail.status);
                    presenter.callPhone(data.order_detail.oid);
                    AppLogger.getLogger().info("travel detail call phone,oid=" + data.order_detail.oid);
                }
            };
        }

        ContactControlHelper.bindPhoneButton(phoneButton, phoneClickListener,
                data.phoneControlInfo, new Runnable() {
                    @Override
                    public void run() {
                    }
                });
    }

    /** 绑定按钮行 data */
    public final void bindButtons(final OrderInfo data) {
        if (data == null || data.order_detail == null) {
            return;
        }

        // The serial-order state comes from the shared OrderCache by oid, not from this data
        // object.
        boolean isSerialOrder = OrderCache.getInstance().hasSerialOid(data.order_detail.oid);
        bindPhoneButton(data, isSerialOrder);
        bindImEntry(data);
    }

    /**
     * 绑定标签 data
     */
    public final void bindTags(final OrderInfo data) {
        if (data == null || data.tagList == null || data.tagList.isEmpty()) {
            tagFlowLayout.setVisibility(View.GONE);
            return;
        }

        tagFlowLayout.setVisibility(View.VISIBLE);
        // Copies the tag list so the layout gets its own ArrayList and not the model's list.
        ArrayList tagData = new ArrayList<>(data.tagList);
        tagFlowLayout.setData(tagData);
    }

    public final void initView(Context context) {
        View.inflate(context, R.layout.hh_main_travel_detail_order_info_layout, this);
        passengerName = findViewById(R.id.travel_detail_order_passenger);
        passengerHeaderIv = findViewById(R.id.travel_detail_order_passenger_header_iv);
        tagText = findViewById(R.id.travel_detail_order_tag_tv);

        addressFromIcon = findViewById(R.id.travel_detail_order_info_address_from_icon);
        addressFromText =  findViewById(R.id.travel_detail_order_info_address_from_txt);
        stopoverText =   findViewById(R.id.travel_detail_order_info_address_stopover_txt);
        addressToIcon = findViewById(R.id.travel_detail_order_info_address_to_icon);
        addressToText =   findViewById(R.id.travel_detail_order_info_address_to_txt);

        optionsContainer = (LinearLayout) findViewById(R.id.travel_detail_order_info_options);
        phoneButton = (ImageView) findViewById(R.id.travel_detail_order_info_phone_btn);
        imButton = (ImageView) findViewById(R.id.travel_detail_order_info_im_layout_btn);
        imUnreadView = (ImUnReadMsgCountView) findViewById(R.id.travel_detail_order_info_im_layout_new_messsage);
        imLayout = findViewById(R.id.travel_detail_order_info_im_layout);
        addressLayout = findViewById(R.id.travel_detail_order_info_address_layout);
        preOrderTimeIcon = findViewById(R.id.travel_detail_pre_order_time_icon);
        preOrderTimeText = (KfTextView) findViewById(R.id.travel_detail_pre_order_time_tv);

        priceContainer = (LinearLayout) findViewById(R.id.travel_detail_order_price_container);
        priceText = (KfTextView) findViewById(R.id.travel_detail_order_price_tv);

        tagFlowLayout = (TagFlowLayout) findViewById(R.id.travel_detail_tfl_tag_flow_layout);
    }

    /**
     * 绑定倒计时 data
     */
    public final void bindCountdown(KfTextView textView, Operation operation) {
        // Operations with no time left get no countdown.
        if (operation.countdownLeftTime <= 0) {
            return;
        }
        // The countdown waits for a global layout pass, presumably so that the view has been
        // measured before the guide pop attaches to it.
        ViewTreeObserver observer = textView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new OrderDetailViewClosure5(this, textView, operation));
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the timer and closes the pop on detach so neither of them touches this view after
        // it leaves the window.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (guidePop != null) {
            guidePop.dismiss();
        }
        super.onDetachedFromWindow();
    }

    public void setPresenter(TravelDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
