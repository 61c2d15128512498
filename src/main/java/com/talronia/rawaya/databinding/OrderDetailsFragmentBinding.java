/*
 * Binds the order_details_fragment layout, whose LinearLayout root holds twenty child views
 * exposed as public final fields. Those children include three RecyclerViews, a NestedScrollView
 * and an included header that gets its own OrderDetailsHeaderBinding. inflate builds the tree from
 * the layout resource, may add it to a parent, and passes the root to bind. bind resolves the ids
 * in the order the fields are declared, checking each for null. It either returns a fully
 * populated binding or throws, naming the first id it could not find.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

public final class OrderDetailsFragmentBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot. Every public field is filled once by
   * the constructor and never reassigned.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView OrderDateTxt;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout deliveryImagesLayout;

  @NonNull
  public final TextView deliveryImagesText;

  @NonNull
  public final RecyclerView driverImagesList;

  @NonNull
  public final TextView fatooraUrl;

  @NonNull
  public final ImageView fullScreenImage;

  @NonNull
  public final LinearLayout fullScreenLayout;

  /**
   * This field holds a nested binding rather than a view, so the header's own children are reached
   * through headerLayout's fields.
   */
  @NonNull
  public final OrderDetailsHeaderBinding headerLayout;

  @NonNull
  public final LinearLayout historyHeaderLayout;

  @NonNull
  public final ImageView invoiceQrCodeImage;

  @NonNull
  public final TextView line6;

  @NonNull
  public final RecyclerView orderHistoryRV;

  @NonNull
  public final RecyclerView orderProductsRV;

  @NonNull
  public final TextView orderStatusDateTitle;

  @NonNull
  public final TextView orderStatusNoteTitle;

  @NonNull
  public final TextView orderStatusTitle;

  @NonNull
  public final TextView reOrderBtn;

  @NonNull
  public final TextView reportBtn;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The constructor is private, so instances come only from bind, which passes arguments it has
   * already checked against null.
   */
  private OrderDetailsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView OrderDateTxt, @NonNull ImageView closeBtn,
      @NonNull LinearLayout deliveryImagesLayout, @NonNull TextView deliveryImagesText,
      @NonNull RecyclerView driverImagesList, @NonNull TextView fatooraUrl,
      @NonNull ImageView fullScreenImage, @NonNull LinearLayout fullScreenLayout,
      @NonNull OrderDetailsHeaderBinding headerLayout, @NonNull LinearLayout historyHeaderLayout,
      @NonNull ImageView invoiceQrCodeImage, @NonNull TextView line6,
      @NonNull RecyclerView orderHistoryRV, @NonNull RecyclerView orderProductsRV,
      @NonNull TextView orderStatusDateTitle, @NonNull TextView orderStatusNoteTitle,
      @NonNull TextView orderStatusTitle, @NonNull TextView reOrderBtn, @NonNull TextView reportBtn,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.OrderDateTxt = OrderDateTxt;
    this.closeBtn = closeBtn;
    this.deliveryImagesLayout = deliveryImagesLayout;
    this.deliveryImagesText = deliveryImagesText;
    this.driverImagesList = driverImagesList;
    this.fatooraUrl = fatooraUrl;
    this.fullScreenImage = fullScreenImage;
    this.fullScreenLayout = fullScreenLayout;
    this.headerLayout = headerLayout;
    this.historyHeaderLayout = historyHeaderLayout;
    this.invoiceQrCodeImage = invoiceQrCodeImage;
    this.line6 = line6;
    this.orderHistoryRV = orderHistoryRV;
    this.orderProductsRV = orderProductsRV;
    this.orderStatusDateTitle = orderStatusDateTitle;
    this.orderStatusNoteTitle = orderStatusNoteTitle;
    this.orderStatusTitle = orderStatusTitle;
    this.reOrderBtn = reOrderBtn;
    this.reportBtn = reportBtn;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params, and the inflater is told not to attach. The explicit
    // addView then attaches the root and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.order_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailsFragmentBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so breaking out of the block leaves it on the failing
    // view. For example, if orderHistoryRV is absent, the twelve earlier lookups have passed and
    // id holds R.id.orderHistoryRV. The exception names only that id, even if later views are also
    // missing.
    int id;
    missingId: {
      id = R.id.OrderDateTxt;
      TextView OrderDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (OrderDateTxt == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.deliveryImagesLayout;
      LinearLayout deliveryImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryImagesLayout == null) {
        break missingId;
      }

      id = R.id.deliveryImagesText;
      TextView deliveryImagesText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryImagesText == null) {
        break missingId;
      }

      id = R.id.driverImagesList;
      RecyclerView driverImagesList = ViewBindings.findChildViewById(rootView, id);
      if (driverImagesList == null) {
        break missingId;
      }

      id = R.id.fatooraUrl;
      TextView fatooraUrl = ViewBindings.findChildViewById(rootView, id);
      if (fatooraUrl == null) {
        break missingId;
      }

      id = R.id.fullScreenImage;
      ImageView fullScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImage == null) {
        break missingId;
      }

      id = R.id.fullScreenLayout;
      LinearLayout fullScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      // The header is fetched as a plain View because only the included layout's own binding knows
      // its root type.
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The nested binding is built at once, so any exception from it propagates before
      // historyHeaderLayout and the later ids are checked.
      OrderDetailsHeaderBinding binding_headerLayout = OrderDetailsHeaderBinding.bind(headerLayout);

      id = R.id.historyHeaderLayout;
      LinearLayout historyHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyHeaderLayout == null) {
        break missingId;
      }

      id = R.id.invoiceQrCodeImage;
      ImageView invoiceQrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (invoiceQrCodeImage == null) {
        break missingId;
      }

      id = R.id.line6;
      TextView line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.orderHistoryRV;
      RecyclerView orderHistoryRV = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryRV == null) {
        break missingId;
      }

      id = R.id.orderProductsRV;
      RecyclerView orderProductsRV = ViewBindings.findChildViewById(rootView, id);
      if (orderProductsRV == null) {
        break missingId;
      }

      id = R.id.orderStatusDateTitle;
      TextView orderStatusDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusDateTitle == null) {
        break missingId;
      }

      id = R.id.orderStatusNoteTitle;
      TextView orderStatusNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusNoteTitle == null) {
        break missingId;
      }

      id = R.id.orderStatusTitle;
      TextView orderStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusTitle == null) {
        break missingId;
      }

      id = R.id.reOrderBtn;
      TextView reOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (reOrderBtn == null) {
        break missingId;
      }

      id = R.id.reportBtn;
      TextView reportBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportBtn == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The arguments must match the constructor's parameter order, with binding_headerLayout in
      // the headerLayout slot. The cast requires the layout root to be a LinearLayout.
      return new OrderDetailsFragmentBinding((LinearLayout) rootView, OrderDateTxt, closeBtn,
          deliveryImagesLayout, deliveryImagesText, driverImagesList, fatooraUrl, fullScreenImage,
          fullScreenLayout, binding_headerLayout, historyHeaderLayout, invoiceQrCodeImage, line6,
          orderHistoryRV, orderProductsRV, orderStatusDateTitle, orderStatusNoteTitle,
          orderStatusTitle, reOrderBtn, reportBtn, scrollView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // as a layout id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
