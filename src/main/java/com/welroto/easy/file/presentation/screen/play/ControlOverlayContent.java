/*
 * Captures every argument of a ControlOverlay call so the same call can be replayed later as a
 * Function2 that receives a Composer. invoke passes the stored title, flags, position, duration
 * and five callbacks through unchanged. Replaying it therefore renders the overlay with exactly
 * the values captured at construction.
 */
package com.welroto.easy.file.presentation.screen.play;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ControlOverlayContent implements Function2 {
    /**
     * The caller's changed mask, kept so it can be passed back when the overlay is composed again.
     */
    public final int $$changedFlags;
    public final boolean $isPlaying;
    public final boolean $isVisible;
    public final float $duration;
    /**
     * The position is stored in milliseconds as a long, while the duration is stored as a float.
     */
    public final long $positionMs;
    public final Function0<Unit> $onBack;
    public final Function0<Unit> $onPlayPause;
    public final Function0<Unit> $onSeekBack;
    public final Function0<Unit> $onSeekForward;
    public final Function1<? super Long, Unit> $onSeek;
    public final String title;

    /**
     * Arguments are forwarded in ControlOverlay's order: back, play/pause, seek back, seek forward
     * and seek. The final int is the caller's changed mask.
     */
    public ControlOverlayContent(String title, boolean isPlaying, boolean isVisible, long positionMs, float duration, Function0<Unit> onBack, Function0<Unit> onPlayPause, Function0<Unit> onSeekBack, Function0<Unit> onSeekForward, Function1<? super Long, Unit> onSeek, int i) {
        this.title = title;
        this.$isPlaying = isPlaying;
        this.$isVisible = isVisible;
        this.$positionMs = positionMs;
        this.$duration = duration;
        this.$onBack = onBack;
        this.$onPlayPause = onPlayPause;
        this.$onSeekBack = onSeekBack;
        this.$onSeekForward = onSeekForward;
        this.$onSeek = onSeek;
        this.$$changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The low bit is ORed into the saved mask before it goes through updateChangedFlags; for
        // example, a saved mask of 6 becomes 7.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags | 1);

        // The Composer from the first argument is passed through, and the second invoke argument
        // is ignored.
        ControlOverlayKt.ControlOverlay(this.title, this.$isPlaying, this.$isVisible, this.$positionMs, this.$duration, this.$onBack, this.$onPlayPause, this.$onSeekBack, this.$onSeekForward, this.$onSeek, composer, $dirty);
        return Unit.INSTANCE;
    }

}
