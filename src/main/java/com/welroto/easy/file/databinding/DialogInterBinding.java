/*
 * View binding for the dialog_inter layout, whose root is itself a ProgressBar; binding just casts
 * that root, and there are no child views to look up.
 */
package com.welroto.easy.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welroto.easy.file.R;

public final class DialogInterBinding implements ViewBinding {
    @NonNull
    private final ProgressBar rootView;

    private DialogInterBinding(@NonNull ProgressBar rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ProgressBar getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Follows the same order as the other inflate: it inflates detached, using parent only for
        // layout params, then calls addView when attachToParent is true, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_inter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInterBinding bind(@NonNull View rootView) {
        // A root that is not a ProgressBar throws ClassCastException here.
        return new DialogInterBinding((ProgressBar) rootView);
    }
}
