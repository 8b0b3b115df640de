package yu;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder for one row; subclasses fill in bindData, and may override initView to look up child
 * views.
 */
public abstract class BaseViewHolder<Data extends Object>
        extends RecyclerView.ViewHolder {
    public View view;
    public View.OnClickListener onItemClickListener;
    public View.OnLongClickListener onItemLongClickListener;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;
        // initView runs from the constructor, so subclass fields set by field initializers are not
        // yet assigned when it is called.
        initView(itemView);
    }

    public void initView(View v) {
    }

    public abstract void bindData(Data data, int pos);

    public void setOnItemClickListener(View.OnClickListener l) {
        this.onItemClickListener = l;
    }

    public void setOnItemLongClickListener(View.OnLongClickListener longClickListener) {
        this.onItemLongClickListener = longClickListener;
    }

    public void setVisible(boolean visible) {
        // Assumes the item view sits in a RecyclerView, otherwise this cast fails.
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (visible) {
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            // Zero size as well as GONE stops a hidden row from leaving a blank slot in the list.
            param.height = 0;
            param.width = 0;
        }
        itemView.setLayoutParams(param);
    }
}
