package x90;

import android.text.TextUtils;
import android.view.View;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.tools.utils.DateFormatUtil;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.peltelin.driver.R;
import msgbase.MsgListAdapter;

/**
 * Image message row. It shows the picture URL, the highlighted body text and the title.
 */
public class ImageViewHolder extends MsgViewHolder {

    public static final String TEXT_SPECIAL_COLOR = "#46648C";
    public NetImageView imageView;
    public KfTextView contentView, titleView;
    public KfTextView pushTimeView;

    public ImageViewHolder(View view, MsgListAdapter.Callback callBack) {
        super(view, callBack);
    }

    @Override
    public void initView() {
        contentView = (KfTextView)rootView.findViewById(R.id.text_content);
        imageView = (NetImageView) rootView.findViewById(R.id.image_content);
        titleView = (KfTextView)rootView.findViewById(R.id.tv_titlebar_title);
        pushTimeView = (KfTextView)rootView.findViewById(R.id.push_time);
        readStatusView = rootView.findViewById(R.id.readStatusIv);
        super.initView();
    }

    @Override
    public void bindData(HomeMsg d,int msgIndex) {
        super.bindData(d,msgIndex);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageUrl(d.mPicUrl);

        contentView.setVisibility(View.VISIBLE);
        contentView.setText(d.mText);
        // The text colour is set only when a portal URL exists. Without one, the row keeps
        // whatever colour it had before, possibly from an earlier bind.
        if (!TextUtils.isEmpty(d.mPortalUrl)) {
            contentView.setTextColor(contentView.getContext().getResources().getColor(R.color.color_323233));
        }
        // The plain text set above is replaced here by the highlighted version, so the highlighted
        // text is what the row ends up showing.
        CharSequence colorContent = TextUtil.highlightText(d.mText, TEXT_SPECIAL_COLOR);
        contentView.setText(colorContent);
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
     * The push time is in seconds, and the formatter takes milliseconds: 60 becomes 60000. A value
     * of zero or below hides the time row.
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
