/*
 * Wraps the payment_list_item layout, whose root must be a CardView, in typed references to its
 * image and text child views. inflate builds the view tree and hands it to bind. bind finds both
 * children by id and only then builds the instance, so neither field is null on a returned object.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

public final class PaymentListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView paymentMethodImage;

  @NonNull
  public final TextView paymentMethodName;

  private PaymentListItemBinding(@NonNull CardView rootView,
      @NonNull ImageView paymentMethodImage, @NonNull TextView paymentMethodName) {
    this.rootView = rootView;
    this.paymentMethodImage = paymentMethodImage;
    this.paymentMethodName = paymentMethodName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false, so it only shapes the layout params. Attachment
    // happens through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.payment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run image first, then name, so if both are missing the reported id is
      // paymentMethodImage.
      id = R.id.paymentMethodImage;
      ImageView paymentMethodImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodImage == null) {
        break missingId;
      }

      id = R.id.paymentMethodName;
      TextView paymentMethodName = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodName == null) {
        break missingId;
      }

      // The cast to CardView happens only after both lookups succeed, and a root of any other type
      // throws ClassCastException here.
      return new PaymentListItemBinding((CardView) rootView, paymentMethodImage, paymentMethodName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
