package com.welroto.easy.file.presentation.screen.play;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes ControlOverlay with the captured arguments when its scope
 * recomposes.
 */
public final class ControlOverlayContent implements Function2 {
    public final int $$changedFlags;
    public final boolean $isPlaying;
    public final boolean $isVisible;
    public final float $playbackSpeed;
    public final long $positionMs;
    public final Function0<Unit> $onPlayPause;
    public final Function0<Unit> $onPrevious;
    public final Function0<Unit> $onNext;
    public final Function0<Unit> $onReplay;
    public final Function1<? super Long, Unit> $onSeek;
    public final String title;

    /**
     * Arguments are forwarded in this exact order. After onPlayPause come previous, next, replay
     * and seek. The final int is the caller's changed mask.
     */
    public ControlOverlayContent(String title, boolean isPlaying, boolean isVisible, long positionMs, float playbackSpeed, Function0<Unit> onPlayPause, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function1<? super Long, Unit> function1, int i) {
        this.title = title;
        this.$isPlaying = isPlaying;
        this.$isVisible = isVisible;
        this.$positionMs = positionMs;
        this.$playbackSpeed = playbackSpeed;
        this.$onPlayPause = onPlayPause;
        this.$onPrevious = function0;
        this.$onNext = function02;
        this.$onReplay = function03;
        this.$onSeek = function1;
        this.$$changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // OR-ing 1 sets the lowest bit and keeps the caller's other bits before updateChangedFlags
        // adjusts them. For example, a captured mask of 0b0110 becomes 0b0111.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags | 1);

        ControlOverlayKt.ControlOverlay(this.title, this.$isPlaying, this.$isVisible, this.$positionMs, this.$playbackSpeed, this.$onPlayPause, this.$onPrevious, this.$onNext, this.$onReplay, this.$onSeek, composer, $dirty);
        return Unit.INSTANCE;
    }

}
