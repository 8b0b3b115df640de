package x90;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.tools.utils.DateFormatUtil;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.widgets.KfTextView;
import com.peltelin.driver.R;
import msgbase.MsgListAdapter;

/**
 * Text message row. The body is shown from the HTML field when it is non-empty, otherwise from the
 * plain text; the title row and the unread dot are hidden together.
 */
public class TextViewHolder extends MsgViewHolder {
    public KfTextView titleView;
    public KfTextView contentView;
    public KfTextView pushTimeView;


    public TextViewHolder(View view, MsgListAdapter.Callback callBack) {
        super(view, callBack);
    }

    @Override
    public void initView() {
        contentView = (KfTextView)rootView.findViewById(R.id.text_content);
        titleView = (KfTextView)rootView.findViewById(R.id.tv_titlebar_title);
        pushTimeView = (KfTextView)rootView.findViewById(R.id.push_time);
        readStatusView = rootView.findViewById(R.id.readStatusIv);
        super.initView();
    }

    @Override
    public void bindData(HomeMsg d,int msgIndex) {
        super.bindData(d,msgIndex);
        contentView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(d.mH5Text)) {
            contentView.setText(d.mText);
        } else {
            // The HTML field goes through Html.fromHtml twice. The first pass turns escaped markup
            // into real tags, and the second pass renders those tags as spans.
            Spanned htmlSpan = Html.fromHtml("" + Html.fromHtml(d.mH5Text));
            contentView.setText(htmlSpan);
        }
        //如果title请求返回是空就不显示了
        if (TextUtil.isEmpty(d.mTitle)) {
            titleView.setVisibility(View.GONE);
            readStatusView.setVisibility(View.GONE);
        } else {
            titleView.setText(d.mTitle);
            titleView.setVisibility(View.VISIBLE);
            readStatusView.setVisibility(d.isRead() ? View.GONE : View.VISIBLE);
        }
        setPushTime(d.mPushTimeInSeconds);
    }

    /**
     * The push time is given in seconds, and the formatter is passed milliseconds. For example,
     * 1700000000 becomes 1700000000000. Zero or a negative value hides the time row.
     */
    private void setPushTime(long pushTimeInSeconds) {
        if (pushTimeInSeconds > 0) {
            pushTimeView.setVisibility(View.VISIBLE);
            pushTimeView.setText(DateFormatUtil.format(pushTimeInSeconds * 1000, "MM月dd日 HH:mm"));
        } else {
            pushTimeView.setVisibility(View.GONE);
        }
    }
}
