/*
 * Wraps the success_coupon_layout, rooted in a LinearLayout, in typed references to an ImageView,
 * a VideoView and a TextView. inflate builds the view tree and hands it to bind, which finds each
 * child by id. The instance is built only if all three exist; otherwise bind throws a
 * NullPointerException with the missing resource's name.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

public final class SuccessCouponLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Only the VideoView reference is held here; this class sets no video source and starts no
   * playback.
   */
  @NonNull
  public final VideoView congratsVideo;

  @NonNull
  public final TextView couponMessage;

  private SuccessCouponLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull VideoView congratsVideo, @NonNull TextView couponMessage) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.congratsVideo = congratsVideo;
    this.couponMessage = couponMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is attached only by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.success_coupon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessCouponLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run closeBtn, congratsVideo, then couponMessage, and the first null one decides
      // the reported id.
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.congratsVideo;
      VideoView congratsVideo = ViewBindings.findChildViewById(rootView, id);
      if (congratsVideo == null) {
        break missingId;
      }

      id = R.id.couponMessage;
      TextView couponMessage = ViewBindings.findChildViewById(rootView, id);
      if (couponMessage == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException here
      // rather than the missing-view error.
      return new SuccessCouponLayoutBinding((LinearLayout) rootView, closeBtn, congratsVideo,
          couponMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
