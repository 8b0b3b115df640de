package com.peltelin.driver.order_serving.serving.component.recommendpsg.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgPopupViewBean;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgCardPresenter;

/** The recommended-passenger card: title, text and a "not interested" button. */
public class RecommendPsgCardView implements IRecommendPsgCardView {

    private final LinearLayout root;
    private final TextView title;
    private final TextView content;
    private RecommendPsgCardPresenter presenter;

    public RecommendPsgCardView(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.serving_card_background);
        title = new TextView(context);
        content = new TextView(context);
        Button uninterested = new Button(context);
        uninterested.setText(R.string.recommend_uninterested);
        uninterested.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.onUninterested();
            }
        });
        root.addView(title);
        root.addView(content);
        root.addView(uninterested);
    }

    @Override
    public View getView() {
        return root;
    }

    @Override
    public void setPresenter(RecommendPsgCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPopup(Context context, RecommendPsgPopupViewBean info) {
        title.setText(info.getTitle());
        content.setText(info.getContent());
    }
}
