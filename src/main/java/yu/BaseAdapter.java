package yu;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over a shared public list; getItemCount reports zero while the list is null.
 */
public abstract class BaseAdapter<Data extends Object, ViewHolder extends BaseViewHolder<Data>> extends RecyclerView.Adapter<ViewHolder> {
    public List<Data> data;
    public View.OnClickListener onItemClickListener;
    public View.OnLongClickListener onItemLongClickListener;

    public void setData(List<Data> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(View.OnClickListener l) {
        onItemClickListener = l;
    }

    public void setOnItemLongClickListener(View.OnLongClickListener longClickListener) {
        onItemLongClickListener = longClickListener;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        if(viewHolder == null) {
            return;
        }

        // Listeners are only pushed when set, so a holder keeps any listener it was given earlier.
        if (onItemClickListener != null) {
            viewHolder.setOnItemClickListener(onItemClickListener);
        }

        if (onItemLongClickListener != null) {
            viewHolder.setOnItemLongClickListener(onItemLongClickListener);
        }

        // An index past the end of the list binds null rather than throwing; subclasses must
        // accept a null item. A null list still throws here.
        viewHolder.bindData(i < data.size() ? data.get(i) : null, i);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        if(holder == null) {
            return;
        }
        // An empty payload list means a full bind; a partial update skips the listener wiring and
        // just rebinds the item.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.bindData(position < data.size() ? data.get(position) : null, position);
        }
    }

    @Override
    public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
}
