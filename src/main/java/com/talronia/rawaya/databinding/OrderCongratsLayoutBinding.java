/*
 * Binds the order_congrats_layout, whose LinearLayout root holds a VideoView and a TextView, to
 * typed fields. It follows the same inflate-then-bind path: inflate builds the view tree, then
 * bind resolves congratsVideo and finishBtn in turn and fails on the first one that is not found.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

public final class OrderCongratsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoView congratsVideo;

  @NonNull
  public final TextView finishBtn;

  private OrderCongratsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull VideoView congratsVideo, @NonNull TextView finishBtn) {
    this.rootView = rootView;
    this.congratsVideo = congratsVideo;
    this.finishBtn = finishBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCongratsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCongratsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching happens in the next step, which
    // dereferences parent when attachToParent is true.
    View root = inflater.inflate(R.layout.order_congrats_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCongratsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the missing view. For example, if
    // congratsVideo is found but finishBtn is not, the exception message ends with finishBtn's
    // resource name.
    missingId: {
      id = R.id.congratsVideo;
      VideoView congratsVideo = ViewBindings.findChildViewById(rootView, id);
      if (congratsVideo == null) {
        break missingId;
      }

      id = R.id.finishBtn;
      TextView finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; passing a root of another type to
      // bind throws ClassCastException.
      return new OrderCongratsLayoutBinding((LinearLayout) rootView, congratsVideo, finishBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
