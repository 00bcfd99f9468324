/*
 * Captures the context, file, flag, media type and two actions of one VideoItem call and, on
 * invoke with a Composer, passes them back into VideoItemKt.VideoItem in the same order. All
 * fields are final and set once in the constructor, so each instance hands the same references to
 * VideoItem on every invoke.
 */
package com.welroto.easy.file.presentation.component;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.welroto.easy.file.model.FileModel;
import com.welroto.easy.file.utils.MediaType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VideoItemLambda
implements Function2 {
    public final Context context;
    public final FileModel fileModel;
    public final boolean flag;
    public final MediaType mediaType;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;

    public VideoItemLambda(Context context, FileModel fileModel, boolean flag, MediaType mediaType, Function0 primaryAction, Function0 secondaryAction, int changed) {
        this.context = context;
        this.fileModel = fileModel;
        this.flag = flag;
        this.mediaType = mediaType;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer)rawComposer;
        // The flag word starts from the fixed constant 3073, an odd value, so its lowest bit is
        // set before updateChangedFlags adjusts it.
        int n = RecomposeScopeImplKt.updateChangedFlags(3073);
        Context context = this.context;
        MediaType mediaType = this.mediaType;
        Function0 primaryAction = this.primaryAction;
        Function0 secondaryAction = this.secondaryAction;
        VideoItemKt.VideoItem(context, this.fileModel, this.flag, mediaType, primaryAction, secondaryAction, composer, n);
        return Unit.INSTANCE;
    }
}
