/*
 * Inflates or wraps the orders_log_list_item layout and exposes its views as typed final fields,
 * each non-null on a returned object. Both inflate overloads end in bind, which looks up each
 * child by id. bind is the only caller of the private constructor, so an instance exists only
 * after every required view was found. The root must be a RelativeLayout, because bind casts it
 * for both the root field and orderLogItemLayout. A missing child ends binding with a
 * NullPointerException naming its resource.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

public final class OrdersLogListItemBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView OrderNumberText;

  @NonNull
  public final TextView orderDateTV;

  @NonNull
  public final Button orderInvoiceBtn;

  /**
   * Not a separate child: bind stores the root view itself here, so this is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout orderLogItemLayout;

  @NonNull
  public final TextView orderNumberTV;

  @NonNull
  public final RatingBar orderRatingBar;

  @NonNull
  public final TextView orderStateTV;

  @NonNull
  public final TextView orderTotalTV;

  private OrdersLogListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView OrderNumberText, @NonNull TextView orderDateTV,
      @NonNull Button orderInvoiceBtn, @NonNull RelativeLayout orderLogItemLayout,
      @NonNull TextView orderNumberTV, @NonNull RatingBar orderRatingBar,
      @NonNull TextView orderStateTV, @NonNull TextView orderTotalTV) {
    this.rootView = rootView;
    this.OrderNumberText = OrderNumberText;
    this.orderDateTV = orderDateTV;
    this.orderInvoiceBtn = orderInvoiceBtn;
    this.orderLogItemLayout = orderLogItemLayout;
    this.orderNumberTV = orderNumberTV;
    this.orderRatingBar = orderRatingBar;
    this.orderStateTV = orderStateTV;
    this.orderTotalTV = orderTotalTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdersLogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and has no
    // parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrdersLogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params here. The addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.orders_log_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdersLogListItemBinding bind(@NonNull View rootView) {
    // id is written before each lookup, so after a break it still holds the id that failed. With
    // several views missing, the first one in this order is reported.
    int id;
    missingId: {
      id = R.id.OrderNumberText;
      TextView OrderNumberText = ViewBindings.findChildViewById(rootView, id);
      if (OrderNumberText == null) {
        break missingId;
      }

      id = R.id.orderDateTV;
      TextView orderDateTV = ViewBindings.findChildViewById(rootView, id);
      if (orderDateTV == null) {
        break missingId;
      }

      id = R.id.orderInvoiceBtn;
      Button orderInvoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (orderInvoiceBtn == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout orderLogItemLayout = (RelativeLayout) rootView;

      id = R.id.orderNumberTV;
      TextView orderNumberTV = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTV == null) {
        break missingId;
      }

      id = R.id.orderRatingBar;
      RatingBar orderRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (orderRatingBar == null) {
        break missingId;
      }

      id = R.id.orderStateTV;
      TextView orderStateTV = ViewBindings.findChildViewById(rootView, id);
      if (orderStateTV == null) {
        break missingId;
      }

      id = R.id.orderTotalTV;
      TextView orderTotalTV = ViewBindings.findChildViewById(rootView, id);
      if (orderTotalTV == null) {
        break missingId;
      }

      return new OrdersLogListItemBinding((RelativeLayout) rootView, OrderNumberText, orderDateTV,
          orderInvoiceBtn, orderLogItemLayout, orderNumberTV, orderRatingBar, orderStateTV,
          orderTotalTV);
    }
    // Turns the failing int id into its package:type/entry resource name for the message. For
    // example, a null lookup of R.id.orderTotalTV gives a message ending in that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
