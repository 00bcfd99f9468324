/*
 * Wraps an ExoPlayer skip as a no-argument action: id 0 calls seekBack and any other id calls
 * seekForward. Both use the player's own seek increments, so this class sets no step size.
 */
package com.welroto.easy.file.presentation.screen.play;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SeekPlayerAction implements Function0 {
    public final int $$parentRegistryId;
    public final ExoPlayer $player;

    public SeekPlayerAction(ExoPlayer exoPlayer, int id) {
        this.$$parentRegistryId = id;
        this.$player = exoPlayer;
    }

    @Override
    public final Object invoke() {
        switch (this.$$parentRegistryId) {
            case 0:
                this.$player.seekBack();
                return Unit.INSTANCE;
            default:
                this.$player.seekForward();
                return Unit.INSTANCE;
        }
    }
}
