/*
 * Binds the payment_methods_dialog_view layout, rooted in a ConstraintLayout, to a single
 * RecyclerView reference. Both inflate overloads build the view tree and pass it to bind. bind is
 * the only path to the private constructor, so paymentMethodsRV is non-null on any returned
 * instance.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

public final class PaymentMethodsDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name differs from its resource id, R.id.paymentMethods_RV, which is the id bind
   * looks up.
   */
  @NonNull
  public final RecyclerView paymentMethodsRV;

  private PaymentMethodsDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView paymentMethodsRV) {
    this.rootView = rootView;
    this.paymentMethodsRV = paymentMethodsRV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodsDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodsDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true the view is added afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.payment_methods_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodsDialogViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.paymentMethods_RV;
      RecyclerView paymentMethodsRV = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsRV == null) {
        break missingId;
      }

      return new PaymentMethodsDialogViewBinding((ConstraintLayout) rootView, paymentMethodsRV);
    }
    // Reached only by the break above, with id still holding R.id.paymentMethods_RV; its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
