package rc;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.ShareInfo;

import java.util.ArrayList;
import java.util.List;

import wc.ShareInfoUtils;

/**
 * Decides whether a share is handled here instead of by the normal share flow. Only the first
 * entry of any list is ever examined.
 */
public class ShareInterceptor {

    public static boolean intercept(FragmentActivity activity, ShareInfo shareInfo) {
        List<OneKeyShareInfo> list = ShareInfoUtils.getOneKeyShareInfos(shareInfo);
        if(list!=null){
            // These builders are created and then discarded, so they have no effect.
            new StringBuilder().append("-----intercept=--1---").append(list.size());
        }
        new StringBuilder().append("--intercept---2-----").append(list);
        // With a null or empty list the share is not intercepted.
        if (null != list && list.size() > 0) {
            new StringBuilder().append("--intercept---3-----").append(list);
            return interceptOne(activity,list.get(0));
        }
        return false;
    }

    /**
     * 拦截逻辑,true表示拦截
     */
    public static boolean interceptOne(FragmentActivity activity, OneKeyShareInfo oneKeyShareInfo) {
        // This line reads oneKeyShareInfo.type before any null check, so the argument must not be
        // null.
        new StringBuilder().append("--intercept---xxx-----").append(oneKeyShareInfo.type);
        // Only the system share dialog type is intercepted; every other type returns false so
        // normal handling continues.
        if (ShareHandler.SYSTEM_SHARE_DIALOG.equals(oneKeyShareInfo.type)) {
            return new sc.SystemShareHandler().handle(activity,oneKeyShareInfo);
        }

        return false;
    }

    public static boolean interceptList(FragmentActivity activity, ArrayList<OneKeyShareInfo> list) {
        if (null != list && list.size() > 0) {
            return interceptOne(activity, list.get(0));
        }
        return false;
    }
}
