/*
 * Click handler for one InstallApkModel. When invoked, it either hands the model to the onOpen
 * callback or, if the items list is empty, sets showDialog to true and stores the model in
 * pendingModel.
 */
package com.welroto.easy.file.presentation.screen.tab;

import androidx.compose.runtime.MutableState;

import com.welroto.easy.file.model.InstallApkModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InstallApkClickAction implements Function0 {
    public final List items;
    public final Function1 onOpen;

    public final InstallApkModel model;
    public final MutableState showDialog;

    public final MutableState pendingModel;

    public InstallApkClickAction(List list, Function1 function1, InstallApkModel installApkModel, MutableState mutableState, MutableState mutableState2) {
        this.items = list;
        this.onOpen = function1;
        this.model = installApkModel;
        this.showDialog = mutableState;
        this.pendingModel = mutableState2;
    }

    @Override
    public final Object invoke() {
        // The list is checked at click time, not at construction, so items added to or removed
        // from the same list later change which branch runs.
        if (!this.items.isEmpty()) {
            this.onOpen.invoke(this.model);
        } else {
            this.showDialog.setValue(Boolean.TRUE);
            this.pendingModel.setValue(this.model);
        }
        return Unit.INSTANCE;
    }
}
