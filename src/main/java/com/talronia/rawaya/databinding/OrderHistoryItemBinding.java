/*
 * Binds the order_history_item layout to a ConstraintLayout root and four typed children,
 * following the same path as the other bindings: both inflate overloads end in bind. bind looks up
 * historyLayout, orderStatus, orderStatusDate and orderStatusNote in that order. It either builds
 * an instance holding all four or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

public final class OrderHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView orderStatusDate;

  @NonNull
  public final TextView orderStatusNote;

  private OrderHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout historyLayout, @NonNull TextView orderStatus,
      @NonNull TextView orderStatusDate, @NonNull TextView orderStatusNote) {
    this.rootView = rootView;
    this.historyLayout = historyLayout;
    this.orderStatus = orderStatus;
    this.orderStatusDate = orderStatusDate;
    this.orderStatusNote = orderStatusNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the ConstraintLayout root. A non-null
    // parent only supplies layout params unless attachToParent adds the root to it.
    View root = inflater.inflate(R.layout.order_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // If both orderStatusDate and orderStatusNote are missing, id stops at orderStatusDate and
    // that is the name reported.
    missingId: {
      id = R.id.historyLayout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.orderStatus;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.orderStatusDate;
      TextView orderStatusDate = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusDate == null) {
        break missingId;
      }

      id = R.id.orderStatusNote;
      TextView orderStatusNote = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusNote == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException even though
      // all four children were found.
      return new OrderHistoryItemBinding((ConstraintLayout) rootView, historyLayout, orderStatus,
          orderStatusDate, orderStatusNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
