package themed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.welroto.easy.file.ComposableSingletonsMainActivityKtKt;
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
        Function2 contentLambda = ComposableSingletonsMainActivityKtKt.lambda;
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
        Function2 contentLambda = ComposableSingletonsMainActivityKtKt.lambda;
        ThemeKt.AppTheme(this.darkTheme, this.dynamicColor, contentLambda, $composer, i, 0);
        return Unit.INSTANCE;
    }
}
