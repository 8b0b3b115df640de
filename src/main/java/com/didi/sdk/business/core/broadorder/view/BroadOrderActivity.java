package com.didi.sdk.business.core.broadorder.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppRuntime;
import com.didi.sdk.business.core.broadorder.BroadOrderCache;
import com.didi.sdk.business.core.broadorder.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.BroadOrderRequest;
import com.didi.sdk.business.core.broadorder.R;
import com.didi.sdk.business.core.broadorder.databinding.HhBroadorderActivityBoradOrderBinding;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;
import com.didi.sdk.business.core.broadorder.track.BroadOrderTechOmegaUtil;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;

/**
 * The screen that shows broadcast orders to the driver: the cached order (if any) with its price, distance and
 * the seconds left until it closes, its grab and refuse buttons. The grab's
 * answer goes to the order cache, whose listeners (BroadOrderManager) take a grabbed order to serving; the
 * screen closes on any result of its order.
 */
public class BroadOrderActivity extends BaseRawActivity implements IBroadOrderCache.IOnBroadOrderResultListener {

    private final BroadOrderCache cache = BroadOrderManager.getInstance().getCache();
    private BroadOrder order;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView secondsLeft;
    private long closesAt;
    private final Runnable tick = this::showSecondsLeft;

    /** Starts the screen; with no context, from the application. */
    public static void start(@Nullable Context context) {
        Context from = context != null ? context : AppRuntime.getInstance().getAppContext();
        if (from == null) {
            return;
        }
        Intent intent = new Intent(from, BroadOrderActivity.class);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HhBroadorderActivityBoradOrderBinding binding = HhBroadorderActivityBoradOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        order = cache.getOrder();
        if (order == null) {
            return;
        }
        BroadOrderTechOmegaUtil.stopBroadOrderPageMonitor(order.getOid());
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText(getString(R.string.hh_broadorder_card, order.mTitle, order.getStartPoi().address,
                order.getEndPoi().address));
        card.addView(text);
        TextView fare = new TextView(this);
        fare.setText(getString(R.string.hh_broadorder_price_distance, order.getPrice(), order.getDistance()));
        card.addView(fare);
        if (order.getCountdown() > 0) {
            secondsLeft = new TextView(this);
            card.addView(secondsLeft);
            closesAt = SystemClock.uptimeMillis() + Math.max(0L,
                    order.receiveTime + order.getCountdown() * 1000L - System.currentTimeMillis());
            showSecondsLeft();
        }
        Button grab = new Button(this);
        grab.setText(R.string.hh_broadorder_grab);
        grab.setOnClickListener(this::strive);
        card.addView(grab);
        Button refuse = new Button(this);
        refuse.setText(R.string.hh_broadorder_refuse);
        refuse.setOnClickListener(this::refuse);
        card.addView(refuse);
        binding.orderShowLayout.addView(card);
        cache.addOnBroadOrderResultListener(this);
    }

    private void strive(View button) {
        button.setEnabled(false);
        final String oid = order.getOid();
        BroadOrderRequest.strive(oid, order.getPushToken(), new NetRequestCallback<BroadOrderStriveResult>() {
            @Override
            public void onReceiveResponse(String id, BroadOrderStriveResult result) {
                result.oid = oid;
                if (result.errno == 0) {
                    cache.postResultStriveSucceed(result);
                } else if (result.errno == BroadOrderRequest.ORDER_CANCELED) {
                    cache.postResultOrderCanceledFromApi(result);
                } else if (result.errno == BroadOrderRequest.ORDER_STRIVED) {
                    cache.postResultOrderStrived(result);
                } else {
                    cache.postResultStrivedFailed(result);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                cache.postResultStrivedFailed(new BroadOrderStriveResult(oid));
            }
        });
    }

    /** A refused order leaves the page; a refusal the server didn't take leaves the order offered. */
    private void refuse(final View button) {
        button.setEnabled(false);
        final String oid = order.getOid();
        BroadOrderRequest.refuse(oid, order.getPushToken(), new NetRequestCallback<BroadOrderRefuseResponse>() {
            @Override
            public void onReceiveResponse(String id, BroadOrderRefuseResponse response) {
                response.oid = oid;
                if (response.errno == 0) {
                    cache.postResultRefuseSucceed(response);
                } else {
                    cache.postResultRefuseFailed(response);
                    button.setEnabled(true);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                BroadOrderRefuseResponse response = new BroadOrderRefuseResponse();
                response.oid = oid;
                response.errno = error.errno;
                cache.postResultRefuseFailed(response);
                button.setEnabled(true);
            }
        });
    }

    @Override
    public void onRefuseSucceed(@NonNull BroadOrderRefuseResponse response) {
        finish();
    }

    /** The seconds left until the order's time-out closes it, once a second. */
    private void showSecondsLeft() {
        long left = Math.max(0L, closesAt - SystemClock.uptimeMillis());
        secondsLeft.setText(getString(R.string.hh_broadorder_countdown, (int) ((left + 999) / 1000)));
        if (left > 0) {
            handler.postDelayed(tick, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        cache.removeOnBroadOrderResultListener(this);
        super.onDestroy();
    }

    @Override
    public void onStriveSucceed(@NonNull BroadOrderStriveResult result) {
        finish();
    }

    @Override
    public void onStrivedFailed(@NonNull BroadOrderStriveResult result) {
        finish();
    }

    @Override
    public void onOrderStrived(@NonNull BroadOrderStriveResult result) {
        finish();
    }

    @Override
    public void onOrderCanceledFromApi(@NonNull BroadOrderStriveResult result) {
        finish();
    }

    @Override
    public void onOrderCanceledFromPush(@NonNull BroadOrderResultCancelled result) {
        finish();
    }
}
