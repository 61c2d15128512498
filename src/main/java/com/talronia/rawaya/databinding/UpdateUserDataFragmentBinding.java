/*
 * Holds the views of the update_user_data_fragment layout so callers reach them as fields instead
 * of looking each one up. Both inflate overloads end in bind, which searches for the six child
 * views by id in a fixed order and builds the holder only when every one is found. The first id
 * with no matching view ends the search, and its resource name goes into a NullPointerException. A
 * layout that drops or renames one of these ids therefore fails at bind time rather than at first
 * use.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

public final class UpdateUserDataFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteAccountBtn;

  @NonNull
  public final EditText emailET;

  @NonNull
  public final EditText firstNameET;

  @NonNull
  public final EditText lastNameET;

  @NonNull
  public final Button updateProfileBtn;

  @NonNull
  public final TextView userPhoneTV;

  private UpdateUserDataFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteAccountBtn, @NonNull EditText emailET, @NonNull EditText firstNameET,
      @NonNull EditText lastNameET, @NonNull Button updateProfileBtn,
      @NonNull TextView userPhoneTV) {
    this.rootView = rootView;
    this.deleteAccountBtn = deleteAccountBtn;
    this.emailET = emailET;
    this.firstNameET = firstNameET;
    this.lastNameET = lastNameET;
    this.updateProfileBtn = updateProfileBtn;
    this.userPhoneTV = userPhoneTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateUserDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a parent's layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateUserDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root by hand below means the inflater
    // returns the layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.update_user_data_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateUserDataFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being checked, so after a break it names the view that was not found.
    missingId: {
      id = R.id.deleteAccountBtn;
      Button deleteAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountBtn == null) {
        break missingId;
      }

      id = R.id.emailET;
      EditText emailET = ViewBindings.findChildViewById(rootView, id);
      if (emailET == null) {
        break missingId;
      }

      id = R.id.firstNameET;
      EditText firstNameET = ViewBindings.findChildViewById(rootView, id);
      if (firstNameET == null) {
        break missingId;
      }

      id = R.id.lastNameET;
      EditText lastNameET = ViewBindings.findChildViewById(rootView, id);
      if (lastNameET == null) {
        break missingId;
      }

      id = R.id.updateProfileBtn;
      Button updateProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateProfileBtn == null) {
        break missingId;
      }

      id = R.id.userPhoneTV;
      TextView userPhoneTV = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneTV == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new UpdateUserDataFragmentBinding((LinearLayout) rootView, deleteAccountBtn, emailET,
          firstNameET, lastNameET, updateProfileBtn, userPhoneTV);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
