/*
 * Runs the send button's action against the view model, activity and outer nav controller captured
 * at construction. With a connection, it hands the current selection to MainActivity.writeData and
 * then asks ShowInterAd for an interstitial. Without one, it only navigates to the connect graph.
 */
package com.welroto.easy.file.presentation.screen;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import com.welroto.easy.file.MainActivity;
import com.welroto.easy.file.ad.admob.ShowInterAd;
import com.welroto.easy.file.utils.NavigateIfNotCurrentKt;
import com.welroto.easy.file.viewModel.MediaViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click action that uses the current connection state to choose between the ad flow and the
 * connect screen.
 */
public final class SendSelectionAction implements Function0 {
    public final MediaViewModel mediaViewModel;
    public final MainActivity activity;
    public final MutableState selectedItems;
    public final NavHostController navController;

    public SendSelectionAction(MediaViewModel mediaViewModel, MainActivity activity, MutableState selectedItems, NavHostController navController) {
        this.mediaViewModel = mediaViewModel;
        this.activity = activity;
        this.selectedItems = selectedItems;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {

        final Boolean isConnected = this.mediaViewModel.getConnectionState().getValue();
        // Only true goes ahead here; false goes to the connect route.
        if (isConnected == true) {

            // The raw MutableState is cast to List, so a non-List value would throw
            // ClassCastException here.
            final List selectedFiles = (List) this.selectedItems.getValue();
            // The selection is saved before the interstitial is requested, so saving does not
            // depend on the ad path.
            this.activity.writeData(selectedFiles);
            // The completion callback does nothing, so nothing waits on whether the ad shows.
            ShowInterAd.INSTANCE.showInterstitial(this.activity, () -> Unit.INSTANCE);
        } else {

            final String navigationDestination = "ConnectGraphRoutes";
            // With no connection, nothing is saved and no ad is shown.
            NavigateIfNotCurrentKt.navigateIfNotCurrent(this.navController, navigationDestination);
        }
        // Function0 must return a value; Unit.INSTANCE lets Kotlin callers treat this as () ->
        // Unit.
        return Unit.INSTANCE;
    }
}
