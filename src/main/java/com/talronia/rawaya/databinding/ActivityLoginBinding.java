/*
 * Binds the login layout, whose root doubles as loginContainer, so that field and getRoot hold one
 * ConstraintLayout; both inflate overloads finish in bind.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talronia.rawaya.R;

import java.util.Objects;

public final class ActivityLoginBinding implements ViewBinding {
    public final ConstraintLayout loginContainer;
    private final ConstraintLayout rootView;

    private ActivityLoginBinding(ConstraintLayout rootView, ConstraintLayout loginContainer) {
        this.rootView = rootView;
        this.loginContainer = loginContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and is left
     * detached.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoginBinding bind(View rootView) {
        // A null view fails here with a NullPointerException labelled rootView; a root that is not
        // a ConstraintLayout fails on the cast below.
        Objects.requireNonNull(rootView, "rootView");
        ConstraintLayout loginContainer = (ConstraintLayout) rootView;
        return new ActivityLoginBinding((ConstraintLayout) rootView, loginContainer);
    }
}
