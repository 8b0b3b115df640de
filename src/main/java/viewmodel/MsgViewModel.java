package viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.db.HomeMsgDb;
import com.didi.sdk.tools.utils.Schedulers;

import java.util.List;

import action.MsgAction;
import msg.home.MsgDispatcher;
import portal.PortalRouter;

/**
 * The home messages: the stored ones, loaded off the main thread into {@link #msgs}, and again each
 * time the store changes while the list is open; a tap opens the message's page and reports it read.
 */
public class MsgViewModel extends ViewModel {

    public final MutableLiveData<List<HomeMsg>> msgs = new MutableLiveData<>();
    public Context context;
    private final Runnable reload = this::load;

    public MsgViewModel() {
        HomeMsgDb.CHANGE_LISTENERS.add(reload);
    }

    @Override
    protected void onCleared() {
        HomeMsgDb.CHANGE_LISTENERS.remove(reload);
    }

    public void load() {
        Schedulers.runAsync(() -> msgs.postValue(MsgDispatcher.getHomeMsgs()));
    }

    public void onMsgAction(MsgAction action) {
        PortalRouter.jump(context, action.msg, action.jumpType);
        MsgDispatcher.reportMessageRead(action.msg.mMsgId);
    }
}
