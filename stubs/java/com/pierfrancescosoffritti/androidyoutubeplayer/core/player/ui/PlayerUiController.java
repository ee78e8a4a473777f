/*
 * Part of the plain stand-in for the YouTube player library (see views/YouTubePlayerView): the
 * served versions lack what the app calls, and no YouTube player can play here.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.ui;

public interface PlayerUiController {

    PlayerUiController showUi(boolean show);

    /**
     * The stand-in has no button that opens the YouTube app, so this changes nothing.
     */
    PlayerUiController showYouTubeButton(boolean show);

    PlayerUiController showFullscreenButton(boolean show);
}
