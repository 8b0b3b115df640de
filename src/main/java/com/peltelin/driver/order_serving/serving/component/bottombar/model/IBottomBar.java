package com.peltelin.driver.order_serving.serving.component.bottombar.model;

import android.os.Bundle;

/**
 * 底部操作区域的监听器
 */
public interface IBottomBar {

    /**
     * 底部滑块滑满时回调
     */
    void onBottomBarClick(Bundle bundle);

}
