package com.didi.security.diface.appeal.eid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.security.diface.R;

import appeal.AppealSession;
import launcher.OneSdkLauncher;
import util.DrawableUtils;

/**
 * The eID appeal guide: tells the driver the appeal reads the ID card over NFC, in the appeal's
 * theme colours; starting it runs the eID read of the appeal session, closing it leaves.
 */
public class FaceNfcGuideActivity extends FragmentActivity {
    public static final String EXTRA_CARDS = "cards";

    /** The eID read's answer, once it ends; 0 before. */
    public int readCode;

    public static void start(Context context, FaceNfcGuideResult result) {
        Intent intent = new Intent(context, FaceNfcGuideActivity.class);
        if (result.cardArray != null) {
            intent.putExtra(EXTRA_CARDS, result.cardArray.toArray(new String[0]));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_nfc_guide_layout);
        FaceNfcGuideResult.ViewColor color = NfcAppealController.getInstance().getViewColor();
        TextView start = findViewById(R.id.face_nfc_guide_start);
        if (color != null && color.gradientStartColor != null) {
            start.setBackground(DrawableUtils.createGradientDrawable(color.gradientStartColor, color.gradientEndColor));
        }
        start.setOnClickListener(v -> startRead());
        findViewById(R.id.face_nfc_guide_close).setOnClickListener(v -> finish());
    }

    /** Reads the ID card's eID for the appeal session; the guide closes once the read ends. */
    public void startRead() {
        AppealSession session = NfcAppealController.getInstance().getAppealSession();
        OneSdkParam.Builder param = new OneSdkParam.Builder().bizType(BIZ_TYPE.TYPE_EID);
        if (session != null) {
            param.oneId(session.torriMexSessionId).token(session.token).bizCode(session.nfcBizCode)
                    .secBizCode(session.secBizCode);
        }
        String[] cards = getIntent().getStringArrayExtra(EXTRA_CARDS);
        if (cards != null) {
            param.cardArray(java.util.Arrays.asList(cards));
        }
        OneSdkLauncher.init(this);
        OneSdkLauncher.start(param.build(), result -> {
            readCode = result.code;
            finish();
        });
    }
}
