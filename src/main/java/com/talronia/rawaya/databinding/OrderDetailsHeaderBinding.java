/*
 * Binds the views of the order_details_header layout to typed fields, so callers can read them
 * without repeated findViewById lookups. A caller can get an instance in two ways: call one of the
 * inflate overloads, both of which end in bind, or pass an already inflated root straight to bind.
 * bind looks up each required child by resource id in a fixed order. It calls the private
 * constructor only when every lookup succeeds, so every instance holds non-null references in all
 * of its fields. If any child is absent, no instance is created and a NullPointerException names
 * the first id that could not be found.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

/**
 * Final, with a private constructor, so the static bind method is the only way to get an instance.
 * getRoot meets the ViewBinding contract by returning the LinearLayout under which every other
 * field was found.
 */
public final class OrderDetailsHeaderBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the view passed to bind, cast to LinearLayout, so a root
   * of any other type fails in bind with ClassCastException before an instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is assigned once, from a successful lookup in bind, and is never
   * reassigned. Each refers to a descendant of rootView, so changing its text or visibility
   * changes what the inflated layout shows.
   */
  @NonNull
  public final TextView BranchName;

  /**
   * TableRow fields hold the row views themselves, so a caller can change the visibility of a
   * whole row, not only the text of a single TextView.
   */
  @NonNull
  public final TableRow BranchNameRow;

  @NonNull
  public final TableRow CoubonRow;

  @NonNull
  public final TextView OrderDataText;

  @NonNull
  public final TableRow OrderFinalTotalRow;

  @NonNull
  public final TextView OrderGiftCard;

  @NonNull
  public final TableRow OrderGiftCardRow;

  @NonNull
  public final TextView OrderNumber;

  @NonNull
  public final TextView OrderProductsText;

  @NonNull
  public final TableRow OrderSubscriptionRow;

  @NonNull
  public final TextView OrderSubscriptionValue;

  @NonNull
  public final TextView OrderTotal;

  @NonNull
  public final TableRow OrderTotalRow;

  @NonNull
  public final TableRow ShippingRow;

  @NonNull
  public final TextView ShippingType;

  @NonNull
  public final TableRow VatRow;

  @NonNull
  public final TextView WarrpingCost;

  @NonNull
  public final TableRow WarrpingRow;

  /**
   * A RecyclerView shows no items until the caller gives it an adapter and a layout manager; bind
   * only locates it.
   */
  @NonNull
  public final RecyclerView bankImagesList;

  @NonNull
  public final TextView bankReceiptText;

  /**
   * Buttons are bound with no click listeners, so whoever holds this binding has to attach the
   * click handling.
   */
  @NonNull
  public final Button buttonpayment;

  @NonNull
  public final TextView childOrderText;

  /**
   * The binding never sets an image here; what it shows comes from the layout or from the caller.
   */
  @NonNull
  public final ImageView choosenImage;

  @NonNull
  public final TextView couponDiscount;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView deliveryPeriod;

  @NonNull
  public final TableRow deliveryPeriodLayout;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TableRow discountRow;

  @NonNull
  public final TextView notes;

  @NonNull
  public final TableRow notesTableRow;

  @NonNull
  public final TextView orderFinalTotal;

  @NonNull
  public final TextView orderTax;

  @NonNull
  public final TableRow orderTaxLayout;

  @NonNull
  public final TextView paymentMethod;

  @NonNull
  public final TextView rating;

  @NonNull
  public final Button ratingBtn;

  @NonNull
  public final TextView ratingComment;

  @NonNull
  public final TableRow ratingCommentRow;

  @NonNull
  public final TableRow ratingRow;

  @NonNull
  public final TextView shippingCost;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView subscriptionFirstOrderDateValu;

  @NonNull
  public final TableRow subscriptionFirstOrderRow;

  /**
   * The table is found by id like every other view. The TableRow fields are each looked up from
   * rootView, not from inside this table.
   */
  @NonNull
  public final TableLayout tableLayoutOrderData;

  @NonNull
  public final TextView uploadImage;

  /**
   * Has the same type as the root but is a separate child, found by its own id.
   */
  @NonNull
  public final LinearLayout uploadLayout;

  @NonNull
  public final TextView vatValueOrder;

  private OrderDetailsHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView BranchName,
      @NonNull TableRow BranchNameRow, @NonNull TableRow CoubonRow,
      @NonNull TextView OrderDataText, @NonNull TableRow OrderFinalTotalRow,
      @NonNull TextView OrderGiftCard, @NonNull TableRow OrderGiftCardRow,
      @NonNull TextView OrderNumber, @NonNull TextView OrderProductsText,
      @NonNull TableRow OrderSubscriptionRow, @NonNull TextView OrderSubscriptionValue,
      @NonNull TextView OrderTotal, @NonNull TableRow OrderTotalRow,
      @NonNull TableRow ShippingRow, @NonNull TextView ShippingType, @NonNull TableRow VatRow,
      @NonNull TextView WarrpingCost, @NonNull TableRow WarrpingRow,
      @NonNull RecyclerView bankImagesList, @NonNull TextView bankReceiptText,
      @NonNull Button buttonpayment, @NonNull TextView childOrderText,
      @NonNull ImageView choosenImage, @NonNull TextView couponDiscount, @NonNull TextView date,
      @NonNull TextView deliveryPeriod, @NonNull TableRow deliveryPeriodLayout,
      @NonNull TextView discount, @NonNull TableRow discountRow, @NonNull TextView notes,
      @NonNull TableRow notesTableRow, @NonNull TextView orderFinalTotal,
      @NonNull TextView orderTax, @NonNull TableRow orderTaxLayout,
      @NonNull TextView paymentMethod, @NonNull TextView rating, @NonNull Button ratingBtn,
      @NonNull TextView ratingComment, @NonNull TableRow ratingCommentRow,
      @NonNull TableRow ratingRow, @NonNull TextView shippingCost, @NonNull TextView status,
      @NonNull TextView subscriptionFirstOrderDateValu,
      @NonNull TableRow subscriptionFirstOrderRow, @NonNull TableLayout tableLayoutOrderData,
      @NonNull TextView uploadImage, @NonNull LinearLayout uploadLayout,
      @NonNull TextView vatValueOrder) {
    // The constructor only copies references into fields; no view is changed here.
    this.rootView = rootView;
    this.BranchName = BranchName;
    this.BranchNameRow = BranchNameRow;
    this.CoubonRow = CoubonRow;
    this.OrderDataText = OrderDataText;
    this.OrderFinalTotalRow = OrderFinalTotalRow;
    this.OrderGiftCard = OrderGiftCard;
    this.OrderGiftCardRow = OrderGiftCardRow;
    this.OrderNumber = OrderNumber;
    this.OrderProductsText = OrderProductsText;
    this.OrderSubscriptionRow = OrderSubscriptionRow;
    this.OrderSubscriptionValue = OrderSubscriptionValue;
    this.OrderTotal = OrderTotal;
    this.OrderTotalRow = OrderTotalRow;
    this.ShippingRow = ShippingRow;
    this.ShippingType = ShippingType;
    this.VatRow = VatRow;
    this.WarrpingCost = WarrpingCost;
    this.WarrpingRow = WarrpingRow;
    this.bankImagesList = bankImagesList;
    this.bankReceiptText = bankReceiptText;
    this.buttonpayment = buttonpayment;
    this.childOrderText = childOrderText;
    this.choosenImage = choosenImage;
    this.couponDiscount = couponDiscount;
    this.date = date;
    this.deliveryPeriod = deliveryPeriod;
    this.deliveryPeriodLayout = deliveryPeriodLayout;
    this.discount = discount;
    this.discountRow = discountRow;
    this.notes = notes;
    this.notesTableRow = notesTableRow;
    this.orderFinalTotal = orderFinalTotal;
    this.orderTax = orderTax;
    this.orderTaxLayout = orderTaxLayout;
    this.paymentMethod = paymentMethod;
    this.rating = rating;
    this.ratingBtn = ratingBtn;
    this.ratingComment = ratingComment;
    this.ratingCommentRow = ratingCommentRow;
    this.ratingRow = ratingRow;
    this.shippingCost = shippingCost;
    this.status = status;
    this.subscriptionFirstOrderDateValu = subscriptionFirstOrderDateValu;
    this.subscriptionFirstOrderRow = subscriptionFirstOrderRow;
    this.tableLayoutOrderData = tableLayoutOrderData;
    this.uploadImage = uploadImage;
    this.uploadLayout = uploadLayout;
    this.vatValueOrder = vatValueOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance on every call, the view that is added to a container or set as
    // content.
    return rootView;
  }

  @NonNull
  public static OrderDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build layout params for the
    // root, so the container the caller later adds it to has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, not parent, which bind
    // needs because it casts that root to LinearLayout. When parent is given, it is still used to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.order_details_header, parent, false);
    // Attaching is done here rather than by the inflater. parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true and bind then throws, root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static OrderDetailsHeaderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets each failed lookup jump to the error path while id still holds the id
    // that failed. Lookups run in a fixed order: if CoubonRow and notes are both absent, only
    // CoubonRow is reported, because it is checked first.
    missingId: {
      // id is set before each lookup because it is the only value that survives the break. Setting
      // it after the lookup would report the id checked before the missing one.
      id = R.id.BranchName;
      // findChildViewById returns null, rather than throwing, when no descendant of rootView has
      // the id, and each null is turned into a break.
      TextView BranchName = ViewBindings.findChildViewById(rootView, id);
      if (BranchName == null) {
        break missingId;
      }

      id = R.id.BranchNameRow;
      TableRow BranchNameRow = ViewBindings.findChildViewById(rootView, id);
      if (BranchNameRow == null) {
        break missingId;
      }

      id = R.id.CoubonRow;
      TableRow CoubonRow = ViewBindings.findChildViewById(rootView, id);
      if (CoubonRow == null) {
        break missingId;
      }

      id = R.id.OrderDataText;
      TextView OrderDataText = ViewBindings.findChildViewById(rootView, id);
      if (OrderDataText == null) {
        break missingId;
      }

      id = R.id.OrderFinalTotalRow;
      TableRow OrderFinalTotalRow = ViewBindings.findChildViewById(rootView, id);
      if (OrderFinalTotalRow == null) {
        break missingId;
      }

      id = R.id.OrderGiftCard;
      TextView OrderGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (OrderGiftCard == null) {
        break missingId;
      }

      id = R.id.OrderGiftCardRow;
      TableRow OrderGiftCardRow = ViewBindings.findChildViewById(rootView, id);
      if (OrderGiftCardRow == null) {
        break missingId;
      }

      id = R.id.OrderNumber;
      TextView OrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (OrderNumber == null) {
        break missingId;
      }

      id = R.id.OrderProductsText;
      TextView OrderProductsText = ViewBindings.findChildViewById(rootView, id);
      if (OrderProductsText == null) {
        break missingId;
      }

      id = R.id.OrderSubscriptionRow;
      TableRow OrderSubscriptionRow = ViewBindings.findChildViewById(rootView, id);
      if (OrderSubscriptionRow == null) {
        break missingId;
      }

      id = R.id.OrderSubscriptionValue;
      TextView OrderSubscriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (OrderSubscriptionValue == null) {
        break missingId;
      }

      id = R.id.OrderTotal;
      TextView OrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (OrderTotal == null) {
        break missingId;
      }

      id = R.id.OrderTotalRow;
      TableRow OrderTotalRow = ViewBindings.findChildViewById(rootView, id);
      if (OrderTotalRow == null) {
        break missingId;
      }

      id = R.id.ShippingRow;
      TableRow ShippingRow = ViewBindings.findChildViewById(rootView, id);
      if (ShippingRow == null) {
        break missingId;
      }

      id = R.id.ShippingType;
      TextView ShippingType = ViewBindings.findChildViewById(rootView, id);
      if (ShippingType == null) {
        break missingId;
      }

      id = R.id.VatRow;
      TableRow VatRow = ViewBindings.findChildViewById(rootView, id);
      if (VatRow == null) {
        break missingId;
      }

      id = R.id.WarrpingCost;
      TextView WarrpingCost = ViewBindings.findChildViewById(rootView, id);
      if (WarrpingCost == null) {
        break missingId;
      }

      id = R.id.WarrpingRow;
      TableRow WarrpingRow = ViewBindings.findChildViewById(rootView, id);
      if (WarrpingRow == null) {
        break missingId;
      }

      // The order of lookups has no effect on which views are found; it only decides which missing
      // id is reported first.
      id = R.id.bankImagesList;
      RecyclerView bankImagesList = ViewBindings.findChildViewById(rootView, id);
      if (bankImagesList == null) {
        break missingId;
      }

      id = R.id.bankReceiptText;
      TextView bankReceiptText = ViewBindings.findChildViewById(rootView, id);
      if (bankReceiptText == null) {
        break missingId;
      }

      id = R.id.buttonpayment;
      Button buttonpayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonpayment == null) {
        break missingId;
      }

      id = R.id.childOrderText;
      TextView childOrderText = ViewBindings.findChildViewById(rootView, id);
      if (childOrderText == null) {
        break missingId;
      }

      id = R.id.choosenImage;
      ImageView choosenImage = ViewBindings.findChildViewById(rootView, id);
      if (choosenImage == null) {
        break missingId;
      }

      id = R.id.couponDiscount;
      TextView couponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (couponDiscount == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.deliveryPeriod;
      TextView deliveryPeriod = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPeriod == null) {
        break missingId;
      }

      id = R.id.deliveryPeriodLayout;
      TableRow deliveryPeriodLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPeriodLayout == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.discountRow;
      TableRow discountRow = ViewBindings.findChildViewById(rootView, id);
      if (discountRow == null) {
        break missingId;
      }

      id = R.id.notes;
      TextView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.notesTableRow;
      TableRow notesTableRow = ViewBindings.findChildViewById(rootView, id);
      if (notesTableRow == null) {
        break missingId;
      }

      id = R.id.orderFinalTotal;
      TextView orderFinalTotal = ViewBindings.findChildViewById(rootView, id);
      if (orderFinalTotal == null) {
        break missingId;
      }

      id = R.id.orderTax;
      TextView orderTax = ViewBindings.findChildViewById(rootView, id);
      if (orderTax == null) {
        break missingId;
      }

      id = R.id.orderTaxLayout;
      TableRow orderTaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderTaxLayout == null) {
        break missingId;
      }

      id = R.id.paymentMethod;
      TextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.ratingBtn;
      Button ratingBtn = ViewBindings.findChildViewById(rootView, id);
      if (ratingBtn == null) {
        break missingId;
      }

      id = R.id.ratingComment;
      TextView ratingComment = ViewBindings.findChildViewById(rootView, id);
      if (ratingComment == null) {
        break missingId;
      }

      id = R.id.ratingCommentRow;
      TableRow ratingCommentRow = ViewBindings.findChildViewById(rootView, id);
      if (ratingCommentRow == null) {
        break missingId;
      }

      id = R.id.ratingRow;
      TableRow ratingRow = ViewBindings.findChildViewById(rootView, id);
      if (ratingRow == null) {
        break missingId;
      }

      id = R.id.shippingCost;
      TextView shippingCost = ViewBindings.findChildViewById(rootView, id);
      if (shippingCost == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.subscriptionFirstOrderDateValu;
      TextView subscriptionFirstOrderDateValu = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionFirstOrderDateValu == null) {
        break missingId;
      }

      id = R.id.subscriptionFirstOrderRow;
      TableRow subscriptionFirstOrderRow = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionFirstOrderRow == null) {
        break missingId;
      }

      // The table is looked up after its rows. Moving this check earlier would change only the
      // error message when several views are missing.
      id = R.id.tableLayoutOrderData;
      TableLayout tableLayoutOrderData = ViewBindings.findChildViewById(rootView, id);
      if (tableLayoutOrderData == null) {
        break missingId;
      }

      id = R.id.uploadImage;
      TextView uploadImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
        break missingId;
      }

      id = R.id.uploadLayout;
      LinearLayout uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below means all 48 child views were found.
      id = R.id.vatValueOrder;
      TextView vatValueOrder = ViewBindings.findChildViewById(rootView, id);
      if (vatValueOrder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even though all
      // children were found. The arguments follow the constructor's parameter order one to one.
      return new OrderDetailsHeaderBinding((LinearLayout) rootView, BranchName, BranchNameRow,
          CoubonRow, OrderDataText, OrderFinalTotalRow, OrderGiftCard, OrderGiftCardRow, OrderNumber,
          OrderProductsText, OrderSubscriptionRow, OrderSubscriptionValue, OrderTotal,
          OrderTotalRow, ShippingRow, ShippingType, VatRow, WarrpingCost, WarrpingRow,
          bankImagesList, bankReceiptText, buttonpayment, childOrderText, choosenImage,
          couponDiscount, date, deliveryPeriod, deliveryPeriodLayout, discount, discountRow, notes,
          notesTableRow, orderFinalTotal, orderTax, orderTaxLayout, paymentMethod, rating,
          ratingBtn, ratingComment, ratingCommentRow, ratingRow, shippingCost, status,
          subscriptionFirstOrderDateValu, subscriptionFirstOrderRow, tableLayoutOrderData,
          uploadImage, uploadLayout, vatValueOrder);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so when the BranchName lookup fails, the message ends in
    // id/BranchName.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so a caller that
    // catches specific exception types must catch this one. No partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
