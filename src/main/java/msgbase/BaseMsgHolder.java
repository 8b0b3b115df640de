package msgbase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;

/** A message row: shows the message at the given index of its list. */
public abstract class BaseMsgHolder extends RecyclerView.ViewHolder {

    public BaseMsgHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(HomeMsg msg, int msgIndex);
}
