/*
 * Part of the plain stand-in for the YouTube player library (see views/YouTubePlayerView): the
 * served versions lack what the app calls, and no YouTube player can play here.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

public interface YouTubePlayer {

    void loadVideo(String videoId, float startSeconds);

    boolean addListener(YouTubePlayerListener listener);
}
