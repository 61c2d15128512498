/*
 * Binds the settings layout: two parallel view sets (ArBtn, ArText, arImage, checkImageAr and
 * their En counterparts), a logo, chooseLangText, NextBtn, submitBtn and an included toolbar kept
 * as a nested ToolbarLayoutBinding. The inflate overloads create the root and pass it to bind.
 * bind requires all thirteen children and throws, naming the first missing one.
 */
package com.talronia.rawaya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronia.rawaya.R;

/**
 * Every public field is final and set once in the private constructor, so a binding cannot be
 * repointed at other views after creation.
 */
public final class ActivitySettingBinding implements ViewBinding {
    public final RelativeLayout ArBtn;
    public final TextView ArText;
    public final RelativeLayout EnBtn;
    public final TextView EnText;
    public final TextView NextBtn;
    public final ImageView arImage;
    public final ImageView checkImageAr;
    public final ImageView checkImageEn;
    public final TextView chooseLangText;
    public final ImageView enImage;
    public final ImageView logo;
    private final ConstraintLayout rootView;
    public final TextView submitBtn;
    /**
     * Typed as the nested binding built from the toolbar view, not as the view itself.
     */
    public final ToolbarLayoutBinding toolbar;

    /**
     * Private so that instances come only from bind, which has already checked every child
     * argument for null.
     */
    private ActivitySettingBinding(ConstraintLayout rootView, RelativeLayout ArBtn, TextView ArText, RelativeLayout EnBtn, TextView EnText, TextView NextBtn, ImageView arImage, ImageView checkImageAr, ImageView checkImageEn, TextView chooseLangText, ImageView enImage, ImageView logo, TextView submitBtn, ToolbarLayoutBinding toolbar) {
        this.rootView = rootView;
        this.ArBtn = ArBtn;
        this.ArText = ArText;
        this.EnBtn = EnBtn;
        this.EnText = EnText;
        this.NextBtn = NextBtn;
        this.arImage = arImage;
        this.checkImageAr = checkImageAr;
        this.checkImageEn = checkImageEn;
        this.chooseLangText = chooseLangText;
        this.enImage = enImage;
        this.logo = logo;
        this.submitBtn = submitBtn;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated with attachToRoot false and added by addView only when asked, so bind
     * always sees the root itself; attachToParent true needs a non-null parent, or addView throws
     * NullPointerException.
     */
    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySettingBinding bind(View rootView) {
        // Lookups run in a fixed order and id is set just before each one, so the exception names
        // the first missing view. For example, if ArBtn through checkImageAr are found but
        // checkImageEn is absent, id is still R.id.checkImageEn when the nesting unwinds.
        int id = R.id.ArBtn;
        RelativeLayout ArBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.ArBtn);
        if (ArBtn != null) {
            id = R.id.ArText;
            TextView ArText = (TextView) ViewBindings.findChildViewById(rootView, R.id.ArText);
            if (ArText != null) {
                id = R.id.EnBtn;
                RelativeLayout EnBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.EnBtn);
                if (EnBtn != null) {
                    id = R.id.EnText;
                    TextView EnText = (TextView) ViewBindings.findChildViewById(rootView, R.id.EnText);
                    if (EnText != null) {
                        id = R.id.NextBtn;
                        TextView NextBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.NextBtn);
                        if (NextBtn != null) {
                            id = R.id.arImage;
                            ImageView arImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.arImage);
                            if (arImage != null) {
                                id = R.id.checkImageAr;
                                ImageView checkImageAr = (ImageView) ViewBindings.findChildViewById(rootView, R.id.checkImageAr);
                                if (checkImageAr != null) {
                                    id = R.id.checkImageEn;
                                    ImageView checkImageEn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.checkImageEn);
                                    if (checkImageEn != null) {
                                        id = R.id.chooseLangText;
                                        TextView chooseLangText = (TextView) ViewBindings.findChildViewById(rootView, R.id.chooseLangText);
                                        if (chooseLangText != null) {
                                            id = R.id.enImage;
                                            ImageView enImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.enImage);
                                            if (enImage != null) {
                                                id = R.id.logo;
                                                ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.logo);
                                                if (logo != null) {
                                                    id = R.id.submitBtn;
                                                    TextView submitBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.submitBtn);
                                                    if (submitBtn != null) {
                                                        id = R.id.toolbar;
                                                        // The toolbar is fetched as a plain View with no
                                                        // cast, because it is handed to
                                                        // ToolbarLayoutBinding.bind rather than stored
                                                        // directly.
                                                        View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                        if (toolbar != null) {
                                                            // The nested binding is created last, only after
                                                            // every other child has been found, and the root is
                                                            // cast to ConstraintLayout only at this point.
                                                            return new ActivitySettingBinding((ConstraintLayout) rootView, ArBtn, ArText, EnBtn, EnText, NextBtn, arImage, checkImageAr, checkImageEn, chooseLangText, enImage, logo, submitBtn, ToolbarLayoutBinding.bind(toolbar));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returns null; getResourceName turns the ID left in id into a
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
