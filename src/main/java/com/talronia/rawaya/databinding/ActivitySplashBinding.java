/*
 * Binds the splash layout, whose ConstraintLayout root is exposed as splashLayout and must contain
 * a VideoView with ID splashVideoView. The inflate overloads create the view and hand it to bind,
 * the single place that checks the child.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

public final class ActivitySplashBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout splashLayout;
    public final VideoView splashVideoView;

    private ActivitySplashBinding(ConstraintLayout rootView, ConstraintLayout splashLayout, VideoView splashVideoView) {
        this.rootView = rootView;
        this.splashLayout = splashLayout;
        this.splashVideoView = splashVideoView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySplashBinding bind(View rootView) {
        // The root is cast before the child lookup, so a root of the wrong type fails with
        // ClassCastException even when the VideoView is present.
        ConstraintLayout splashLayout = (ConstraintLayout) rootView;
        VideoView splashVideoView = (VideoView) ViewBindings.findChildViewById(rootView, R.id.splashVideoView);
        // With only one required child, the missing ID is fixed and no running id variable is
        // needed; the message carries that view's resource name.
        if (splashVideoView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.splashVideoView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ActivitySplashBinding((ConstraintLayout) rootView, splashLayout, splashVideoView);
    }
}
