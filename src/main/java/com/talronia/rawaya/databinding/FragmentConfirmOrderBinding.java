/*
 * Binds fragment_confirm_order, a LinearLayout root with a confirm button, a RecyclerView and a
 * product description TextView. Both inflate overloads produce the view tree and pass it to bind.
 * bind looks up confirmOrderBtn, confirmOrderRV and productDescriptionTV in that order and either
 * returns a binding holding all three or throws an exception naming the first missing id.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

public final class FragmentConfirmOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmOrderBtn;

  @NonNull
  public final RecyclerView confirmOrderRV;

  @NonNull
  public final TextView productDescriptionTV;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private FragmentConfirmOrderBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmOrderBtn, @NonNull RecyclerView confirmOrderRV,
      @NonNull TextView productDescriptionTV) {
    this.rootView = rootView;
    this.confirmOrderBtn = confirmOrderBtn;
    this.confirmOrderRV = confirmOrderRV;
    this.productDescriptionTV = productDescriptionTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params during inflation; the view is attached only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_confirm_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmOrderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on a break, it still points at the view that
    // was not found. For example, with only productDescriptionTV missing, the first two lookups
    // succeed and the message names productDescriptionTV.
    missingId: {
      id = R.id.confirmOrderBtn;
      Button confirmOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderBtn == null) {
        break missingId;
      }

      id = R.id.confirmOrderRV;
      RecyclerView confirmOrderRV = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderRV == null) {
        break missingId;
      }

      id = R.id.productDescriptionTV;
      TextView productDescriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (productDescriptionTV == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a view tree with another root type throws
      // ClassCastException here.
      return new FragmentConfirmOrderBinding((LinearLayout) rootView, confirmOrderBtn,
          confirmOrderRV, productDescriptionTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
