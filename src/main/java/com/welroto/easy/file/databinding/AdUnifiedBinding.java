/*
 * View binding for the ad_unified layout. inflate or bind produces an object holding the
 * NativeAdView root and its headline, body, call-to-action and icon children. The children are
 * looked up once by id, so callers can fill in a native ad without repeated findViewById calls.
 */
package com.welroto.easy.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.welroto.easy.file.R;

public final class AdUnifiedBinding implements ViewBinding {
    @NonNull
    private final NativeAdView rootView;

    @NonNull
    public final TextView adBody;

    @NonNull
    public final Button adCallToAction;

    @NonNull
    public final TextView adHeadline;

    @NonNull
    public final ImageView adIcon;

    private AdUnifiedBinding(@NonNull NativeAdView rootView, @NonNull TextView adBody, @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull ImageView adIcon) {
        this.rootView = rootView;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adIcon = adIcon;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdUnifiedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdUnifiedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false and adds the view itself afterwards, so parent still
        // supplies layout params while attaching depends only on the flag; a true flag with a null
        // parent throws NullPointerException.
        View root = inflater.inflate(R.layout.ad_unified, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdUnifiedBinding bind(@NonNull View rootView) {
        // The root must be a NativeAdView or the cast throws ClassCastException; the child lookups
        // are not checked, so a layout missing one of these ids leaves that field null.
        return new AdUnifiedBinding((NativeAdView) rootView,
                rootView.findViewById(R.id.ad_body),
                rootView.findViewById(R.id.ad_call_to_action),
                rootView.findViewById(R.id.ad_headline),
                rootView.findViewById(R.id.ad_icon));
    }
}
