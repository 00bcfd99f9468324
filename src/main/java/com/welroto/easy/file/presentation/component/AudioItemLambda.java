/*
 * Holds the arguments of one AudioItem call and, when invoked with a Composer, calls
 * AudioItemKt.AudioItem again with those same captured values so the item can be recomposed
 * without its caller. All fields are final and set once in the constructor, so every invoke passes
 * the same references.
 */
package com.welroto.easy.file.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.welroto.easy.file.model.FileModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AudioItemLambda
implements Function2 {
    public final FileModel fileModel;
    public final boolean flag;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final int changed;

    public AudioItemLambda(FileModel fileModel, boolean flag, Function0 primaryAction, Function0 secondaryAction, int changed) {
        this.fileModel = fileModel;
        this.flag = flag;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer)rawComposer;
        // ORing in 1 sets the lowest bit of the stored flags before updateChangedFlags adjusts
        // them; for example a stored 0 becomes 1 and a stored 6 becomes 7.
        int n = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 primaryAction = this.primaryAction;
        Function0 secondaryAction = this.secondaryAction;
        AudioItemKt.AudioItem(this.fileModel, this.flag, primaryAction, secondaryAction, composer, n);
        return Unit.INSTANCE;
    }
}
