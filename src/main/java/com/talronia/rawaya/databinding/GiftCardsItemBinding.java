/*
 * Binds one gift_cards_item layout: a CardView root holding the image view cardImage and the text
 * view cardName. Either inflate overload builds the tree and passes its root to bind. bind checks
 * both children and either returns an instance or throws NullPointerException naming the first
 * missing id.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

public final class GiftCardsItemBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot hands callers the card itself and card properties can be set
   * without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardName;

  private GiftCardsItemBinding(@NonNull CardView rootView, @NonNull ImageView cardImage,
      @NonNull TextView cardName) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cardName = cardName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCardsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false builds layout params from the card's layout_
    // attributes but leaves adding the view to the caller.
    View root = inflater.inflate(R.layout.gift_cards_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // cardImage is checked before cardName. If both are missing, the error names cardImage.
    missingId: {
      id = R.id.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardName;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the top element of the given tree is a
      // CardView.
      return new GiftCardsItemBinding((CardView) rootView, cardImage, cardName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
