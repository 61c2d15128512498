/*
 * Binds create_gift_card_fragment, a LinearLayout root with two RecyclerViews, three images, three
 * text labels, inputs for a giver name and a receiver phone, a country-key button, a progress bar,
 * and save and submit buttons. Callers either inflate the layout or bind an existing root. Either
 * way, bind performs seventeen ordered lookups and constructs the binding only when all of them
 * succeed. The first missing id ends the chain and is reported by resource name in a
 * NullPointerException, so all seventeen public fields of a returned instance are non-null.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

public final class CreateGiftCardFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView chooseGiftText;

  @NonNull
  public final RecyclerView chooseMosqueRV;

  @NonNull
  public final TextView chooseMosqueText;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout containerLayout;

  /**
   * Typed as AppCompatButton, not an EditText, so callers read and set its text through the button
   * API.
   */
  @NonNull
  public final AppCompatButton countryKeyInput;

  @NonNull
  public final ImageView createdCardImage;

  @NonNull
  public final LinearLayout createdCardLayout;

  @NonNull
  public final EditText giverNameInput;

  @NonNull
  public final RecyclerView productsRV;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView receiverPhoneHint;

  @NonNull
  public final EditText receiverPhoneInput;

  @NonNull
  public final LinearLayout receiverPhoneLayout;

  @NonNull
  public final Button saveImageBtn;

  @NonNull
  public final Button submitBtn;

  /**
   * Only bind calls this constructor, after all seventeen lookups return non-null views; parameter
   * order matches the order of the lookups in bind.
   */
  private CreateGiftCardFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cardImage, @NonNull TextView chooseGiftText,
      @NonNull RecyclerView chooseMosqueRV, @NonNull TextView chooseMosqueText,
      @NonNull ImageView closeBtn, @NonNull LinearLayout containerLayout,
      @NonNull AppCompatButton countryKeyInput, @NonNull ImageView createdCardImage,
      @NonNull LinearLayout createdCardLayout, @NonNull EditText giverNameInput,
      @NonNull RecyclerView productsRV, @NonNull ProgressBar progressbar,
      @NonNull TextView receiverPhoneHint, @NonNull EditText receiverPhoneInput,
      @NonNull LinearLayout receiverPhoneLayout, @NonNull Button saveImageBtn,
      @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.chooseGiftText = chooseGiftText;
    this.chooseMosqueRV = chooseMosqueRV;
    this.chooseMosqueText = chooseMosqueText;
    this.closeBtn = closeBtn;
    this.containerLayout = containerLayout;
    this.countryKeyInput = countryKeyInput;
    this.createdCardImage = createdCardImage;
    this.createdCardLayout = createdCardLayout;
    this.giverNameInput = giverNameInput;
    this.productsRV = productsRV;
    this.progressbar = progressbar;
    this.receiverPhoneHint = receiverPhoneHint;
    this.receiverPhoneInput = receiverPhoneInput;
    this.receiverPhoneLayout = receiverPhoneLayout;
    this.saveImageBtn = saveImageBtn;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateGiftCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateGiftCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent. The
    // view is added by hand below only when attachToParent is set, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.create_gift_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateGiftCardFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so an early break leaves id on the failing lookup. Example: if
    // productsRV and submitBtn are both missing, productsRV is checked eleventh and submitBtn
    // last, so the break happens with id equal to R.id.productsRV and the message names
    // productsRV.
    missingId: {
      id = R.id.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.chooseGiftText;
      TextView chooseGiftText = ViewBindings.findChildViewById(rootView, id);
      if (chooseGiftText == null) {
        break missingId;
      }

      id = R.id.chooseMosqueRV;
      RecyclerView chooseMosqueRV = ViewBindings.findChildViewById(rootView, id);
      if (chooseMosqueRV == null) {
        break missingId;
      }

      id = R.id.chooseMosqueText;
      TextView chooseMosqueText = ViewBindings.findChildViewById(rootView, id);
      if (chooseMosqueText == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // The lookup uses R.id.countryKey_input, whose spelling differs from the field name; a
      // rename of that id in the layout must also change this reference.
      id = R.id.countryKey_input;
      AppCompatButton countryKeyInput = ViewBindings.findChildViewById(rootView, id);
      if (countryKeyInput == null) {
        break missingId;
      }

      id = R.id.createdCardImage;
      ImageView createdCardImage = ViewBindings.findChildViewById(rootView, id);
      if (createdCardImage == null) {
        break missingId;
      }

      id = R.id.createdCardLayout;
      LinearLayout createdCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (createdCardLayout == null) {
        break missingId;
      }

      id = R.id.giverNameInput;
      EditText giverNameInput = ViewBindings.findChildViewById(rootView, id);
      if (giverNameInput == null) {
        break missingId;
      }

      id = R.id.productsRV;
      RecyclerView productsRV = ViewBindings.findChildViewById(rootView, id);
      if (productsRV == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.receiverPhoneHint;
      TextView receiverPhoneHint = ViewBindings.findChildViewById(rootView, id);
      if (receiverPhoneHint == null) {
        break missingId;
      }

      id = R.id.receiverPhoneInput;
      EditText receiverPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (receiverPhoneInput == null) {
        break missingId;
      }

      id = R.id.receiverPhoneLayout;
      LinearLayout receiverPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiverPhoneLayout == null) {
        break missingId;
      }

      id = R.id.saveImageBtn;
      Button saveImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveImageBtn == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Several arguments share a type: three ImageViews, three TextViews, three LinearLayouts,
      // two EditTexts, two RecyclerViews and two Buttons. A swap between same-typed arguments
      // would compile without error, so the order must match the constructor exactly.
      return new CreateGiftCardFragmentBinding((LinearLayout) rootView, cardImage, chooseGiftText,
          chooseMosqueRV, chooseMosqueText, closeBtn, containerLayout, countryKeyInput,
          createdCardImage, createdCardLayout, giverNameInput, productsRV, progressbar,
          receiverPhoneHint, receiverPhoneInput, receiverPhoneLayout, saveImageBtn, submitBtn);
    }
    // Reached only through a break, so id here always belongs to a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
