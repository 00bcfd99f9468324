package nativead;

import android.app.Activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.welroto.easy.file.ad.unity.AdViewModel;
import com.welroto.easy.file.presentation.component.ad.ShowNativeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls ShowNative again with the size, view model and activity captured at
 * first composition.
 */
public final class ShowNativeAdContent implements Function2 {
    public final int width;
    public final int height;
    public final AdViewModel adViewModel;
    public final Activity activity;
    public final int changedFlags;

    public ShowNativeAdContent(final int width, final int height, final AdViewModel $adViewModel, final Activity $activity, final int changedFlags) {
        this.width = width;
        this.height = height;
        this.adViewModel = $adViewModel;
        this.activity = $activity;
        this.changedFlags = changedFlags;
    }


    @Override
    public final Object invoke(Object o, Object o2) {
        final Composer $composer = (Composer) o;
        ((Integer) o2).intValue();
        // OR-ing 1 sets the force bit and keeps the caller's other flag bits.
        final int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        ShowNativeKt.ShowNative(this.width, this.height, this.adViewModel, this.activity, $composer, changed);
        return Unit.INSTANCE;
    }
}
