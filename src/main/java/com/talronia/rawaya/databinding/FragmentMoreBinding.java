/*
 * Connects the fragment_more layout to typed fields so callers reach its views without repeated
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind looks up
 * every required child by id in a fixed order, wraps the included toolbar view through
 * ToolbarLayoutBinding.bind, and passes them all to the private constructor. If the layout lacks
 * any of these ids, bind throws instead of returning a partly filled object, so every public field
 * is non-null once an instance exists.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, which narrows the ViewBinding return
   * type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView facebookBtn;

  @NonNull
  public final ImageView instagramBtn;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView logoutBtn;

  @NonNull
  public final RecyclerView moreRV;

  @NonNull
  public final ImageView snapchatBtn;

  /**
   * Holds a nested binding built from the included toolbar view, not the View itself.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final ImageView twitterBtn;

  @NonNull
  public final ImageView webBtn;

  @NonNull
  public final ImageView whatsappBtn;

  @NonNull
  public final ImageView youtubeBtn;

  private FragmentMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView facebookBtn,
      @NonNull ImageView instagramBtn, @NonNull LinearLayout linearLayout,
      @NonNull ImageView logoutBtn, @NonNull RecyclerView moreRV, @NonNull ImageView snapchatBtn,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull ImageView twitterBtn,
      @NonNull ImageView webBtn, @NonNull ImageView whatsappBtn, @NonNull ImageView youtubeBtn) {
    this.rootView = rootView;
    this.facebookBtn = facebookBtn;
    this.instagramBtn = instagramBtn;
    this.linearLayout = linearLayout;
    this.logoutBtn = logoutBtn;
    this.moreRV = moreRV;
    this.snapchatBtn = snapchatBtn;
    this.toolbar = toolbar;
    this.twitterBtn = twitterBtn;
    this.webBtn = webBtn;
    this.whatsappBtn = whatsappBtn;
    this.youtubeBtn = youtubeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached, so adding it to a hierarchy is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that inflate returns the layout's own root, which bind
    // needs, rather than the parent; a given parent only supplies layout params, and attaching
    // happens by hand below.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    // Lookups run in this order, so when several ids are absent the exception names the first one.
    // For example, if facebookBtn exists but instagramBtn does not, the message reports
    // instagramBtn and the later ids are never checked.
    missingId: {
      id = R.id.facebookBtn;
      ImageView facebookBtn = ViewBindings.findChildViewById(rootView, id);
      if (facebookBtn == null) {
        break missingId;
      }

      id = R.id.instagramBtn;
      ImageView instagramBtn = ViewBindings.findChildViewById(rootView, id);
      if (instagramBtn == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.logoutBtn;
      ImageView logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.moreRV;
      RecyclerView moreRV = ViewBindings.findChildViewById(rootView, id);
      if (moreRV == null) {
        break missingId;
      }

      id = R.id.snapchatBtn;
      ImageView snapchatBtn = ViewBindings.findChildViewById(rootView, id);
      if (snapchatBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is the root of an included layout; the typed wrapper
      // is made only after the null check passes.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.twitterBtn;
      ImageView twitterBtn = ViewBindings.findChildViewById(rootView, id);
      if (twitterBtn == null) {
        break missingId;
      }

      id = R.id.webBtn;
      ImageView webBtn = ViewBindings.findChildViewById(rootView, id);
      if (webBtn == null) {
        break missingId;
      }

      id = R.id.whatsappBtn;
      ImageView whatsappBtn = ViewBindings.findChildViewById(rootView, id);
      if (whatsappBtn == null) {
        break missingId;
      }

      id = R.id.youtubeBtn;
      ImageView youtubeBtn = ViewBindings.findChildViewById(rootView, id);
      if (youtubeBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type that
      // still holds all these ids throws ClassCastException here.
      return new FragmentMoreBinding((ConstraintLayout) rootView, facebookBtn, instagramBtn,
          linearLayout, logoutBtn, moreRV, snapchatBtn, binding_toolbar, twitterBtn, webBtn,
          whatsappBtn, youtubeBtn);
    }
    // getResourceName turns the numeric id into its full package:type/name resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
