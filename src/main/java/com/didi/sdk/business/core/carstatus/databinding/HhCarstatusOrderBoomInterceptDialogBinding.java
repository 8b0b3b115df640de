package com.didi.sdk.business.core.carstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.didi.sdk.business.core.carstatus.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.recyclerview.MaxHeightRecyclerView;

/**
 * Binding for the hh_carstatus_order_boom_intercept_dialog layout; every field is a required view,
 * so bind fails instead of leaving one null.
 */
public final class HhCarstatusOrderBoomInterceptDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final KfTextView hhLeftButton;

  @NonNull
  public final KfTextView hhRightButton;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final KfTextView ktvTitle;

  @NonNull
  public final MaxHeightRecyclerView rvPrivilegeList;

  public HhCarstatusOrderBoomInterceptDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull KfTextView hhLeftButton, @NonNull KfTextView hhRightButton,
      @NonNull ImageView ivClose, @NonNull KfTextView ktvTitle,
      @NonNull MaxHeightRecyclerView rvPrivilegeList) {
    this.rootView = rootView;
    this.hhLeftButton = hhLeftButton;
    this.hhRightButton = hhRightButton;
    this.ivClose = ivClose;
    this.ktvTitle = ktvTitle;
    this.rvPrivilegeList = rvPrivilegeList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhCarstatusOrderBoomInterceptDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhCarstatusOrderBoomInterceptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand, so the root always goes
    // through bind before anyone uses it.
    View root = inflater.inflate(R.layout.hh_carstatus_order_boom_intercept_dialog, parent, false);
    // With attachToParent true and parent null this throws a NullPointerException; callers must
    // pass a parent whenever they ask for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhCarstatusOrderBoomInterceptDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds that view's ID.
    int id;
    // Checks run in field order, so the error names the first missing view even if several are
    // absent.
    missingId: {
      id = R.id.hh_left_button;
      KfTextView hhLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (hhLeftButton == null) {
        break missingId;
      }

      id = R.id.hh_right_button;
      KfTextView hhRightButton = ViewBindings.findChildViewById(rootView, id);
      if (hhRightButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ktv_title;
      KfTextView ktvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ktvTitle == null) {
        break missingId;
      }

      id = R.id.rv_privilege_list;
      MaxHeightRecyclerView rvPrivilegeList = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivilegeList == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new HhCarstatusOrderBoomInterceptDialogBinding((ConstraintLayout) rootView,
          hhLeftButton, hhRightButton, ivClose, ktvTitle, rvPrivilegeList);
    }
    // Turns the numeric ID into its resource name so the error message shows which view is missing
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
