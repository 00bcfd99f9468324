/*
 * Replays one of five list-row composables with captured arguments, chosen by variant: 0
 * ContactsItem, 1 DocFileItem, 2 UnknownFileItem, 3 ZipFileItem, and anything else ApkInstallItem.
 * The single constructor stores item, flag and extra as given, so the caller must pass types
 * matching the variant: a FileModel and a Function0 for 0 to 3, an InstallApkModel and a Modifier
 * otherwise.
 */
package com.welroto.easy.file.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.welroto.easy.file.model.FileModel;
import com.welroto.easy.file.model.InstallApkModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FileListItemLambda
implements Function2 {
    public final Object item;
    public final boolean flag;
    public final Object extra;
    public final int variant;

    /**
     * No type checks happen here; a mismatch between variant and the stored objects only shows up
     * as a ClassCastException when invoke runs.
     */
    public FileListItemLambda(Object item, boolean flag, Object extra, int changed, int variant) {
        this.variant = variant;
        this.item = item;
        this.flag = flag;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.variant) {
            // Java matches case labels before falling back to default, so this branch is taken
            // only for values outside 0 to 3, such as 7 or -1, even though it is written first.
            default: {
                Composer composer = (Composer)rawComposer;
                int n = RecomposeScopeImplKt.updateChangedFlags(1);
                ApkInstallItemKt.ApkInstallItem((InstallApkModel)this.item, this.flag, (Modifier)this.extra, composer, n);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer)rawComposer;
                int n = RecomposeScopeImplKt.updateChangedFlags(1);
                ZipFileItemKt.ZipFileItem((FileModel)this.item, this.flag, (Function0)this.extra, composer, n);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer)rawComposer;
                int n = RecomposeScopeImplKt.updateChangedFlags(1);
                UnknownFileItemKt.UnknownFileItem((FileModel)this.item, this.flag, (Function0)this.extra, composer, n);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)rawComposer;
                int n = RecomposeScopeImplKt.updateChangedFlags(1);
                DocFileItemKt.DocFileItem((FileModel)this.item, this.flag, (Function0)this.extra, composer, n);
                return Unit.INSTANCE;
            }
            // An empty label: variant 0 exits the switch and runs the ContactsItem call after it.
            case 0: 
        }
        Composer composer = (Composer)rawComposer;
        int n = RecomposeScopeImplKt.updateChangedFlags(1);
        boolean flag = this.flag;
        Function0 extra = (Function0)this.extra;
        ContactsItemKt.ContactsItem((FileModel)this.item, flag, extra, composer, n);
        return Unit.INSTANCE;
    }
}
