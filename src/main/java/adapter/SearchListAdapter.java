package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sdk.address.address.view.PoiListAdapter;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.List;

/**
 * The search list's adapter (the search page names it so): the places of a rec or sug answer, one a row (as the
 * sug page shows them); a tapped row goes to the item selected listener with its position.
 */
public class SearchListAdapter extends PoiListAdapter {

    public interface OnItemSelectedListener {
        void onItemSelected(RpcPoi poi, int position, boolean isRec, RpcRecSug.ChildTrackParameter trackParameter);
    }

    private OnItemSelectedListener listener;
    private boolean isRec;
    private RpcRecSug.ChildTrackParameter trackParameter;

    public SearchListAdapter(Context context) {
        super(context);
    }

    public void updateData(boolean isRec, List<RpcPoi> pois, RpcRecSug.ChildTrackParameter trackParameter) {
        this.isRec = isRec;
        this.trackParameter = trackParameter;
        setNotifyOnChange(false);
        show(pois);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        RpcPoi poi = getItem(position);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemSelected(poi, position, isRec, trackParameter);
            }
        });
        return view;
    }
}
