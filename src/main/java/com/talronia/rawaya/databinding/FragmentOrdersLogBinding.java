/*
 * Connects the fragment_orders_log layout to typed fields: a RecyclerView, a Spinner, a TextView,
 * a LinearLayout container and the included toolbar, all under a LinearLayout root. Inflation runs
 * through bind, which looks up each id in turn and wraps the toolbar view with
 * ToolbarLayoutBinding.bind. The object is constructed only when all five views are found. A
 * missing id ends in an exception naming it, so no field is null on a built instance.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

public final class FragmentOrdersLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView OrderLogRV;

  @NonNull
  public final Spinner orderStatusSpinner;

  @NonNull
  public final LinearLayout searchInOrdersLayout;

  @NonNull
  public final TextView spinnerSelectionText;

  /**
   * A nested binding over the included toolbar view rather than the raw View.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  private FragmentOrdersLogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView OrderLogRV, @NonNull Spinner orderStatusSpinner,
      @NonNull LinearLayout searchInOrdersLayout, @NonNull TextView spinnerSelectionText,
      @NonNull ToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.OrderLogRV = OrderLogRV;
    this.orderStatusSpinner = orderStatusSpinner;
    this.searchInOrdersLayout = searchInOrdersLayout;
    this.spinnerSelectionText = spinnerSelectionText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned for bind; a non-null parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.fragment_orders_log, parent, false);
    // Passing true here needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersLogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    // OrderLogRV is checked first and toolbar last. If both the spinner and the toolbar are
    // absent, the message names orderStatusSpinner because the scan stops there.
    missingId: {
      id = R.id.OrderLogRV;
      RecyclerView OrderLogRV = ViewBindings.findChildViewById(rootView, id);
      if (OrderLogRV == null) {
        break missingId;
      }

      id = R.id.orderStatusSpinner;
      Spinner orderStatusSpinner = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusSpinner == null) {
        break missingId;
      }

      id = R.id.searchInOrdersLayout;
      LinearLayout searchInOrdersLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInOrdersLayout == null) {
        break missingId;
      }

      id = R.id.spinnerSelectionText;
      TextView spinnerSelectionText = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSelectionText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because it is the included layout's root; it is wrapped only after
      // it is known to be non-null.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // The cast requires the bound root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new FragmentOrdersLogBinding((LinearLayout) rootView, OrderLogRV, orderStatusSpinner,
          searchInOrdersLayout, spinnerSelectionText, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
