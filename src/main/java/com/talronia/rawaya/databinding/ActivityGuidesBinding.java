/*
 * Binds the guides layout: a ViewPager2 plus back, done, next and skip TextViews under a
 * ConstraintLayout root. The inflate overloads create the view and hand it to bind. bind finds
 * each child by ID and builds the binding only when all five exist; otherwise it throws, naming
 * the first one missing.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talronia.rawaya.R;

public final class ActivityGuidesBinding implements ViewBinding {
    public final TextView backBtn;
    public final TextView doneBtn;
    public final TextView nextBtn;
    private final ConstraintLayout rootView;
    public final TextView skipBtn;
    public final ViewPager2 viewPager2;

    private ActivityGuidesBinding(ConstraintLayout rootView, TextView backBtn, TextView doneBtn, TextView nextBtn, TextView skipBtn, ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.doneBtn = doneBtn;
        this.nextBtn = nextBtn;
        this.skipBtn = skipBtn;
        this.viewPager2 = viewPager2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityGuidesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always uses attachToRoot false and the root is added by addView only when asked,
     * so bind receives the root view itself in both cases; attachToParent true with a null parent
     * throws NullPointerException.
     */
    public static ActivityGuidesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_guides, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityGuidesBinding bind(View rootView) {
        // id is set just before each lookup, so when one returns null the error names that view;
        // for example, if backBtn and doneBtn are found but nextBtn is not, id is R.id.nextBtn
        // when the nesting unwinds.
        int id = R.id.backBtn;
        TextView backBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.backBtn);
        if (backBtn != null) {
            id = R.id.doneBtn;
            TextView doneBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.doneBtn);
            if (doneBtn != null) {
                id = R.id.nextBtn;
                TextView nextBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.nextBtn);
                if (nextBtn != null) {
                    id = R.id.skipBtn;
                    TextView skipBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.skipBtn);
                    if (skipBtn != null) {
                        id = R.id.viewPager2;
                        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.viewPager2);
                        if (viewPager2 != null) {
                            // The root is cast only after every child is found, so a missing child
                            // is reported before a wrong root type would raise ClassCastException.
                            return new ActivityGuidesBinding((ConstraintLayout) rootView, backBtn, doneBtn, nextBtn, skipBtn, viewPager2);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
