/*
 * Bundles three no-argument actions, chosen by the id passed in. Ids 0 and 1 close a dialog by
 * setting its Boolean state to false and clearing a String state to null. Any other id asks a
 * MediaViewModel to refresh its APK list from a Context. The two Object fields change meaning with
 * the id, so the caller must pass arguments in the order that branch casts them.
 */
package com.welroto.easy.file.presentation.screen.bottom;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.welroto.easy.file.viewModel.MediaViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissDialogAction implements Function0 {
    public final int $$parentRegistryId;
    /**
     * For ids 0 and 1 this is the String state to clear; for other ids it is the Context.
     */
    public final Object $mediaViewModel;
    /**
     * For ids 0 and 1 this is the Boolean dialog state; for other ids it is the MediaViewModel.
     */
    public final Object $showDialogState;

    public DismissDialogAction(int id, Object showDialogState, Object mediaViewModel) {
        this.$$parentRegistryId = id;
        this.$showDialogState = showDialogState;
        this.$mediaViewModel = mediaViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.$$parentRegistryId) {
            case 0:
                MutableState<Boolean> mutableState = (MutableState<Boolean>) this.$showDialogState;
                mutableState.setValue(Boolean.FALSE);
                ((MutableState<String>) this.$mediaViewModel).setValue(null);
                return Unit.INSTANCE;
            case 1:
                MutableState<Boolean> mutableState2 = (MutableState<Boolean>) this.$showDialogState;
                mutableState2.setValue(Boolean.FALSE);
                ((MutableState<String>) this.$mediaViewModel).setValue(null);
                return Unit.INSTANCE;
            default:
                // Here the fields are read the other way round: the first holds the view model and
                // the second the Context. Passing them in the wrong order throws
                // ClassCastException.
                MediaViewModel viewModel = (MediaViewModel) this.$showDialogState;
                Context context = (Context) this.$mediaViewModel;
                viewModel.updateApkList(context);
                return Unit.INSTANCE;
        }
    }

}
