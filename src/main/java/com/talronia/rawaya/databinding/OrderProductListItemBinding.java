/*
 * Binds the order_product_list_item layout, whose root is a RelativeLayout, to typed fields for
 * its product image and text views. Both inflate overloads end in bind. bind looks up eight
 * children by id in a fixed order and builds an instance only when all of them are present;
 * otherwise it throws a NullPointerException naming the first missing id. OrderProductLayout is
 * taken from the root view itself, not searched for.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

public final class OrderProductListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView Count;

  /**
   * Holds the very same object as rootView, so OrderProductLayout and getRoot() are
   * interchangeable, and a change made through one shows through the other.
   */
  @NonNull
  public final RelativeLayout OrderProductLayout;

  @NonNull
  public final ImageView ProductImage;

  @NonNull
  public final TextView ProductName;

  @NonNull
  public final TextView ProductOptionalFeild;

  @NonNull
  public final TextView VatValue;

  @NonNull
  public final TextView extarQuantityTV;

  @NonNull
  public final TextView placeName;

  @NonNull
  public final TextView productPrice;

  private OrderProductListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView Count,
      @NonNull RelativeLayout OrderProductLayout, @NonNull ImageView ProductImage,
      @NonNull TextView ProductName, @NonNull TextView ProductOptionalFeild,
      @NonNull TextView VatValue, @NonNull TextView extarQuantityTV, @NonNull TextView placeName,
      @NonNull TextView productPrice) {
    this.rootView = rootView;
    this.Count = Count;
    this.OrderProductLayout = OrderProductLayout;
    this.ProductImage = ProductImage;
    this.ProductName = ProductName;
    this.ProductOptionalFeild = ProductOptionalFeild;
    this.VatValue = VatValue;
    this.extarQuantityTV = extarQuantityTV;
    this.placeName = placeName;
    this.productPrice = productPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderProductListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root is the RelativeLayout that bind casts. parent
    // must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.order_product_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderProductListItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.Count;
      TextView Count = ViewBindings.findChildViewById(rootView, id);
      if (Count == null) {
        break missingId;
      }

      // Assigned from rootView with a cast, not a lookup, so it is never null and never reported
      // as missing. If rootView is not a RelativeLayout, this line throws ClassCastException
      // before any later child is checked.
      RelativeLayout OrderProductLayout = (RelativeLayout) rootView;

      id = R.id.ProductImage;
      ImageView ProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ProductImage == null) {
        break missingId;
      }

      id = R.id.ProductName;
      TextView ProductName = ViewBindings.findChildViewById(rootView, id);
      if (ProductName == null) {
        break missingId;
      }

      id = R.id.ProductOptionalFeild;
      TextView ProductOptionalFeild = ViewBindings.findChildViewById(rootView, id);
      if (ProductOptionalFeild == null) {
        break missingId;
      }

      id = R.id.VatValue;
      TextView VatValue = ViewBindings.findChildViewById(rootView, id);
      if (VatValue == null) {
        break missingId;
      }

      id = R.id.extarQuantityTV;
      TextView extarQuantityTV = ViewBindings.findChildViewById(rootView, id);
      if (extarQuantityTV == null) {
        break missingId;
      }

      id = R.id.placeName;
      TextView placeName = ViewBindings.findChildViewById(rootView, id);
      if (placeName == null) {
        break missingId;
      }

      id = R.id.productPrice;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so the constructor receives one object
      // in two argument positions.
      return new OrderProductListItemBinding((RelativeLayout) rootView, Count, OrderProductLayout,
          ProductImage, ProductName, ProductOptionalFeild, VatValue, extarQuantityTV, placeName,
          productPrice);
    }
    // If ProductImage is found but VatValue is not, id holds R.id.VatValue when the block is left,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
