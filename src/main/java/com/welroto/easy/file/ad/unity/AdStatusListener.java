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
        // Any exception from mapping or writing preferences is dropped, so a failed write ends the
        // call quietly.
        try {
            AdModel adModel = null;
            if (error == null && data != null) {
                adModel = data.toObject(AdModel.class);
            }
            // A missing document or an error turns every ad off: ads are reset, and both
            // adm_status and hi_status are set false in separate asynchronous edits.
            if (adModel == null) {
                viewModel.resetAds();
                PrefUtilsKt.getPrefs(activity)
                        .edit()
                        .putBoolean("adm_status", false)
                        .apply();
                PrefUtilsKt.getPrefs(activity)
                        .edit()
                        .putBoolean("hi_status", false)
                        .apply();
            } else {
                // The AdMob fields keep their names; the Unity ones (un_*) are read as hi_status,
                // hu_inter and hu_banner. A null id removes the pref, so its reader's default applies.
                PrefUtilsKt.getPrefs(activity)
                        .edit()
                        .putBoolean("adm_status", Boolean.TRUE.equals(adModel.getAdm_status()))
                        .putString("adm_open", adModel.getAdm_open())
                        .putString("adm_inter", adModel.getAdm_inter())
                        .putString("adm_banner", adModel.getAdm_banner())
                        .putString("adm_native", adModel.getAdm_native())
                        .putBoolean("hi_status", Boolean.TRUE.equals(adModel.getUn_status()))
                        .putString("hu_inter", adModel.getUn_inter())
                        .putString("hu_banner", adModel.getUn_banner())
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
