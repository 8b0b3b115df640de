package com.didi.sdk.business.core.carstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.didi.sdk.business.core.carstatus.R;
import com.didi.sdk.tools.widgets.tag.TagFlowLayout;

/**
 * Binding for one row of the privilege list; the three child views are required and checked in
 * bind.
 */
public final class HhCarstatusOrderBoomPrivilegeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TagFlowLayout tflList;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public HhCarstatusOrderBoomPrivilegeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TagFlowLayout tflList, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tflList = tflList;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhCarstatusOrderBoomPrivilegeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhCarstatusOrderBoomPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only after inflation, and only when asked, so bind always sees the
    // finished view tree.
    View root = inflater.inflate(R.layout.hh_carstatus_order_boom_privilege_item, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhCarstatusOrderBoomPrivilegeItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds that view's ID.
    int id;
    // The first lookup that returns null ends the block, and id still holds that view's ID for the
    // error below.
    missingId: {
      id = R.id.tfl_list;
      TagFlowLayout tflList = ViewBindings.findChildViewById(rootView, id);
      if (tflList == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes the item layout's root is a ConstraintLayout.
      return new HhCarstatusOrderBoomPrivilegeItemBinding((ConstraintLayout) rootView, tflList,
          tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
