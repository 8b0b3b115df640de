// Stand-in for the safety OneSDK's eID screen: hosts the project's eID guide presenter (NFC ID-card read) with a plain view of its guide, hint and reading state; the eID cloud can't be reached here, so no read succeeds.
package com.didi.safety.onesdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.security.ocr.R;

import eid.EidCollectListener;
import eid.EidGuideView;
import eid.GuidePresenter;
import model.GuideParams;
import tf.CollectManager;
import tf.OneSdkManager;
import ye.ResultCode;

public class EidActivity extends FragmentActivity implements EidGuideView, EidCollectListener {
    public GuidePresenter presenter;
    public int state;

    public static void open(Context context) {
        Intent intent = new Intent(context, EidActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CollectManager manager = OneSdkManager.getCollectManager();
        if (manager == null) {
            finish();
            return;
        }
        manager.setGuide(this);
        setContentView(R.layout.onesdk_eid_guide_layout);
        findViewById(R.id.eid_guide_close).setOnClickListener(v -> presenter.onCloseClick());
        GuideParams params = new GuideParams();
        params.card = GuideActivity.cardOf(manager.param);
        params.oneId = manager.param.oneId;
        params.token = manager.param.token;
        params.bizCode = manager.param.bizCode;
        params.cardArray = manager.param.cardArray;
        params.from = manager.param.source;
        presenter = new GuidePresenter(this, params, null);
        presenter.setListener(this);
        presenter.setCardType(e70.CardType.IDCARD);
        presenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    @Override
    public void onSuccess(String reqId) {
        presenter.finishWithResult(ResultCode.SUCCESS, null);
    }

    @Override
    public void onFail(ResultCode code) {
        presenter.finishWithResult(code, null);
    }

    @Override
    public void setViewColor(GuideResponseResult.ViewColor viewColor) {
    }

    @Override
    public void setCardImageDesc(String desc) {
        ((TextView) findViewById(R.id.eid_guide_title)).setText(desc);
    }

    @Override
    public void showGuide(String hint, String outlineUrl) {
        state = 0;
        showHint(hint);
        ((TextView) findViewById(R.id.eid_guide_state)).setText(R.string.onesdk_eid_place_card);
        if (!TextUtils.isEmpty(outlineUrl)) {
            imageloader.ImageLoader.with(this).loadUrl(outlineUrl).into((ImageView) findViewById(R.id.eid_guide_outline));
        }
    }

    @Override
    public void showHint(String hint) {
        ((TextView) findViewById(R.id.eid_guide_hint)).setText(hint);
    }

    @Override
    public void onReadingStart() {
        state = 1;
        ((TextView) findViewById(R.id.eid_guide_state)).setText(R.string.onesdk_eid_reading);
    }

    @Override
    public int getContainerId() {
        return R.id.eid_guide_container;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void release() {
    }
}
