/*
 * Dialog button handler that opens the system app-details settings screen for this app. It uses
 * the held activity both to read the package name and to start the intent.
 */
package com.welroto.easy.file;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class OpenSettingsListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        Intent intent = new Intent(
                "android.settings.APPLICATION_DETAILS_SETTINGS"
        );

        // The package: scheme URI tells the settings screen which app's details to show.
        intent.setData(Uri.fromParts(
                "package", activity.getPackageName(), null)
        );

        activity.startActivity(intent);
    }

    public OpenSettingsListener(MainActivity mainactivity) {
        super();
        this.activity = mainactivity;
    }
}
