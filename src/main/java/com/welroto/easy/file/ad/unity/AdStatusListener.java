package com.welroto.easy.file.ad.unity;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.welroto.easy.file.MainActivity;
import com.welroto.easy.file.utils.PrefUtilsKt;

public final class AdStatusListener implements EventListener {
    public final AdViewModel viewModel;

    public final MainActivity activity;

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException error) {
        DocumentSnapshot data = (DocumentSnapshot) value;
        if (error != null) {
            return;
        }
        // Any exception from mapping or writing preferences is dropped, so a failed write ends the
        // call quietly.
        try {
            AdModel adModel = null;
            if (data != null) {
                adModel = data.toObject(AdModel.class);
            }
            // Only a mapped AdModel triggers this. Its contents are not read: ads are reset, and
            // both adm_status and hi_status are set false in separate asynchronous edits.
            if (adModel != null) {
                viewModel.resetAds();
                PrefUtilsKt.getPrefs(activity)
                        .edit()
                        .putBoolean("adm_status", false)
                        .apply();
                PrefUtilsKt.getPrefs(activity)
                        .edit()
                        .putBoolean("hi_status", false)
                        .apply();
            }
        } catch (Exception ignored) {
        }
    }

    public AdStatusListener(AdViewModel viewModel, MainActivity activity) {
        super();
        this.viewModel = viewModel;
        this.activity = activity;
    }
}
