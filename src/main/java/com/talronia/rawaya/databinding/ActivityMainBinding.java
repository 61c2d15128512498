/*
 * Binds the main layout, exposing a LinearLayout named Container and a BottomNavigationView under
 * a ConstraintLayout root. The inflate overloads create the view and pass it to bind. bind looks
 * the two children up in order and throws if either is absent.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talronia.rawaya.R;

public final class ActivityMainBinding implements ViewBinding {
    public final LinearLayout Container;
    public final BottomNavigationView navView;
    private final ConstraintLayout rootView;

    private ActivityMainBinding(ConstraintLayout rootView, LinearLayout Container, BottomNavigationView navView) {
        this.rootView = rootView;
        this.Container = Container;
        this.navView = navView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent only decides whether addView is called after inflation; the parent given to
     * inflate just supplies layout params, and it must be non-null when attachToParent is true.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // id is advanced before each lookup, so the exception below names the missing view; for
        // instance, it names R.id.nav_view when Container exists but nav_view does not.
        int id = R.id.Container;
        LinearLayout Container = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.Container);
        if (Container != null) {
            id = R.id.nav_view;
            BottomNavigationView navView = (BottomNavigationView) ViewBindings.findChildViewById(rootView, R.id.nav_view);
            if (navView != null) {
                return new ActivityMainBinding((ConstraintLayout) rootView, Container, navView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
