package com.didi.sdk.business.core.msg.msgbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.AppRuntime;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;

import java.util.ArrayList;
import java.util.List;

import msgbase.MsgListAdapter;
import org.greenrobot.eventbus.EventBus;
import sj.ModuleRegistry;
import tj.ManagerConfig;

/**
 * The message box: the first page of the driver's messages, asked for and shown through the config
 * the app registered with the module registry (its requester and row factory).
 */
public class MsgBoxActivity extends Activity {

    public static final int PAGE_SIZE = 20;

    public final List<HomeMsg> messages = new ArrayList<>();
    public RecyclerView list;

    /** Opens the message box from anywhere (a new task when there is no screen to start from). */
    public static void open() {
        Context context = AppRuntime.getInstance().getAppContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MsgBoxActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        setContentView(list);
        ManagerConfig config = ModuleRegistry.getInstance().getConfig();
        if (config == null || config.messageBoxRequester == null || config.viewHolderFactory == null) {
            return;
        }
        MsgListAdapter adapter = new MsgListAdapter(config.viewHolderFactory, msgCount -> EventBus.getDefault().post(msgCount));
        list.setAdapter(adapter);
        config.messageBoxRequester.requestMessageBox(null, 1, PAGE_SIZE, new NetRequestCallback<PagerInfo>() {
            @Override
            public void onReceiveResponse(String id, PagerInfo response) {
                if (response == null || response.data == null || response.data.mList == null) {
                    return;
                }
                runOnUiThread(() -> {
                    messages.clear();
                    messages.addAll(response.data.mList);
                    adapter.setData(messages);
                });
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
            }
        });
    }
}
