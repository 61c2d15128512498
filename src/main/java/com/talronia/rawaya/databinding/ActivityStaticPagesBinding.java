/*
 * Holds typed references to the title text, detail text and image of the activity_static_pages
 * layout, whose root must be a ConstraintLayout. Callers either inflate the layout with one of the
 * two inflate methods or wrap an existing view tree with bind. Both paths end in bind, which looks
 * up each required child by id before it builds the immutable binding. A missing child stops
 * construction with an exception naming the first absent id, so a returned binding never holds a
 * null view.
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

public final class ActivityStaticPagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pageDetails;

  @NonNull
  public final ImageView pageImage;

  @NonNull
  public final TextView pageTitle;

  private ActivityStaticPagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pageDetails, @NonNull ImageView pageImage, @NonNull TextView pageTitle) {
    this.rootView = rootView;
    this.pageDetails = pageDetails;
    this.pageImage = pageImage;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStaticPagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaticPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can take layout params from it
    // without adding the view. The view is added below only on request, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_static_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStaticPagesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before it searches, so a break out of this block leaves id holding
    // the first view not found. For example, if pageImage and pageTitle are both absent, the
    // message names pageImage because it is checked first.
    missingId: {
      id = R.id.pageDetails;
      TextView pageDetails = ViewBindings.findChildViewById(rootView, id);
      if (pageDetails == null) {
        break missingId;
      }

      id = R.id.pageImage;
      ImageView pageImage = ViewBindings.findChildViewById(rootView, id);
      if (pageImage == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityStaticPagesBinding((ConstraintLayout) rootView, pageDetails, pageImage,
          pageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
