/*
 * Binds fragment_contact_us, a LinearLayout form with five EditText fields (email, messageText,
 * mobile, name, title) and a send button. Callers inflate the layout or bind an existing root, and
 * both paths reach bind. bind checks the six ids in the order email, messageText, mobile, name,
 * sendBtn, title. It builds the binding only if all six exist; otherwise it throws an exception
 * naming the first missing one.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

public final class FragmentContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText messageText;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final EditText name;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final EditText title;

  /**
   * Five of the parameters are EditText, so a mix-up in argument order would compile and silently
   * bind the wrong field; the order in bind must stay aligned with this list.
   */
  private FragmentContactUsBinding(@NonNull LinearLayout rootView, @NonNull EditText email,
      @NonNull EditText messageText, @NonNull EditText mobile, @NonNull EditText name,
      @NonNull Button sendBtn, @NonNull EditText title) {
    this.rootView = rootView;
    this.email = email;
    this.messageText = messageText;
    this.mobile = mobile;
    this.name = name;
    this.sendBtn = sendBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false during inflation so the view is never added twice; the manual addView below
    // does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactUsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed and each one sets id first. If both name and title are
    // missing, the break happens at name, so the exception reports name and not title.
    missingId: {
      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.messageText;
      EditText messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      Button sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the bound root is of another type.
      return new FragmentContactUsBinding((LinearLayout) rootView, email, messageText, mobile, name,
          sendBtn, title);
    }
    // The resource name gives the full id name for the message, so a missing field can be traced
    // to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
