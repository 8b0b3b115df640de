package x90;

import android.view.View;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.tools.utils.DateFormatUtil;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.widgets.KfTextView;
import com.peltelin.driver.R;
import msgbase.MsgListAdapter;

/**
 * Text-only row. The content view is hidden when the text is empty.
 */
public class TextOnlyViewHolder extends MsgViewHolder implements View.OnClickListener {

    public KfTextView titleView;
    public KfTextView contentView;
    public KfTextView pushTimeView;

    public TextOnlyViewHolder(View view, MsgListAdapter.Callback callBack) {
        super(view, callBack);
    }

    @Override
    public void initView() {
        contentView = (KfTextView)rootView.findViewById(R.id.tv_content);
        titleView = (KfTextView)rootView.findViewById(R.id.tv_titlebar_title);
        pushTimeView = (KfTextView)rootView.findViewById(R.id.push_time);
        readStatusView = rootView.findViewById(R.id.readStatusIv);

        super.initView();
    }

    /**
     * Null or empty content hides the view completely, so that no blank gap is left in the row.
     */
    public final void setContent(String content) {
        if (!TextUtil.isEmpty(content)) {
            contentView.setText(content);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }
    }


    @Override
    public void bindData(HomeMsg d,int msgIndex) {
        super.bindData(d,msgIndex);
        // The null check covers only the content; the title and time lines below still read d.
        if (d != null) {
            setContent(d.mText);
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
     * The push time is in seconds and is multiplied to milliseconds before formatting. For
     * example, 1 becomes 1000. A non-positive time is hidden.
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
