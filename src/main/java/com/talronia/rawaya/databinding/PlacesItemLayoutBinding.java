/*
 * Exposes the places_item_layout views, rooted in a LinearLayout, as five typed non-null fields:
 * four TextViews and a nested LinearLayout. inflate turns the layout into a view tree, and bind
 * resolves each child by id in declaration order. The instance is created only when all five are
 * present. An absent child stops bind at that point and raises a NullPointerException naming the
 * missing resource.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

public final class PlacesItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView extarQuantityTV;

  /**
   * Found as a descendant by id, so it is a child container, separate from the root LinearLayout
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout giftCardLayout;

  @NonNull
  public final TextView packageTV;

  @NonNull
  public final TextView placeNameTV;

  private PlacesItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cardName,
      @NonNull TextView extarQuantityTV, @NonNull LinearLayout giftCardLayout,
      @NonNull TextView packageTV, @NonNull TextView placeNameTV) {
    this.rootView = rootView;
    this.cardName = cardName;
    this.extarQuantityTV = extarQuantityTV;
    this.giftCardLayout = giftCardLayout;
    this.packageTV = packageTV;
    this.placeNameTV = placeNameTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlacesItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlacesItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent but attachToRoot false. Attaching is left to the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.places_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlacesItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor to the error
    // path, with id still set to the id that failed.
    missingId: {
      id = R.id.cardName;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.extarQuantityTV;
      TextView extarQuantityTV = ViewBindings.findChildViewById(rootView, id);
      if (extarQuantityTV == null) {
        break missingId;
      }

      id = R.id.giftCardLayout;
      LinearLayout giftCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftCardLayout == null) {
        break missingId;
      }

      id = R.id.packageTV;
      TextView packageTV = ViewBindings.findChildViewById(rootView, id);
      if (packageTV == null) {
        break missingId;
      }

      id = R.id.placeNameTV;
      TextView placeNameTV = ViewBindings.findChildViewById(rootView, id);
      if (placeNameTV == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException instead
      // of the missing-view error.
      return new PlacesItemLayoutBinding((LinearLayout) rootView, cardName, extarQuantityTV,
          giftCardLayout, packageTV, placeNameTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
