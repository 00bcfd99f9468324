/*
 * Captures arguments for one of three composables and replays them on invoke: variant 0 draws
 * ApkFileItemKt.ApkFileItem, variant 1 ImageFileItemKt.ImageFileItem, and any other value
 * ControlButtonsKt.ControlButtons. The item and extra fields are typed Object so both argument
 * shapes fit, and invoke casts them back according to variant, so variant must match the
 * constructor that filled them.
 */
package com.welroto.easy.file.presentation.component;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.welroto.easy.file.model.FileModel;
import com.welroto.easy.file.presentation.screen.play.ControlButtonsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FileItemLambda
implements Function2 {
    /**
     * Chooses the branch in invoke; the first constructor takes it from the caller, the second
     * always sets 2.
     */
    public final int variant;
    public final Object item;
    public final boolean flag;
    public final Object extra;
    public final Function0 action;

    /**
     * For the file-row shape only 0 or 1 keep the casts in invoke consistent, since any other
     * variant would treat the stored FileModel and Context as Function0 and throw
     * ClassCastException.
     */
    public FileItemLambda(FileModel fileModel, boolean flag, Context context, Function0 action, int changed, int variant) {
        this.variant = variant;
        this.item = fileModel;
        this.flag = flag;
        this.extra = context;
        this.action = action;
    }

    /**
     * For the control-button shape item and extra hold the second and third callbacks, and variant
     * 2 sends invoke past the switch to ControlButtons.
     */
    public FileItemLambda(boolean flag, Function0 action, Function0 item, Function0 extra, int changed) {
        this.variant = 2;
        this.flag = flag;
        this.action = action;
        this.item = item;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer)rawComposer;
                int n = RecomposeScopeImplKt.updateChangedFlags(1);
                ApkFileItemKt.ApkFileItem((FileModel)this.item, this.flag, (Context)this.extra, this.action, composer, n);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)rawComposer;
                int n = RecomposeScopeImplKt.updateChangedFlags(1);
                FileModel fileModel = (FileModel)this.item;
                boolean flag = this.flag;
                Context context = (Context)this.extra;
                ImageFileItemKt.ImageFileItem(fileModel, flag, context, this.action, composer, n);
                return Unit.INSTANCE;
            }
            // Values other than 0 and 1 leave the switch and reach the ControlButtons call below.
            default: 
        }
        Composer composer = (Composer)rawComposer;
        int n = RecomposeScopeImplKt.updateChangedFlags(1);
        boolean flag = this.flag;
        Function0 action = this.action;
        Function0 item = (Function0)this.item;
        ControlButtonsKt.ControlButtons(flag, action, item, (Function0)this.extra, composer, n);
        return Unit.INSTANCE;
    }
}
