/*
 * Exposes the subscription_type_dialog_view layout, rooted in a NestedScrollView, as twelve typed
 * non-null fields. They cover buttons, a date picker, radio buttons and their group, a spinner,
 * text views and two container layouts. Both inflate overloads build the view tree and end in
 * bind, the only caller of the private constructor. bind resolves the twelve children by id in
 * declaration order and builds the instance only when all of them exist. The first missing child
 * in that order aborts with a NullPointerException naming its resource.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

public final class SubscriptionTypeDialogViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as AppCompatButton, while btnSubmit is a plain Button. If the layout's view has an
   * incompatible type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnSelectDate;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final DatePicker dueDatePicker;

  /**
   * monthlySubscriptionCheck and oneTimeCheck are bound as fields of their own next to
   * orderTypeRadioGroup. This class only holds references and does not check which RadioButton
   * sits in which group.
   */
  @NonNull
  public final RadioButton monthlySubscriptionCheck;

  @NonNull
  public final RadioButton oneTimeCheck;

  @NonNull
  public final LinearLayout orderTypeButtons;

  @NonNull
  public final TextView orderTypeHintText;

  @NonNull
  public final RadioGroup orderTypeRadioGroup;

  @NonNull
  public final TextView subscriptionHintText;

  /**
   * A ConstraintLayout found inside the NestedScrollView root, distinct from the root itself.
   */
  @NonNull
  public final ConstraintLayout subscriptionLayout;

  @NonNull
  public final Spinner subscriptionPeriodSpinner;

  @NonNull
  public final TextView subscriptionPeriodTV;

  /**
   * Private and reached only from bind, which passes references it has already checked for null.
   */
  private SubscriptionTypeDialogViewBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnSelectDate, @NonNull Button btnSubmit,
      @NonNull DatePicker dueDatePicker, @NonNull RadioButton monthlySubscriptionCheck,
      @NonNull RadioButton oneTimeCheck, @NonNull LinearLayout orderTypeButtons,
      @NonNull TextView orderTypeHintText, @NonNull RadioGroup orderTypeRadioGroup,
      @NonNull TextView subscriptionHintText, @NonNull ConstraintLayout subscriptionLayout,
      @NonNull Spinner subscriptionPeriodSpinner, @NonNull TextView subscriptionPeriodTV) {
    this.rootView = rootView;
    this.btnSelectDate = btnSelectDate;
    this.btnSubmit = btnSubmit;
    this.dueDatePicker = dueDatePicker;
    this.monthlySubscriptionCheck = monthlySubscriptionCheck;
    this.oneTimeCheck = oneTimeCheck;
    this.orderTypeButtons = orderTypeButtons;
    this.orderTypeHintText = orderTypeHintText;
    this.orderTypeRadioGroup = orderTypeRadioGroup;
    this.subscriptionHintText = subscriptionHintText;
    this.subscriptionLayout = subscriptionLayout;
    this.subscriptionPeriodSpinner = subscriptionPeriodSpinner;
    this.subscriptionPeriodTV = subscriptionPeriodTV;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionTypeDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached, without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionTypeDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, addView below attaches the
    // root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.subscription_type_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionTypeDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id first, so a break leaves id at the failing lookup. For example, if only
    // dueDatePicker is absent, btnSelectDate and btnSubmit succeed and the message names
    // dueDatePicker.
    missingId: {
      id = R.id.btnSelectDate;
      AppCompatButton btnSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDate == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.dueDatePicker;
      DatePicker dueDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (dueDatePicker == null) {
        break missingId;
      }

      id = R.id.monthlySubscriptionCheck;
      RadioButton monthlySubscriptionCheck = ViewBindings.findChildViewById(rootView, id);
      if (monthlySubscriptionCheck == null) {
        break missingId;
      }

      id = R.id.oneTimeCheck;
      RadioButton oneTimeCheck = ViewBindings.findChildViewById(rootView, id);
      if (oneTimeCheck == null) {
        break missingId;
      }

      id = R.id.orderTypeButtons;
      LinearLayout orderTypeButtons = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeButtons == null) {
        break missingId;
      }

      id = R.id.orderTypeHintText;
      TextView orderTypeHintText = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeHintText == null) {
        break missingId;
      }

      id = R.id.orderTypeRadioGroup;
      RadioGroup orderTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.subscriptionHintText;
      TextView subscriptionHintText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionHintText == null) {
        break missingId;
      }

      id = R.id.subscriptionLayout;
      ConstraintLayout subscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLayout == null) {
        break missingId;
      }

      id = R.id.subscriptionPeriodSpinner;
      Spinner subscriptionPeriodSpinner = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPeriodSpinner == null) {
        break missingId;
      }

      id = R.id.subscriptionPeriodTV;
      TextView subscriptionPeriodTV = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPeriodTV == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all twelve lookups succeed; a root of
      // another type throws ClassCastException instead.
      return new SubscriptionTypeDialogViewBinding((NestedScrollView) rootView, btnSelectDate,
          btnSubmit, dueDatePicker, monthlySubscriptionCheck, oneTimeCheck, orderTypeButtons,
          orderTypeHintText, orderTypeRadioGroup, subscriptionHintText, subscriptionLayout,
          subscriptionPeriodSpinner, subscriptionPeriodTV);
    }
    // Runs only after a break. The id becomes its package:type/entry name, so the exception shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
