/*
 * Binds the gift-cards layout, whose root is the only exposed view, so giftContainer and getRoot
 * return the same ConstraintLayout; both inflate overloads end in bind.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talronia.rawaya.R;

import java.util.Objects;

public final class ActivityGiftCardsBinding implements ViewBinding {
    public final ConstraintLayout giftContainer;
    private final ConstraintLayout rootView;

    private ActivityGiftCardsBinding(ConstraintLayout rootView, ConstraintLayout giftContainer) {
        this.rootView = rootView;
        this.giftContainer = giftContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityGiftCardsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes the root's layout params during inflation, and attaching is done by
     * addView afterward, so attachToParent true with a null parent throws NullPointerException.
     */
    public static ActivityGiftCardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_gift_cards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityGiftCardsBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // No child lookup is made, and a root that is not a ConstraintLayout throws
        // ClassCastException on this cast.
        ConstraintLayout giftContainer = (ConstraintLayout) rootView;
        return new ActivityGiftCardsBinding((ConstraintLayout) rootView, giftContainer);
    }
}
