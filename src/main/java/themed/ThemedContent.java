package themed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.welroto.easy.file.ComposableSingletons$MainActivityKt;
import com.welroto.easy.file.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that runs AppTheme again with the captured darkTheme and dynamicColor values.
 */
public final class ThemedContent implements Function2 {
    public final boolean darkTheme;
    public final boolean dynamicColor;

    public ThemedContent(int i, boolean darkTheme, boolean dynamicColor) {
        ComposableLambdaImpl contentLambda = ComposableSingletons$MainActivityKt.contentLambda;
        this.darkTheme = darkTheme;
        this.dynamicColor = dynamicColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The changed flags are a fixed constant, not taken from any caller, so every restart
        // passes the same value to AppTheme.
        int i = RecomposeScopeImplKt.updateChangedFlags(391);
        ComposableLambdaImpl contentLambda = ComposableSingletons$MainActivityKt.contentLambda;
        ThemeKt.AppTheme(this.darkTheme, this.dynamicColor, $composer, i);
        return Unit.INSTANCE;
    }
}
