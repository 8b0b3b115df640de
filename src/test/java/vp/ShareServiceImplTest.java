package vp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ShareServiceProvider;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import w80.BrandConfig;
import wxshare.ShareCallbackHolder;

@RunWith(RobolectricTestRunner.class)
public class ShareServiceImplTest {

    public Application app;
    public FragmentActivity activity;
    public org.robolectric.android.controller.ActivityController<FragmentActivity> controller;
    public ShareServiceProvider service;
    public final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        com.peltelin.driver.app.StartUp.await();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        service = spi.ServiceLoader.load(ShareServiceProvider.class).get();
    }

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
    }

    /**
     * A screenshot shared to Moments goes to WeChat as a web page with the app's WeChat id, the Moments
     * scene and a thumbnail within WeChat's limit; the image is kept under cache/share. WeChat's answer
     * reaches the caller with the share type.
     */
    @Test
    public void bitmapShareGoesToWeChatAndItsAnswerComesBack() throws Exception {
        installWeChat();
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        service.shareWithBitmap(1, activity, "Trip", "My trip", "https://page.example/trip/1", shot, null, listener());

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        Bundle extras = intent.getExtras();
        assertEquals("weixin://sendreq?appid=" + BrandConfig.getWxKey(), extras.getString("_mmessage_content"));
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, extras.getInt("_wxapi_sendmessagetowx_req_scene"));
        assertEquals("Trip", extras.getString("_wxobject_title"));
        assertEquals("https://page.example/trip/1", extras.getString("_wxwebpageobject_webpageUrl"));
        byte[] thumb = extras.getByteArray("_wxobject_thumbdata");
        assertTrue(thumb != null && thumb.length > 0 && thumb.length <= WeChatShareHelper.MAX_THUMB_BYTES);
        File[] saved = new File(app.getCacheDir(), "share").listFiles();
        assertEquals(1, saved.length);

        ShareCallbackHolder.getInstance().dispatchResponse(answer(BaseResp.ErrCode.ERR_OK));
        ShareCallbackHolder.getInstance().dispatchResponse(answer(BaseResp.ErrCode.ERR_USER_CANCEL));
        ShareCallbackHolder.getInstance().dispatchResponse(answer(BaseResp.ErrCode.ERR_SENT_FAILED));
        // An answer code outside the handled ones reaches no one.
        ShareCallbackHolder.getInstance().dispatchResponse(answer(BaseResp.ErrCode.ERR_BAN));
        assertEquals("[complete 1, cancel 1, error 1 -3]", results.toString());
    }

    /**
     * A mini-program share and a mini-program launch name the program; a model with a chat target goes to
     * a chat; a model with no target shares nothing; without WeChat nothing is sent and the caller hears
     * of the failure.
     */
    @Test
    public void miniProgramsModelsAndMissingWeChat() throws Exception {
        installWeChat();
        JSONObject program = new JSONObject().put("appId", "gh_mini").put("path", "pages/trip?id=1")
                .put("miniprogramType", "2");
        Bitmap cover = Bitmap.createBitmap(500, 400, Bitmap.Config.ARGB_8888);
        service.shareWithBitmap(0, activity, "Trip", "My trip", "https://page.example/trip/1", cover, program, listener());
        Bundle extras = shadowOf(app).getNextStartedActivity().getExtras();
        assertEquals(SendMessageToWX.Req.WXSceneSession, extras.getInt("_wxapi_sendmessagetowx_req_scene"));
        assertEquals("gh_mini", extras.getString("_wxminiprogram_username"));
        assertEquals("pages/trip?id=1", extras.getString("_wxminiprogram_path"));
        assertEquals(2, extras.getInt("_wxminiprogram_type"));

        // A mini-program launch is asked of WeChat's provider.
        Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");
        assertTrue(service.launchMiniProgram("gh_mini", 0, "pages/home", "tx1"));
        assertEquals("[/launchWXMiniprogram [" + BrandConfig.getWxKey() + ", gh_mini, pages/home, 0, ]]", WeChatProvider.queries.toString());

        ShareServiceProvider.ShareModel model = new ShareServiceProvider.ShareModel();
        service.shareByModel(activity, model, listener());
        assertNull(shadowOf(app).getNextStartedActivity());
        model.mShareWXFriends = new ShareServiceProvider.ShareModel.WXModel();
        model.mShareWXFriends.share_title = "Invite";
        model.mShareWXFriends.share_url = "https://page.example/invite";
        service.shareByModel(activity, model, listener());
        Bundle web = shadowOf(app).getNextStartedActivity().getExtras();
        assertEquals("https://page.example/invite", web.getString("_wxwebpageobject_webpageUrl"));
        assertEquals(SendMessageToWX.Req.WXSceneSession, web.getInt("_wxapi_sendmessagetowx_req_scene"));

        // An app under WeChat's name but not signed by it gets nothing; neither does a missing WeChat.
        shadowOf(app.getPackageManager()).removePackage("com.tencent.mm");
        installWeChat(new Signature(new byte[]{1, 2, 3}));
        service.shareWithImageUrl(0, activity, "Trip", "My trip", "https://page.example/trip/1", null, null, listener());
        assertTrue(!service.launchMiniProgram("gh_mini", 0, "pages/home", "tx2"));
        shadowOf(app.getPackageManager()).removePackage("com.tencent.mm");
        service.shareWithImageUrl(1, activity, "Trip", "My trip", "https://page.example/trip/1", null, null, listener());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("[error 0, error 1]", results.toString());
    }

    /** Leaving for another app is asked first: only the driver's yes goes on; a closed screen asks nothing. */
    @Test
    public void jumpToAnotherAppIsAskedFirst() {
        ShareServiceProvider.JumpThirdPlatform wallet = new ShareServiceProvider.JumpThirdPlatform();
        wallet.name = "Wallet";
        service.interceptJump(activity, wallet, unit -> results.add("jump"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Open Wallet?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());

        service.interceptJump(activity, wallet, unit -> results.add("jump"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[jump]", results.toString());

        ShadowDialog.reset();
        activity.finish();
        service.interceptJump(activity, wallet, unit -> results.add("jump"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** WeChat's side of the SDK's provider calls: records each query. */
    public static class WeChatProvider extends android.content.ContentProvider {
        public static final List<String> queries = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                                             String[] selectionArgs, String sortOrder) {
            queries.add(uri.getPath() + " " + java.util.Arrays.toString(selectionArgs));
            return null;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private ShareServiceProvider.ShareListener listener() {
        return new ShareServiceProvider.ShareListener() {
            @Override
            public void onComplete(int shareType) {
                results.add("complete " + shareType);
            }

            @Override
            public void onError(int shareType) {
                results.add("error " + shareType);
            }

            @Override
            public void onCancel(int shareType) {
                results.add("cancel " + shareType);
            }

            @Override
            public void onErrorWithCode(int shareType, int code) {
                results.add("error " + shareType + " " + code);
            }
        };
    }

    /** WeChat as the SDK accepts it: signed with the certificate that the SDK checks for. */
    private void installWeChat() throws Exception {
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        installWeChat(new Signature((String) certificate.get(null)));
    }

    private void installWeChat(Signature signature) {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{signature};
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    private static BaseResp answer(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        return resp;
    }
}
