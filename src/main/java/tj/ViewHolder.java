package tj;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A message row of the given view type.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public final int viewType;

    public ViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
    }
}
