/*
 * One class serves three composables: the app bottom sheet, the file bottom sheet and the seeker
 * thumb. Each constructor fixes variant and places its arguments into the generic flag, model,
 * handler, action and extra fields. invoke then casts those fields back to the types its target
 * expects and calls it with the Composer and changed | 1. The field-to-parameter mapping differs
 * per variant, so a field means something different in each case.
 */
package com.welroto.easy.file.presentation.sheet;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.welroto.easy.file.model.FileModel;
import com.welroto.easy.file.model.InstallApkModel;
import com.welroto.easy.file.seeker.DefaultSeekerColor;
import com.welroto.easy.file.seeker.DefaultSeekerDimensions;
import com.welroto.easy.file.seeker.SeekerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SheetContentLambda implements Function2 {
    // 0 restarts the app sheet, 1 the file sheet, anything else the seeker thumb.
    public final int variant;
    public final boolean flag;
    public final Object model;

    public final Object handler;

    public final Function0 action;
    public final Object extra;
    public final int changed;

    /**
     * Seeker thumb constructor: variant 2 reaches the default branch, where model is cast to
     * DefaultSeekerDimensions, extra to DefaultSeekerColor and handler to
     * MutableInteractionSource.
     */
    public SheetContentLambda(Function0 action, DefaultSeekerDimensions model, DefaultSeekerColor extra, boolean flag, MutableInteractionSource handler, int changed) {
        this.variant = 2;
        this.action = action;
        this.model = model;
        this.extra = extra;
        this.flag = flag;
        this.handler = handler;
        this.changed = changed;
    }

    /**
     * File sheet constructor: handler and extra both hold Function1 callbacks and go to
     * FileBottomSheet third and fourth, with action last.
     */
    public SheetContentLambda(boolean flag, FileModel model, Function1 handler, Function1 extra, Function0 action, int changed) {
        this.variant = 1;
        this.flag = flag;
        this.model = model;
        this.handler = handler;
        this.extra = extra;
        this.action = action;
        this.changed = changed;
    }

    /**
     * App sheet constructor: unlike the file sheet, extra here is a Function0 and action is passed
     * third, before handler.
     */
    public SheetContentLambda(boolean flag, InstallApkModel model, Function0 action, Function1 handler, Function0 extra, int changed) {
        this.variant = 0;
        this.flag = flag;
        this.model = model;
        this.action = action;
        this.handler = handler;
        this.extra = extra;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The fields are final and set only by the constructors, so the casts in each branch match
        // the types that the constructor which chose that variant accepted.
        switch (this.variant) {
            case 0:
                ((Integer) flags).intValue();
                AppBottomSheetKt.AppBottomSheet(this.flag, (InstallApkModel) this.model, this.action, (Function1) this.handler, (Function0) this.extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) flags).intValue();
                FileBottomSheetKt.FileBottomSheet(this.flag, (FileModel) this.model, (Function1) this.handler, (Function1) this.extra, this.action, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) flags).intValue();
                SeekerKt.SeekerThumb(this.action, (DefaultSeekerDimensions) this.model, (DefaultSeekerColor) this.extra, this.flag, (MutableInteractionSource) this.handler, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
