/*
 * Wraps the more_list_item layout so its four child views sit in public final fields and callers
 * need no repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each child id in a fixed order and either builds the binding or throws on the
 * first id it cannot find.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

public final class MoreListItemBinding implements ViewBinding {
  /**
   * The root view is kept private and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTV;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView titleTV;

  private MoreListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descriptionTV,
      @NonNull ImageView iconImage, @NonNull TextView textView3, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.descriptionTV = descriptionTV;
    this.iconImage = iconImage;
    this.textView3 = textView3;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the inflater from attaching it. The addView below does the attaching, and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.more_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreListItemBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before searching, so a break out of the labelled block leaves id on
    // the first missing view. The lookups run descriptionTV, iconImage, textView3, then titleTV,
    // and later ids go unchecked once one fails.
    int id;
    missingId: {
      id = R.id.descriptionTV;
      TextView descriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTV == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      return new MoreListItemBinding((ConstraintLayout) rootView, descriptionTV, iconImage,
          textView3, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
