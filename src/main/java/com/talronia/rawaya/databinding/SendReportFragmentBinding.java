/*
 * Binds the send_report_fragment layout, rooted in a LinearLayout, to two EditTexts, a TextView, a
 * Button and a Spinner held as non-null fields. inflate produces the view tree and passes it to
 * bind, which resolves every child by id before the private constructor runs. A missing child ends
 * binding with a NullPointerException carrying that child's resource name. A returned instance
 * therefore always holds all five views.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

public final class SendReportFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * detailsTV and titleTV are typed as EditText, so callers get editable fields, unlike
   * orderNumberTV, which is a plain TextView.
   */
  @NonNull
  public final EditText detailsTV;

  @NonNull
  public final TextView orderNumberTV;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final Spinner ticketCategorySpinner;

  @NonNull
  public final EditText titleTV;

  private SendReportFragmentBinding(@NonNull LinearLayout rootView, @NonNull EditText detailsTV,
      @NonNull TextView orderNumberTV, @NonNull Button sendBtn,
      @NonNull Spinner ticketCategorySpinner, @NonNull EditText titleTV) {
    this.rootView = rootView;
    this.detailsTV = detailsTV;
    this.orderNumberTV = orderNumberTV;
    this.sendBtn = sendBtn;
    this.ticketCategorySpinner = ticketCategorySpinner;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendReportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached, with no parent to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.send_report_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendReportFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id before each lookup keeps the failing id available after a break. The lookups
      // stop at the first null.
      id = R.id.detailsTV;
      EditText detailsTV = ViewBindings.findChildViewById(rootView, id);
      if (detailsTV == null) {
        break missingId;
      }

      id = R.id.orderNumberTV;
      TextView orderNumberTV = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTV == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      Button sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.ticketCategorySpinner;
      Spinner ticketCategorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (ticketCategorySpinner == null) {
        break missingId;
      }

      id = R.id.titleTV;
      EditText titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout comes last; a root of another type throws
      // ClassCastException here.
      return new SendReportFragmentBinding((LinearLayout) rootView, detailsTV, orderNumberTV,
          sendBtn, ticketCategorySpinner, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
