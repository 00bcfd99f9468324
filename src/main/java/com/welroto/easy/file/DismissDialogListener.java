/*
 * Dialog button handler that closes whichever dialog was clicked, whatever button index fired it.
 */
package com.welroto.easy.file;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        dialog.dismiss();
    }
}
