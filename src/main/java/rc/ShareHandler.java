package rc;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

/**
 * 分享拦截器
 */

public interface ShareHandler {
    /**
     * Share type value that routes a share to the system share dialog handler.
     */
    String SYSTEM_SHARE_DIALOG = "system_share_dialog";

    /**
     * 处理分享
     *
     * @param oneKeyShareInfo 分享内容
     * @return 是否已经被处理,true无需再处理，false则需要继续处理
     */
    public boolean handle(FragmentActivity activity, OneKeyShareInfo oneKeyShareInfo);
}
