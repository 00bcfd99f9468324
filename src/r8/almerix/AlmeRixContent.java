package almerix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.compose.internal.NavComposeUtils_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls NavComposeUtils_androidKt.a again with the enabled flag and content
 * captured at construction.
 */
public final class AlmeRixContent implements Function2 {
    public final boolean enabled;
    public final Function2 content;

    public AlmeRixContent(boolean enabled, Function2 content, int i) {
        this.enabled = enabled;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Passes 1 (the force bit) with no other change bits set.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        NavComposeUtils_androidKt.a(this.enabled, this.content, composer, changed);
        return Unit.INSTANCE;
    }
}
