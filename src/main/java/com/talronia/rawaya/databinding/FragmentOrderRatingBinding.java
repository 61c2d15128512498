/*
 * Binds the fragment_order_rating layout to public fields: its LinearLayout root, a notes
 * EditText, five LinearLayout rows named for star counts, a send Button and a title TextView. The
 * inflate overloads create the view tree and pass its root to bind. bind finds each child by id
 * and only then calls the private constructor. If any id is missing, bind throws with that id's
 * resource name, so a returned instance never holds a null field.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

public final class FragmentOrderRatingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText NotesText;

  /**
   * The five rating rows are separate fields rather than a collection, so code that picks a star
   * count has to refer to each row by name.
   */
  @NonNull
  public final LinearLayout rateFiveStars;

  @NonNull
  public final LinearLayout rateFourStars;

  @NonNull
  public final LinearLayout rateOneStar;

  @NonNull
  public final LinearLayout rateThreeStars;

  @NonNull
  public final LinearLayout rateTwoStars;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final TextView title;

  private FragmentOrderRatingBinding(@NonNull LinearLayout rootView, @NonNull EditText NotesText,
      @NonNull LinearLayout rateFiveStars, @NonNull LinearLayout rateFourStars,
      @NonNull LinearLayout rateOneStar, @NonNull LinearLayout rateThreeStars,
      @NonNull LinearLayout rateTwoStars, @NonNull Button sendBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.NotesText = NotesText;
    this.rateFiveStars = rateFiveStars;
    this.rateFourStars = rateFourStars;
    this.rateOneStar = rateOneStar;
    this.rateThreeStars = rateThreeStars;
    this.rateTwoStars = rateTwoStars;
    this.sendBtn = sendBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unparented and without container layout params; attaching it is up to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root itself comes back for bind; parent only lends
    // layout params.
    View root = inflater.inflate(R.layout.fragment_order_rating, parent, false);
    // A true attachToParent requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderRatingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    // Checks go NotesText, then the rows in the order Five, Four, One, Three, Two, then sendBtn
    // and title, and the first absent view stops the scan. For example, if only title is missing,
    // all seven earlier lookups succeed and the error names title.
    missingId: {
      id = R.id.NotesText;
      EditText NotesText = ViewBindings.findChildViewById(rootView, id);
      if (NotesText == null) {
        break missingId;
      }

      id = R.id.rateFiveStars;
      LinearLayout rateFiveStars = ViewBindings.findChildViewById(rootView, id);
      if (rateFiveStars == null) {
        break missingId;
      }

      id = R.id.rateFourStars;
      LinearLayout rateFourStars = ViewBindings.findChildViewById(rootView, id);
      if (rateFourStars == null) {
        break missingId;
      }

      id = R.id.rateOneStar;
      LinearLayout rateOneStar = ViewBindings.findChildViewById(rootView, id);
      if (rateOneStar == null) {
        break missingId;
      }

      id = R.id.rateThreeStars;
      LinearLayout rateThreeStars = ViewBindings.findChildViewById(rootView, id);
      if (rateThreeStars == null) {
        break missingId;
      }

      id = R.id.rateTwoStars;
      LinearLayout rateTwoStars = ViewBindings.findChildViewById(rootView, id);
      if (rateTwoStars == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      Button sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the bound root is any other view
      // type.
      return new FragmentOrderRatingBinding((LinearLayout) rootView, NotesText, rateFiveStars,
          rateFourStars, rateOneStar, rateThreeStars, rateTwoStars, sendBtn, title);
    }
    // The numeric id is resolved to its resource name so the message identifies the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
