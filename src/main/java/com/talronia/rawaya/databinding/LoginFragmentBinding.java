/*
 * Binds the login_fragment layout and exposes its four required views as typed fields. closeBtn is
 * an ImageView, countryKeyInput an AppCompatButton, loginBtn a Button and phoneInput an EditText.
 * inflate builds the tree and passes the root to bind, which looks each view up in turn. bind
 * returns an instance only when all four are found, and otherwise throws NullPointerException
 * naming the first missing id.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

public final class LoginFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  /**
   * The field name differs from its layout id. bind looks this view up as R.id.countryKey_input,
   * so renaming the id in the layout requires changing that lookup too.
   */
  @NonNull
  public final AppCompatButton countryKeyInput;

  @NonNull
  public final Button loginBtn;

  /**
   * Typed as EditText, so the entered text is read from this field. This class adds no input
   * filtering or validation.
   */
  @NonNull
  public final EditText phoneInput;

  private LoginFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull AppCompatButton countryKeyInput, @NonNull Button loginBtn,
      @NonNull EditText phoneInput) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.countryKeyInput = countryKeyInput;
    this.loginBtn = loginBtn;
    this.phoneInput = phoneInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The next line adds the root, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order: closeBtn, countryKey_input, loginBtn, phoneInput. If both
    // loginBtn and phoneInput are missing, the message names loginBtn.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // The layout id differs from the field name, so keep this constant in step with the id used
      // in the login_fragment layout.
      id = R.id.countryKey_input;
      AppCompatButton countryKeyInput = ViewBindings.findChildViewById(rootView, id);
      if (countryKeyInput == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new LoginFragmentBinding((LinearLayout) rootView, closeBtn, countryKeyInput, loginBtn,
          phoneInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
