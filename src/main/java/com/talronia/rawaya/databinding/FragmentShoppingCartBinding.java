/*
 * Holds typed references to every required view of the fragment_shopping_cart layout, so callers
 * reach each one, including the nested toolbar binding, as a field instead of repeating id
 * lookups. An instance is only ever created by bind. The two inflate overloads build the view tree
 * and pass its root to bind. bind looks up each required view in a fixed order and either returns
 * a fully populated instance or throws. The private constructor only stores what bind found, so
 * every public field is non-null once an instance exists.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

/**
 * An instance describes exactly one inflated tree. A freshly inflated tree needs its own bind
 * call, because these fields keep pointing at the views they were given.
 */
public final class FragmentShoppingCartBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to LinearLayout, so a layout
   * whose top element is any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById is generic, so a cast to the declared type is made at each lookup in bind.
   * If the element with this id is not a CardView, bind fails with ClassCastException rather than
   * the missing-view NullPointerException.
   */
  @NonNull
  public final CardView addCouponLayout;

  /**
   * Declared as TextView, so the layout element may be a TextView or any subclass of it. This
   * class attaches no click listener; callers must add one.
   */
  @NonNull
  public final TextView applyCouponBtn;

  @NonNull
  public final TextView cardName;

  /**
   * Only the reference is stored; no adapter or layout manager is set here, so callers must
   * configure the list before it shows anything.
   */
  @NonNull
  public final RecyclerView cartItemsRV;

  @NonNull
  public final LinearLayout cartTotalLayout;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout couponDiscountLayout;

  @NonNull
  public final TextView couponDiscountTV;

  @NonNull
  public final EditText couponET;

  /**
   * Typed as Button, so the element with this id must be a Button or a subclass of it, such as
   * AppCompatButton.
   */
  @NonNull
  public final Button createOrderBtn;

  @NonNull
  public final LinearLayout deliveryCostLayout;

  @NonNull
  public final TextView deliveryCostTV;

  @NonNull
  public final TextView deliveryCostText;

  /**
   * Shares the same tree as cartItemsRV. This class never changes the visibility of either, so
   * showing one and hiding the other is up to callers.
   */
  @NonNull
  public final ImageView emptyCartImage;

  @NonNull
  public final LinearLayout extraFeesLayout;

  @NonNull
  public final TextView extraFeesTV;

  @NonNull
  public final LinearLayout finalTotalLayout;

  @NonNull
  public final TextView finalTotalTV;

  @NonNull
  public final TextView giftCardAddedText;

  @NonNull
  public final CardView giftCardsLayout;

  @NonNull
  public final ImageView methodImage;

  @NonNull
  public final TextView methodNameTV;

  @NonNull
  public final CardView paymentMethodsLayout;

  @NonNull
  public final TextView productDiscountTV;

  @NonNull
  public final LinearLayout productsDiscountLayout;

  @NonNull
  public final TextView subscriptionMessageTV;

  @NonNull
  public final CardView subscriptionTypeLayout;

  @NonNull
  public final TextView subscriptionTypeTV;

  /**
   * Holds a binding object rather than a View, because bind wraps the toolbar view with
   * ToolbarLayoutBinding.bind before construction.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final LinearLayout totalBeforeVatLayout;

  @NonNull
  public final TextView totalBeforeVatTV;

  @NonNull
  public final LinearLayout totalLayout;

  @NonNull
  public final TextView totalTV;

  @NonNull
  public final LinearLayout vatLayout;

  @NonNull
  public final TextView vatMessageTv;

  @NonNull
  public final TextView vatTV;

  @NonNull
  public final TextView vatText;

  /**
   * Private, so bind is the only way to construct an instance. Many neighbouring parameters share
   * a type, such as the many TextView ones, so swapping two arguments would still compile but
   * would mislabel views.
   */
  private FragmentShoppingCartBinding(@NonNull LinearLayout rootView,
      @NonNull CardView addCouponLayout, @NonNull TextView applyCouponBtn,
      @NonNull TextView cardName, @NonNull RecyclerView cartItemsRV,
      @NonNull LinearLayout cartTotalLayout, @NonNull LinearLayout containerLayout,
      @NonNull LinearLayout couponDiscountLayout, @NonNull TextView couponDiscountTV,
      @NonNull EditText couponET, @NonNull Button createOrderBtn,
      @NonNull LinearLayout deliveryCostLayout, @NonNull TextView deliveryCostTV,
      @NonNull TextView deliveryCostText, @NonNull ImageView emptyCartImage,
      @NonNull LinearLayout extraFeesLayout, @NonNull TextView extraFeesTV,
      @NonNull LinearLayout finalTotalLayout, @NonNull TextView finalTotalTV,
      @NonNull TextView giftCardAddedText, @NonNull CardView giftCardsLayout,
      @NonNull ImageView methodImage, @NonNull TextView methodNameTV,
      @NonNull CardView paymentMethodsLayout, @NonNull TextView productDiscountTV,
      @NonNull LinearLayout productsDiscountLayout, @NonNull TextView subscriptionMessageTV,
      @NonNull CardView subscriptionTypeLayout, @NonNull TextView subscriptionTypeTV,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull LinearLayout totalBeforeVatLayout,
      @NonNull TextView totalBeforeVatTV, @NonNull LinearLayout totalLayout,
      @NonNull TextView totalTV, @NonNull LinearLayout vatLayout, @NonNull TextView vatMessageTv,
      @NonNull TextView vatTV, @NonNull TextView vatText) {
    // Plain assignments with no null checks. The non-null guarantee comes from bind, which tests
    // every lookup before calling here.
    this.rootView = rootView;
    this.addCouponLayout = addCouponLayout;
    this.applyCouponBtn = applyCouponBtn;
    this.cardName = cardName;
    this.cartItemsRV = cartItemsRV;
    this.cartTotalLayout = cartTotalLayout;
    this.containerLayout = containerLayout;
    this.couponDiscountLayout = couponDiscountLayout;
    this.couponDiscountTV = couponDiscountTV;
    this.couponET = couponET;
    this.createOrderBtn = createOrderBtn;
    this.deliveryCostLayout = deliveryCostLayout;
    this.deliveryCostTV = deliveryCostTV;
    this.deliveryCostText = deliveryCostText;
    this.emptyCartImage = emptyCartImage;
    this.extraFeesLayout = extraFeesLayout;
    this.extraFeesTV = extraFeesTV;
    this.finalTotalLayout = finalTotalLayout;
    this.finalTotalTV = finalTotalTV;
    this.giftCardAddedText = giftCardAddedText;
    this.giftCardsLayout = giftCardsLayout;
    this.methodImage = methodImage;
    this.methodNameTV = methodNameTV;
    this.paymentMethodsLayout = paymentMethodsLayout;
    this.productDiscountTV = productDiscountTV;
    this.productsDiscountLayout = productsDiscountLayout;
    this.subscriptionMessageTV = subscriptionMessageTV;
    this.subscriptionTypeLayout = subscriptionTypeLayout;
    this.subscriptionTypeTV = subscriptionTypeTV;
    this.toolbar = toolbar;
    this.totalBeforeVatLayout = totalBeforeVatLayout;
    this.totalBeforeVatTV = totalBeforeVatTV;
    this.totalLayout = totalLayout;
    this.totalTV = totalTV;
    this.vatLayout = vatLayout;
    this.vatMessageTv = vatMessageTv;
    this.vatTV = vatTV;
    this.vatText = vatText;
  }

  /**
   * Returns the same root view that was passed to bind, not the parent it may have been attached
   * to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent. Without a parent, LayoutInflater cannot build layout params from the
   * root element's layout_ attributes, so those attributes are dropped. The caller must supply
   * params when adding the root somewhere.
   */
  @NonNull
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; with a null parent the addView call
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the layout root itself and not
    // the parent. bind needs that root to search for children and to cast it to LinearLayout.
    // parent is passed only so layout params can be built.
    View root = inflater.inflate(R.layout.fragment_shopping_cart, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs. If bind then throws for a missing view, the root
      // stays added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere. The required ids are checked in a fixed order and the
   * method stops at the first one that is absent, so only that id is reported. For example, if
   * both couponET and vatText are missing, the message names couponET because it is checked
   * earlier.
   */
  @NonNull
  public static FragmentShoppingCartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup uses break to jump out of this block to the shared error path below. Each
    // step assigns id before its lookup, so id still holds the id that failed when the jump
    // happens.
    missingId: {
      // Every step follows the same order: assign id, look up, then check for null. A view added
      // later must keep that order, or the error message will name the wrong id.
      id = R.id.addCouponLayout;
      CardView addCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCouponLayout == null) {
        break missingId;
      }

      id = R.id.applyCouponBtn;
      TextView applyCouponBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyCouponBtn == null) {
        break missingId;
      }

      id = R.id.cardName;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.cartItemsRV;
      RecyclerView cartItemsRV = ViewBindings.findChildViewById(rootView, id);
      if (cartItemsRV == null) {
        break missingId;
      }

      id = R.id.cartTotalLayout;
      LinearLayout cartTotalLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartTotalLayout == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.couponDiscountLayout;
      LinearLayout couponDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponDiscountLayout == null) {
        break missingId;
      }

      id = R.id.couponDiscountTV;
      TextView couponDiscountTV = ViewBindings.findChildViewById(rootView, id);
      if (couponDiscountTV == null) {
        break missingId;
      }

      id = R.id.couponET;
      EditText couponET = ViewBindings.findChildViewById(rootView, id);
      if (couponET == null) {
        break missingId;
      }

      id = R.id.createOrderBtn;
      Button createOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (createOrderBtn == null) {
        break missingId;
      }

      id = R.id.deliveryCostLayout;
      LinearLayout deliveryCostLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCostLayout == null) {
        break missingId;
      }

      id = R.id.deliveryCostTV;
      TextView deliveryCostTV = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCostTV == null) {
        break missingId;
      }

      id = R.id.deliveryCostText;
      TextView deliveryCostText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCostText == null) {
        break missingId;
      }

      id = R.id.emptyCartImage;
      ImageView emptyCartImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyCartImage == null) {
        break missingId;
      }

      id = R.id.extraFeesLayout;
      LinearLayout extraFeesLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraFeesLayout == null) {
        break missingId;
      }

      id = R.id.extraFeesTV;
      TextView extraFeesTV = ViewBindings.findChildViewById(rootView, id);
      if (extraFeesTV == null) {
        break missingId;
      }

      id = R.id.finalTotalLayout;
      LinearLayout finalTotalLayout = ViewBindings.findChildViewById(rootView, id);
      if (finalTotalLayout == null) {
        break missingId;
      }

      id = R.id.finalTotalTV;
      TextView finalTotalTV = ViewBindings.findChildViewById(rootView, id);
      if (finalTotalTV == null) {
        break missingId;
      }

      id = R.id.giftCardAddedText;
      TextView giftCardAddedText = ViewBindings.findChildViewById(rootView, id);
      if (giftCardAddedText == null) {
        break missingId;
      }

      id = R.id.giftCardsLayout;
      CardView giftCardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftCardsLayout == null) {
        break missingId;
      }

      id = R.id.methodImage;
      ImageView methodImage = ViewBindings.findChildViewById(rootView, id);
      if (methodImage == null) {
        break missingId;
      }

      id = R.id.methodNameTV;
      TextView methodNameTV = ViewBindings.findChildViewById(rootView, id);
      if (methodNameTV == null) {
        break missingId;
      }

      id = R.id.paymentMethodsLayout;
      CardView paymentMethodsLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsLayout == null) {
        break missingId;
      }

      id = R.id.productDiscountTV;
      TextView productDiscountTV = ViewBindings.findChildViewById(rootView, id);
      if (productDiscountTV == null) {
        break missingId;
      }

      id = R.id.productsDiscountLayout;
      LinearLayout productsDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (productsDiscountLayout == null) {
        break missingId;
      }

      id = R.id.subscriptionMessageTV;
      TextView subscriptionMessageTV = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionMessageTV == null) {
        break missingId;
      }

      id = R.id.subscriptionTypeLayout;
      CardView subscriptionTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTypeLayout == null) {
        break missingId;
      }

      id = R.id.subscriptionTypeTV;
      TextView subscriptionTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTypeTV == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View, because it is wrapped in its own binding on the next statement
      // instead of being stored directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarLayoutBinding.bind never receives null. This
      // method only checks that the toolbar view itself exists.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.totalBeforeVatLayout;
      LinearLayout totalBeforeVatLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalBeforeVatLayout == null) {
        break missingId;
      }

      id = R.id.totalBeforeVatTV;
      TextView totalBeforeVatTV = ViewBindings.findChildViewById(rootView, id);
      if (totalBeforeVatTV == null) {
        break missingId;
      }

      id = R.id.totalLayout;
      LinearLayout totalLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalLayout == null) {
        break missingId;
      }

      id = R.id.totalTV;
      TextView totalTV = ViewBindings.findChildViewById(rootView, id);
      if (totalTV == null) {
        break missingId;
      }

      id = R.id.vatLayout;
      LinearLayout vatLayout = ViewBindings.findChildViewById(rootView, id);
      if (vatLayout == null) {
        break missingId;
      }

      id = R.id.vatMessageTv;
      TextView vatMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (vatMessageTv == null) {
        break missingId;
      }

      id = R.id.vatTV;
      TextView vatTV = ViewBindings.findChildViewById(rootView, id);
      if (vatTV == null) {
        break missingId;
      }

      id = R.id.vatText;
      TextView vatText = ViewBindings.findChildViewById(rootView, id);
      if (vatText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments must follow the constructor's
      // parameter order, with binding_toolbar in the toolbar slot.
      return new FragmentShoppingCartBinding((LinearLayout) rootView, addCouponLayout,
          applyCouponBtn, cardName, cartItemsRV, cartTotalLayout, containerLayout,
          couponDiscountLayout, couponDiscountTV, couponET, createOrderBtn, deliveryCostLayout,
          deliveryCostTV, deliveryCostText, emptyCartImage, extraFeesLayout, extraFeesTV,
          finalTotalLayout, finalTotalTV, giftCardAddedText, giftCardsLayout, methodImage,
          methodNameTV, paymentMethodsLayout, productDiscountTV, productsDiscountLayout,
          subscriptionMessageTV, subscriptionTypeLayout, subscriptionTypeTV, binding_toolbar,
          totalBeforeVatLayout, totalBeforeVatTV, totalLayout, totalTV, vatLayout, vatMessageTv,
          vatTV, vatText);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form, such as
    // "com.talronia.rawaya:id/couponET", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a partly bound object. A layout that
    // lacks any required view fails here on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
