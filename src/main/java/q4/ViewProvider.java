package q4;

import android.view.View;

/**
 * 用于提供具体视图
 */
public interface ViewProvider {

    /**
     * 获取显示视图
     *
     * @return 显示视图
     */
    View getView();

}
