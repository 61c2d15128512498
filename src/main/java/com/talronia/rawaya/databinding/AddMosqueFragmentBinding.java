/*
 * Binds the add_mosque_fragment layout, whose LinearLayout root holds a city spinner, a name text
 * field and a send button. The one-argument inflate delegates with no parent. The three-argument
 * version inflates, optionally attaches, then hands the root to bind. bind checks the ids in the
 * order citiesSpinner, nameET, sendBtn and constructs the binding only once all three are found,
 * so every public field is non-null afterwards.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

public final class AddMosqueFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner citiesSpinner;

  @NonNull
  public final EditText nameET;

  @NonNull
  public final Button sendBtn;

  private AddMosqueFragmentBinding(@NonNull LinearLayout rootView, @NonNull Spinner citiesSpinner,
      @NonNull EditText nameET, @NonNull Button sendBtn) {
    this.rootView = rootView;
    this.citiesSpinner = citiesSpinner;
    this.nameET = nameET;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMosqueFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMosqueFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation time; attaching is done by hand just below, and only
    // with a non-null parent.
    View root = inflater.inflate(R.layout.add_mosque_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMosqueFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for every lookup failure. Any null breaks here with id
    // set to the failing view, and the code after the block builds the error message from that id.
    missingId: {
      id = R.id.citiesSpinner;
      Spinner citiesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (citiesSpinner == null) {
        break missingId;
      }

      id = R.id.nameET;
      EditText nameET = ViewBindings.findChildViewById(rootView, id);
      if (nameET == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      Button sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException when bind is given a view
      // of another type.
      return new AddMosqueFragmentBinding((LinearLayout) rootView, citiesSpinner, nameET, sendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
