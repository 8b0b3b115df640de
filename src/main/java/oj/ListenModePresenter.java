package oj;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;

/**
 * Presenters can be nested; the parent passes attach and activity results down to its children.
 */
public interface ListenModePresenter<V extends ListenModeView> {
    /**
     * Request code used when starting the POI page for a result.
     */
    int REQUESTCODE_POI = 1001;

    /**
     * 添加子分支Presenter
     */
    void addChild(ListenModePresenter presenter);

    /**
     * 与presenter绑定一个Fragment。并会启动
     * 初始化等的操作，根据接口返回的信息设置View的情况
     */
    void attach(Fragment fragment, ListenModeResponse response);

    /**
     * 处理接口返回的信息
     */
    void handleResponse(ListenModeResponse response);

    /**
     * startActivityForResult 会跳转到这里
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
