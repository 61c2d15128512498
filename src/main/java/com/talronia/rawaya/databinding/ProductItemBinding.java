/*
 * Wraps the product_item layout, whose root must be a ConstraintLayout, and holds its three
 * ImageViews and one TextView as non-null fields. Callers get instances only through inflate or
 * bind. inflate creates the tree and optionally adds it to a parent, then delegates to bind. bind
 * checks every child before calling the private constructor.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

public final class ProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * checkImage and unCheckImage are separate views. This class sets no visibility on either, so
   * which one shows is left to the layout and callers.
   */
  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productNameTV;

  @NonNull
  public final ImageView unCheckImage;

  private ProductItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkImage,
      @NonNull ImageView productImage, @NonNull TextView productNameTV,
      @NonNull ImageView unCheckImage) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.productImage = productImage;
    this.productNameTV = productNameTV;
    this.unCheckImage = unCheckImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is not added during inflation. The addView below does
    // that and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is checkImage, productImage, productNameTV, unCheckImage; with several
      // missing, the first in that order is reported.
      id = R.id.checkImage;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productNameTV;
      TextView productNameTV = ViewBindings.findChildViewById(rootView, id);
      if (productNameTV == null) {
        break missingId;
      }

      id = R.id.unCheckImage;
      ImageView unCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (unCheckImage == null) {
        break missingId;
      }

      return new ProductItemBinding((ConstraintLayout) rootView, checkImage, productImage,
          productNameTV, unCheckImage);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
