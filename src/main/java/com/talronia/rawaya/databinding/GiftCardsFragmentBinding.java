/*
 * Binds the gift_cards_fragment layout, whose one required view is the RecyclerView GiftCardsRV
 * under a LinearLayout root. inflate builds the tree and passes its root to bind. bind either
 * returns an instance or throws NullPointerException naming the missing id.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

public final class GiftCardsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is stored; callers must set the adapter and layout manager.
   */
  @NonNull
  public final RecyclerView GiftCardsRV;

  private GiftCardsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView GiftCardsRV) {
    this.rootView = rootView;
    this.GiftCardsRV = GiftCardsRV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only so layout params can be built. The next line adds the root, and it needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.gift_cards_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because there is one lookup, id can only hold R.id.GiftCardsRV when the error path runs.
    missingId: {
      id = R.id.GiftCardsRV;
      RecyclerView GiftCardsRV = ViewBindings.findChildViewById(rootView, id);
      if (GiftCardsRV == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the given tree is not a LinearLayout.
      return new GiftCardsFragmentBinding((LinearLayout) rootView, GiftCardsRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
