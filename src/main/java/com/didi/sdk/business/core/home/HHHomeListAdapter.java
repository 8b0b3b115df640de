package com.didi.sdk.business.core.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The home list; its rows are of the list's view holder type. */
public final class HHHomeListAdapter {

    private HHHomeListAdapter() {
    }

    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
