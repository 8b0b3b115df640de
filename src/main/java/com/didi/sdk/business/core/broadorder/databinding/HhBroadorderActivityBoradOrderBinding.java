package com.didi.sdk.business.core.broadorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.broadorder.R;

/**
 * View binding whose root view is itself the order display container.
 */
public final class HhBroadorderActivityBoradOrderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout orderShowLayout;

  public HhBroadorderActivityBoradOrderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout orderShowLayout) {
    this.rootView = rootView;
    this.orderShowLayout = orderShowLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhBroadorderActivityBoradOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params from the root tag are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhBroadorderActivityBoradOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterwards, so bind() sees the root on its own; a
    // null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.hh_broadorder_activity_borad_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhBroadorderActivityBoradOrderBinding bind(@NonNull View rootView) {
    // Kept despite the annotation, because Java callers can still pass null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root FrameLayout doubles as orderShowLayout; both fields refer to the same view.
    FrameLayout orderShowLayout = (FrameLayout) rootView;

    return new HhBroadorderActivityBoradOrderBinding((FrameLayout) rootView, orderShowLayout);
  }
}
