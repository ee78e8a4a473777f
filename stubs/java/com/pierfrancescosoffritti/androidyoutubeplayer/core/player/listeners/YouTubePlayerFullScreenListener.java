/*
 * Part of the plain stand-in for the YouTube player library (see views/YouTubePlayerView): the
 * served versions lack what the app calls, and no YouTube player can play here.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

public interface YouTubePlayerFullScreenListener {

    void onYouTubePlayerEnterFullScreen();

    void onYouTubePlayerExitFullScreen();
}
