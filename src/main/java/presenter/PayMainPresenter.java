package presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.didi.pay.R;
import com.fin.pay.pay.FinPayTask;
import com.fin.pay.pay.model.FinPayBalance;
import com.fin.pay.pay.model.FinPayBindCardInfo;
import com.fin.pay.pay.model.FinPayCardInfo;
import com.fin.pay.pay.model.FinPayCardItem;
import com.fin.pay.pay.model.FinPayCouponInfo;
import com.fin.pay.pay.model.FinPayDiscount;
import com.fin.pay.pay.model.FinPayExtraInfo;
import com.fin.pay.pay.model.FinPayGetPayInfo;
import com.fin.pay.pay.model.pay.FinPaySDKPayParamsWrapper;
import com.fin.pay.pay.net.response.FinPayPayInfoResponse;
import com.fin.pay.pay.util.OmegaUtils;
import com.fin.pay.pay.view.FinPayMainView;
import com.fin.pay.pay.view.errorstate.FinPayErrorStateView;

import java.util.HashMap;

import base.BasePresenter;
import k70.PayFlowCallback;
import check.PayStatusChecker;
import m70.FinPayApi;
import p70.CardListPresenter;
import q70.ChannelUtil;
import q70.Logger;
import q70.PayAgreementHolder;
import r70.PayFlowView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Presenter for the main pay page: it drives the query, select, password and pay flow and feeds
 * the results of child pages back into payInfo.
 */
public class PayMainPresenter extends BasePresenter<PayFlowView>
        implements PayFlowCallback {
    public static final int REQUEST_CODE_CARDLIST = 0x1101;
    public static final int REQUEST_CODE_PSD = 0x1102;
    public final int requestCodeBindCard = 0x1103;
    public static final int REQUEST_CODE_COUPON = 0x1104;
    public static final int RESULT_CODE_CANCEL = 0x1201;
    public static final int RESULT_CODE_PAYFAIL = 0x1202;
    public static final int RESULT_CODE_PAYSUCCESS = 0x1203;

    public PayFlowView view;
    public FinPayGetPayInfo payInfo;
    public boolean bindCardDone = false;
    public boolean balanceNotEnough = false;
    public Activity activity;
    public CouponPresenter couponPresenter;
    public boolean discountChanged = false;
    public boolean hasNewCoupon = false;
    public FinPaySDKPayParamsWrapper params;
    public FinPayTask.CallBack payCallback;
    public String mSelectedDetail;

    public PayMainPresenter(FinPaySDKPayParamsWrapper params) {
        this.params = params;
        // Both fields tolerate null params, so payInfo may start out null and be fetched in
        // onViewCreated.
        mSelectedDetail = params == null ? null: params.selectedDetail;
        payInfo = params == null ? null : (params.payInfoResponse == null ? null : params.payInfoResponse.payInfo);
    }

    // 供回调类访问本presenter的方法
    public static PayFlowView accessView(PayMainPresenter presenter) {
        return presenter.view;
    }

    public static void accessQueryPayInfo(PayMainPresenter presenter, boolean queryBindOrOpen, String bindCardToken) {
        presenter.queryPayInfo(queryBindOrOpen, bindCardToken);
    }

    public static Activity accessActivity(PayMainPresenter presenter) {
        return presenter.activity;
    }

    public static void accessStartPay(PayMainPresenter presenter, String password) {
        presenter.startPay(password);
    }

    public static void accessTrackEvent(PayMainPresenter presenter, String event) {
        presenter.trackEvent(event);
    }

    public static FinPayTask.CallBack accessPayCallback(PayMainPresenter presenter) {
        return presenter.payCallback;
    }

    public static void accessRequestPay(PayMainPresenter presenter, boolean requestQueryInfo, String bindCardToken) {
        presenter.requestPay(requestQueryInfo, bindCardToken);
    }

    private void trackEvent(String event){
        HashMap<String, Object> params = new HashMap<>();
        trackOmegaEvent(event, params);
    }

    private void trackOmegaEvent(String event, HashMap<String, Object> params){
        OmegaUtils.addOmegaParams(params);
        OmegaUtils.trackEvent(event, params);
    }
    /**
     * view is created only when a context exists; with no context, view stays null and
     * setPayFlowCallback would throw.
     */
    @Override
    public void onViewCreated() {
        if (getContext() != null) {
            view = new FinPayMainView(getContext());
            activity = (Activity) getContext();
        }
        view.setPayFlowCallback(this);
        bindView(view);

        payCallback = FinPayTask.getInstance().getPayListener();
        // A cached payInfo from the params skips the first query.
        if (payInfo == null) { // 没有payInfo时首次发起请求
            queryPayInfo(true, null);
        }
        view.hideLoading();

    }

    @Override
    public void onResume() {
        view.hideLoading();
        FinPayApi.getInstance().queryCouponAndPost("didipay_event_get_coupon_info_main_view", buildPayParams(), 1);
    }

    /**
     * True when there is no payInfo, no discount, no discount id, or when display_type "2" marks
     * the discount as not usable.
     */
    public final boolean hasNoUsableDiscount() {
        return payInfo == null || payInfo.discount == null || TextUtils.isEmpty(payInfo.discount.unique_id) // or none available
                || "2".equals(payInfo.discount.display_type);
    }

    /**
     * Expects payInfo to be non-null, and treats only a displayed ("1") and selected ("1")
     * discount as chosen.
     */
    public final boolean hasSelectedDiscount() {
        return payInfo.discount != null && "1".equals(payInfo.discount.display_type)
                && "1".equals(payInfo.discount.selected);
    }

    /**
     * A bank card counts only when it needs no activation; a null or empty list is skipped.
     */
    public final boolean hasAvailablePayMethod(){
        if (!isBalanceListEmpty()) {
            for (FinPayBalance card : payInfo.balance_list) {
                if (card.isAvailable() || card.isSelected()) {
                    return true;
                }
            }
        }
        if (!isBankCardListEmpty()) {
            for (FinPayCardInfo card : payInfo.bank_card_list) {
                if ((card.isAvailable() || card.isSelected()) && !card.needsActivation()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Despite its name, true means the bind-card page should open, and false means an existing
     * method can be used or chosen. A missing payInfo or two empty lists give true.
     */
    public final boolean isPayMethodSufficient(boolean cardDetect) {
        if (payInfo == null) {
            return true;
        }
        if (isBankCardListEmpty() && isBalanceListEmpty()) {
            return true;
        }

        boolean sufficient = true;
        // Any balance that is not unusable makes the result false at once.
        if (!isBalanceListEmpty()) {
            for (FinPayBalance card : payInfo.balance_list) {
                if (!card.isUnusable()) {
                    sufficient = false;
                    break;
                }
            }
        }

        if (isBankCardListEmpty() || !sufficient) {
            return sufficient;
        }

        // With cardDetect false, any usable card gives false. With true, the result stays true
        // only if every usable card needs activation, since the loop breaks on the first card that
        // gives false.
        for (FinPayCardInfo card : payInfo.bank_card_list) {
            if (!card.isUnusable()) {
                sufficient = cardDetect && card.needsActivation();
                if (!sufficient) {
                    break;
                }
            }
        }

        return sufficient;
    }

    public final boolean isBalanceListEmpty(){
        return payInfo.balance_list == null || payInfo.balance_list.size() == 0;
    }

    public final boolean isBankCardListEmpty(){
        return payInfo.bank_card_list == null || payInfo.bank_card_list.size() == 0;
    }


    @Override
    public void onClose() {
        activity.setResult(RESULT_CODE_CANCEL);
        activity.finish();
        if (payCallback != null) {
            payCallback.onCancel();
        }
    }

    @Override
    public void onAddCardClick() {
        openCardList();
    }

    @Override
    public void onCouponRequest(FinPayCouponInfo info) {
        view.prepareCouponPage();
        couponPresenter = new CouponPresenter(buildPayParams());
        openPage(couponPresenter, REQUEST_CODE_COUPON, info);
    }

    @Override
    public void onCouponInfoUpdate(FinPayCouponInfo coupon) {
        couponPresenter.updateCouponInfo(coupon);
    }

    public final void openCardList() {
        openPage(new CardListPresenter(), REQUEST_CODE_CARDLIST, payInfo);
    }

    /**
     * Clears bindCardDone before each attempt. The needPassword result decides the path, and a
     * cached password skips the password page.
     */
    public final void checkPasswordAndPay() {
        bindCardDone = false;
        boolean hasBalance = payInfo.needPassword();
        String password = PayAgreementHolder.getInstance().getCachedValue();
        if (hasBalance) {
            if (!TextUtils.isEmpty(password)) {
                startPay(password);
            } else {
                openPage(new PasswordPresenter(), REQUEST_CODE_PSD, payInfo);
            }
        } else {
            startPayDefault();
        }
    }

    public final void openBindCard() {
        // Without a bind-card URL the method only logs and returns; it opens no page and tracks no
        // event.
        final String url = getBindCardUrl();
        if (TextUtils.isEmpty(url)) {
            Logger.error("PayMainPresenter", "checkPayStatus mPayInfo err!");
            return;
        }
        openWebPage((Activity) getContext(), url, requestCodeBindCard);
        String channelID = ChannelUtil.getChannelId();
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel_id", channelID);
        trackOmegaEvent("fin_pay_xzf_card_en", params);

    }

    public final String getBindCardUrl() {
        if (payInfo == null) {
            return null;
        }
        FinPayExtraInfo extraInfo = payInfo.extra_info;
        if (extraInfo == null) {
            return null;
        }
        FinPayBindCardInfo bindCardInfo = extraInfo.bindCardInfo;
        if (bindCardInfo == null) {
            return null;
        }
        return bindCardInfo.bind_card_url;
    }

    /**
     * Result codes are compared as raw numbers that must match what each child page sets.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CARDLIST:
                // 8194 means a card was picked, so the selection is marked and the info is
                // re-queried with it. 8195 means a card was bound from the list page.
                if (resultCode == 8194) {
                    FinPayCardItem selectedCard = (FinPayCardItem) data.getSerializableExtra("key_card_selected");
                    if (selectedCard != null) {
                        discountChanged = true;
                        selectCard(selectedCard);
                        requestPay(true, null);
                    }
                } else if (resultCode == 8195) {
                    bindCardDone = true;
                    String bindCardToken = getBindCardToken(data);
                    requestPay(false, bindCardToken);
                }
                break;
            case REQUEST_CODE_PSD:
                if (resultCode == 12290) {
                    requestPay(true, null);
                } else if (resultCode == 12291) {
                    // balance not enough
                    balanceNotEnough = true;
                    view.showError(getContext().getString(R.string.fin_pay_qrpay_money_not_enough),
                            new FinPayErrorStateView.OnActionListener() {
                                @Override
                                public void onRetry() {
                                    requestPay(true, null);
                                }

                                @Override
                                public void onCancel() {
                                    ((Activity) getContext()).finish();
                                }
                            });
                }
                break;

            case requestCodeBindCard:
                // After binding through the web page, the info is re-queried without the old
                // selection, using the new card token.
                if (resultCode == 0x20002) { // add success
                    bindCardDone = true;
                    String bindCardToken = getBindCardToken(data);
                    queryPayInfo(false, bindCardToken);
                }
                break;
            case REQUEST_CODE_COUPON:
                if (resultCode == 12290) {
                    FinPayDiscount selectedDiscount = (FinPayDiscount) data.getSerializableExtra("key_coupon_selected");
                    if (selectedDiscount != null) {
                        // Nothing was picked and no usable discount existed before, so no request
                        // is needed.
                        if (TextUtils.isEmpty(selectedDiscount.unique_id) && hasNoUsableDiscount()) {
                            // 没选择任何优惠券, 但原来就没有
                            return;
                        }
                        // A missing payInfo.discount counts as one without an id. When it is
                        // true, buildPayParams leaves the discount out.
                        discountChanged = (payInfo.discount == null || TextUtils.isEmpty(payInfo.discount.unique_id)) && TextUtils.isEmpty(selectedDiscount.unique_id);

                        payInfo.discount = selectedDiscount;
                        // A null id, which is different from an empty one, marks the coupon as new
                        // for showPayInfo.
                        hasNewCoupon = selectedDiscount.unique_id == null;
                        requestPay(true, null);
                    }
                }
                break;
        }
    }

    /**
     * Returns the bindCardToken field of the "extraData" JSON extra, or null when the extra is
     * missing or the JSON fails to parse.
     */
    public final String getBindCardToken(final Intent data) {
        if (data != null && !TextUtils.isEmpty(data.getStringExtra("extraData"))) {
            try {
                JSONObject jsonObject = new JSONObject(data.getStringExtra("extraData"));
                return jsonObject.optString("bindCardToken");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Marks exactly the matching account or card as "1" and all others in that list as "0";
     * account_id and card_id must be non-null.
     */
    public final void selectCard(FinPayCardItem selectedCard) {
        if (selectedCard == null || payInfo == null) {
            return;
        }
        if (selectedCard.isBalance()) {
            if (payInfo.balance_list != null && payInfo.balance_list.size() > 0) {
                for (FinPayBalance card : payInfo.balance_list) {
                    if (selectedCard.account_id.equals(card.account_id)) {
                        card.selected = "1";
                    } else {
                        card.selected = "0";
                    }
                }
            }
        }
        if (selectedCard.isBankCard()) {
            if (payInfo.bank_card_list != null && payInfo.bank_card_list.size() > 0) {
                for (FinPayCardInfo card : payInfo.bank_card_list) {
                    if (selectedCard.card_id.equals(card.card_id)) {
                        card.selected = "1";
                    } else {
                        card.selected = "0";
                    }
                }
            }
        }
    }

    public void finishWithSuccess() {
        if (activity != null) {
            activity.setResult(PayMainPresenter.RESULT_CODE_PAYSUCCESS);
            activity.finish();

        }
        if (payCallback != null) {
            payCallback.onSuccess();
        }
    }

    /**
     * 查询payinfo
     * @param queryBindOrOpen 是否带上选中的支付方式
     * @param bindCardToken 查询时带的绑卡token
     */
    public final void queryPayInfo(boolean queryBindOrOpen, String bindCardToken) {
        // This uses hideLoading, while requestPay uses showLoading.
        view.hideLoading();
        if (queryBindOrOpen) {
            FinPayApi.getInstance().queryPayInfoAndNotify(mSelectedDetail, bindCardToken);
        } else {
            FinPayApi.getInstance().queryPayInfoAndNotify("", bindCardToken);
        }
    }

    /**
     * 请求支付
     * @param requestQueryInfo 是否带上当前选择的支付参数
     * @param bindCardToken 绑卡token
     */
    public final void requestPay(boolean requestQueryInfo, String bindCardToken) {
        view.showLoading();
        if (requestQueryInfo) {
            // buildPayParams may return null, in which case no selection is sent.
            FinPayApi.getInstance().queryPayInfoAndNotify(buildPayParams(), bindCardToken);
        } else {
            FinPayApi.getInstance().queryPayInfoAndNotify("", bindCardToken);
        }
    }

    public final void startPayDefault() {
        startPay("");
    }

    public final void startPay(String password) {
        Logger.debug("startPay: ");
        view.hideLoading();
        // Registers the status checker before paying so the pay result is observed.
        PayStatusChecker.getInstance().checkPayStatus(new PayMainPresenter$PayStatusCallback(this, password));
        if (payInfo != null && payInfo.extra_info != null) {
            FinPayApi.getInstance().prepay(password, payInfo.extra_info.pay_type_detail);
        }
    }

    /**
     * Returns a JSON array of the selected methods, for example
     * [{"detail_type":..},{"detail_type":..,"card_id":..},{"detail_type":"2","unique_id":..}], or
     * null if nothing is selected. If only one list is null, that list is skipped.
     */
    public final String buildPayParams() {
        JSONArray array = new JSONArray();
        if (payInfo == null || (payInfo.bank_card_list == null && payInfo.balance_list == null)) {
            return null;
        }
        try {
            if (payInfo.balance_list != null) {
                for (FinPayBalance card : payInfo.balance_list) {
                    if (card.isSelected()) {
                        JSONObject object = new JSONObject();
                        object.put("detail_type", card.detail_type);
                        array.put(object);
                    }
                }
            }
            if (payInfo.bank_card_list != null) {
                for (FinPayCardInfo card : payInfo.bank_card_list) {
                    if (card.isSelected()) {
                        JSONObject object = new JSONObject();
                        object.put("detail_type", card.detail_type);
                        object.put("card_id", card.card_id);
                        array.put(object);
                    }
                }
            }
            if (!discountChanged && payInfo.discount != null
                    && payInfo.discount.isSelected()) {
                JSONObject object = new JSONObject();
                object.put("detail_type", "2");
                object.put("unique_id", TextUtils.isEmpty(payInfo.discount.unique_id) ? "" : payInfo.discount.unique_id);
                array.put(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (array.length() == 0) {
            return null;
        }
        return array.toString();
    }

    public void onPayInfoEvent(FinPayPayInfoResponse event) {
        // payInfo is replaced even on failure, so it may become null.
        payInfo = event.payInfo;

        if (event.isSuccess()) {
            if (event.isPaid()) {
                // 跳支付结果页
                view.showSuccess();
            } else {
                view.showPayInfo(event.payInfo, hasNewCoupon);

                // Pays when a method is usable and the balance was not short before; otherwise it
                // shows the card list and clears the short-balance flag once. When no method
                // exists at all, the bind-card page opens.
                if (!isPayMethodSufficient(false)) {
                    if (hasAvailablePayMethod() && !balanceNotEnough) {
                        checkPasswordAndPay();
                    } else {
                        openCardList();
                        balanceNotEnough = false;
                    }
                } else {
                    openBindCard();
                }
            }
        } else {
            view.showError(event.error_msg, new FinPayErrorStateView.OnActionListener() {
                @Override
                public void onRetry() {
                    queryPayInfo(true, null);
                }

                @Override
                public void onCancel() {
                    onClose();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Dropping activity makes finishWithSuccess skip finish, but onClose would throw after
        // this.
        activity = null;
    }

    @Override
    public void onPayClick() {
        // Passing cardDetect as true lets cards that still need activation also lead to bind-card.
        if (isPayMethodSufficient(true)) {
            openBindCard();
        } else {
            if (hasAvailablePayMethod()) {
                checkPasswordAndPay();
            } else {
                openCardList();
            }
        }
    }
}
