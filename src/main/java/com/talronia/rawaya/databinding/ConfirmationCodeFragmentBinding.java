/*
 * Binds confirmation_code_fragment, a LinearLayout screen with a code input, submit, resend and
 * change-number buttons, a close image, and a terms checkbox with its own LinearLayout. The
 * inflate overloads and bind share one path: inflation produces the root, and bind resolves all
 * seven children by id before building the binding. The first missing id in the check order, from
 * TermAndCondition through submitBtn, aborts with an exception, so a partly filled binding is
 * never returned.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

public final class ConfirmationCodeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The checkbox and its LinearLayout container are both required; if either id is missing from
   * the layout, bind throws.
   */
  @NonNull
  public final CheckBox TermAndCondition;

  @NonNull
  public final LinearLayout TermAndConditionLayout;

  @NonNull
  public final Button changeNumberBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final Button resendBtn;

  @NonNull
  public final Button submitBtn;

  private ConfirmationCodeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox TermAndCondition, @NonNull LinearLayout TermAndConditionLayout,
      @NonNull Button changeNumberBtn, @NonNull ImageView closeBtn, @NonNull EditText codeInput,
      @NonNull Button resendBtn, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.TermAndCondition = TermAndCondition;
    this.TermAndConditionLayout = TermAndConditionLayout;
    this.changeNumberBtn = changeNumberBtn;
    this.closeBtn = closeBtn;
    this.codeInput = codeInput;
    this.resendBtn = resendBtn;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent reaches parent.addView and throws, so a parent must
    // accompany that flag.
    View root = inflater.inflate(R.layout.confirmation_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationCodeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each one overwrites id before it searches, so id always
    // names the view whose lookup just failed when the block is left early.
    missingId: {
      id = R.id.TermAndCondition;
      CheckBox TermAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (TermAndCondition == null) {
        break missingId;
      }

      id = R.id.TermAndConditionLayout;
      // Checked after TermAndCondition, so if both terms views are missing the exception reports
      // TermAndCondition.
      LinearLayout TermAndConditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (TermAndConditionLayout == null) {
        break missingId;
      }

      id = R.id.changeNumberBtn;
      Button changeNumberBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeNumberBtn == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.codeInput;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.resendBtn;
      Button resendBtn = ViewBindings.findChildViewById(rootView, id);
      if (resendBtn == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Three Button arguments sit side by side in this call, so swapping changeNumberBtn,
      // resendBtn or submitBtn would still compile; the order must match the constructor
      // parameters.
      return new ConfirmationCodeFragmentBinding((LinearLayout) rootView, TermAndCondition,
          TermAndConditionLayout, changeNumberBtn, closeBtn, codeInput, resendBtn, submitBtn);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // layout entry is missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
