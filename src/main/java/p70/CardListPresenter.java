package p70;

import android.app.Activity;
import android.content.Intent;

import com.fin.pay.pay.model.FinPayCardItem;
import com.fin.pay.pay.model.FinPayExtraInfo;
import com.fin.pay.pay.model.FinPayGetPayInfo;
import com.fin.pay.pay.util.OmegaUtils;
import com.fin.pay.pay.view.FinPayCardListView;

import java.util.HashMap;

import q70.ChannelUtil;

public class CardListPresenter extends BaseCardListPresenter {
    public static final String KEY_CARD_SELECTED = "key_card_selected";
    public static final int RESULT_CODE_BIND_SUCCESS = 8195;
    public static final int RESULT_CODE_CARD_SELECTED = 8194;
    public static final int RESULT_CODE_CLOSE = 8193;
    public FinPayGetPayInfo payInfo;
    public final int requestCodeBindCard = 12289;
    public final int requestCodeSignCard = 12290;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Both the bind-card and sign-card web pages count as a bind success only when they return
        // result code 131074; other results are ignored.
        if ((requestCode == 12289 || requestCode == 12290) && resultCode == 131074) {
            deliverResult(this, 4353, 8195, intent, false);
        }
    }

    @Override
    public void onBindCardClick() {
        // Nothing opens without bind-card info, so a missing extra_info makes the click a no-op
        // with no tracking.
        FinPayExtraInfo extraInfo = this.payInfo.extra_info;
        if (extraInfo != null && extraInfo.bindCardInfo != null) {
            openWebPage((Activity) getContext(), this.payInfo.extra_info.bindCardInfo.bind_card_url, 12289);
            String channelId = ChannelUtil.getChannelId();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("channel_id", channelId);
            trackEvent("fin_pay_xzf_card_en", hashMap);
        }
    }

    @Override
    public r70.BasePayView createView() {
        return new FinPayCardListView(getContext());
    }

    public final void trackEvent(String eventId, HashMap<String, Object> map) {
        OmegaUtils.addOmegaParams(map);
        OmegaUtils.trackEvent(eventId, map);
    }

    @Override
    public void onCardSignClick(String cardId) {
        FinPayExtraInfo extraInfo = this.payInfo.extra_info;
        if (extraInfo != null && extraInfo.bindCardInfo != null) {
            // The card id is appended with "&", so card_sign_url is expected to already carry a
            // query string.
            openWebPage((Activity) getContext(), this.payInfo.extra_info.bindCardInfo.card_sign_url + "&cardId=" + cardId, 12290);
        }
    }

    /**
     * setData must run before any click handler, since those read payInfo without a null check.
     */
    @Override
    public void setData(Object data) {
        super.setData(data);
        this.payInfo = (FinPayGetPayInfo) data;
    }

    @Override
    public void onCardSelected(FinPayCardItem finPayCardItem) {
        // Unavailable cards are ignored silently and the list stays open.
        if (!finPayCardItem.isAvailable()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("key_card_selected", finPayCardItem);
        deliverResult(this, 4353, 8194, intent, true);
    }

    @Override
    public void onClose() {
        // Embedded lists hand control back via a close result; a standalone list finishes its own
        // activity.
        if (this.view.isEmbedded()) {
            deliverResult(this, 4353, 8193, null, true);
        } else {
            ((Activity) getContext()).finish();
        }
    }
}
