package kv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * One item of a list dialog: builds its own view.
 */
public abstract class DialogItem {
    public abstract View createView(LayoutInflater inflater, @Nullable ViewGroup parent);
}
