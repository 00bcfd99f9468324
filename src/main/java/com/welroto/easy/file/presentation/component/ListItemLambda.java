/*
 * Replays either a history row or a search row with captured arguments. The first constructor sets
 * variant 0 and stores a MediaFileEntity and a Float, which invoke sends to
 * HistoryItemKt.HistoryItem; the second sets variant 1 and stores a FileModel and a second
 * callback for SearchItemKt.SearchItem. item and extra are Object slots shared by both shapes and
 * cast back in invoke.
 */
package com.welroto.easy.file.presentation.component;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.welroto.easy.file.data.MediaFileEntity;
import com.welroto.easy.file.model.FileModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListItemLambda
implements Function2 {
    public final Object item;
    public final Object extra;
    public final Function0 action;
    public final Context context;
    public final int variant;

    /**
     * progress is kept in extra and cast back to Float for HistoryItem.
     */
    public ListItemLambda(Context context, MediaFileEntity mediaFileEntity, Float progress, Function0 action, int changed) {
        this.variant = 0;
        this.context = context;
        this.item = mediaFileEntity;
        this.extra = progress;
        this.action = action;
    }

    /**
     * Here extra holds a Function0, which SearchItem receives after action.
     */
    public ListItemLambda(Context context, FileModel fileModel, Function0 action, Function0 extra, int changed) {
        this.variant = 1;
        this.context = context;
        this.item = fileModel;
        this.action = action;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.variant) {
            // Any variant except 0 takes this branch; only the second constructor stores the
            // FileModel and Function0 these casts expect.
            default: {
                Composer composer = (Composer)rawComposer;
                int n = RecomposeScopeImplKt.updateChangedFlags(1);
                Context context = this.context;
                Function0 action = this.action;
                Function0 extra = (Function0)this.extra;
                SearchItemKt.SearchItem(context, (FileModel)this.item, action, extra, composer, n);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        Composer composer = (Composer)rawComposer;
        int n = RecomposeScopeImplKt.updateChangedFlags(1);
        HistoryItemKt.HistoryItem(this.context, (MediaFileEntity)this.item, (Float)this.extra, this.action, composer, n);
        return Unit.INSTANCE;
    }
}
