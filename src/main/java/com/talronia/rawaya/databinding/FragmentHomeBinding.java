/*
 * Binds fragment_home, a LinearLayout root with a dashboard RecyclerView and four TextViews:
 * meccaButton, medinaButton, placesHintText and umrahButton. Either inflate overload inflates the
 * layout and passes the root to bind. bind resolves the five children in that order. It returns
 * the binding only when all five are found and otherwise throws an exception naming the first
 * missing id.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dashboardRV;

  /**
   * Although named as buttons, meccaButton, medinaButton and umrahButton are typed as TextView, so
   * callers use TextView methods on them.
   */
  @NonNull
  public final TextView meccaButton;

  @NonNull
  public final TextView medinaButton;

  @NonNull
  public final TextView placesHintText;

  @NonNull
  public final TextView umrahButton;

  /**
   * Four of the parameters are TextView, so a swap between them in the call from bind would
   * compile but bind the wrong views; the order here and in bind must match.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView dashboardRV,
      @NonNull TextView meccaButton, @NonNull TextView medinaButton,
      @NonNull TextView placesHintText, @NonNull TextView umrahButton) {
    this.rootView = rootView;
    this.dashboardRV = dashboardRV;
    this.meccaButton = meccaButton;
    this.medinaButton = medinaButton;
    this.placesHintText = placesHintText;
    this.umrahButton = umrahButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps its layout params. The addView below
    // runs only for attachToParent and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id on the failing view. With
    // placesHintText and umrahButton both missing, the message names placesHintText, which is
    // checked fourth.
    missingId: {
      id = R.id.dashboardRV;
      RecyclerView dashboardRV = ViewBindings.findChildViewById(rootView, id);
      if (dashboardRV == null) {
        break missingId;
      }

      id = R.id.meccaButton;
      TextView meccaButton = ViewBindings.findChildViewById(rootView, id);
      if (meccaButton == null) {
        break missingId;
      }

      id = R.id.medinaButton;
      TextView medinaButton = ViewBindings.findChildViewById(rootView, id);
      if (medinaButton == null) {
        break missingId;
      }

      id = R.id.placesHintText;
      TextView placesHintText = ViewBindings.findChildViewById(rootView, id);
      if (placesHintText == null) {
        break missingId;
      }

      id = R.id.umrahButton;
      TextView umrahButton = ViewBindings.findChildViewById(rootView, id);
      if (umrahButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a root of another type throws ClassCastException.
      return new FragmentHomeBinding((LinearLayout) rootView, dashboardRV, meccaButton,
          medinaButton, placesHintText, umrahButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
