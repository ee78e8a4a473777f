/*
 * Plain stand-in for the YouTube player library's view, with just the members the app calls. The
 * served versions of the library lack getPlayerUiController(), and no YouTube player can play
 * here. The view follows its owner's lifecycle: it becomes ready when the owner starts and then
 * hands its player to the listeners and to getYouTubePlayerWhenReady callbacks, shows the id of the
 * video that loadVideo was given, and has a full-screen control that tells the full-screen
 * listeners. It plays nothing.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.ui.PlayerUiController;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout implements LifecycleObserver {

    private final List<YouTubePlayerListener> mListeners = new ArrayList<>();
    private final List<YouTubePlayerCallback> mPendingCallbacks = new ArrayList<>();
    private final List<YouTubePlayerFullScreenListener> mFullScreenListeners = new ArrayList<>();
    private final LinearLayout mControls;
    private final TextView mVideoText;
    private final Button mFullScreenButton;
    private final Player mPlayer = new Player();
    private boolean mReady = false;
    private boolean mFullScreen = false;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mControls = new LinearLayout(context);
        mControls.setOrientation(LinearLayout.VERTICAL);
        mControls.setGravity(Gravity.CENTER);
        mVideoText = new TextView(context);
        mVideoText.setTextColor(Color.WHITE);
        mVideoText.setText("No video");
        mFullScreenButton = new Button(context);
        mFullScreenButton.setText("Full screen");
        mFullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFullScreen) {
                    exitFullScreen();
                } else {
                    enterFullScreen();
                }
            }
        });
        mControls.addView(mVideoText);
        mControls.addView(mFullScreenButton);
        addView(mControls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public PlayerUiController getPlayerUiController() {
        return mUiController;
    }

    public boolean addYouTubePlayerListener(YouTubePlayerListener listener) {
        return mPlayer.addListener(listener);
    }

    public boolean addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        return !mFullScreenListeners.contains(listener) && mFullScreenListeners.add(listener);
    }

    /**
     * Calls back at once when the player is ready, else as soon as it becomes ready.
     */
    public void getYouTubePlayerWhenReady(YouTubePlayerCallback callback) {
        if (mReady) {
            callback.onYouTubePlayer(mPlayer);
        } else {
            mPendingCallbacks.add(callback);
        }
    }

    public void enterFullScreen() {
        // Unlike the library, which returns early when already full screen and resizes the view to
        // fill its parent, this stub only sets the flag and the button text, and it tells every
        // full-screen listener again on each call.
        mFullScreen = true;
        mFullScreenButton.setText("Exit full screen");
        for (YouTubePlayerFullScreenListener listener : new ArrayList<>(mFullScreenListeners)) {
            listener.onYouTubePlayerEnterFullScreen();
        }
    }

    public void exitFullScreen() {
        mFullScreen = false;
        mFullScreenButton.setText("Full screen");
        for (YouTubePlayerFullScreenListener listener : new ArrayList<>(mFullScreenListeners)) {
            listener.onYouTubePlayerExitFullScreen();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart() {
        if (mReady) {
            return;
        }
        mReady = true;
        for (YouTubePlayerListener listener : new ArrayList<>(mListeners)) {
            listener.onReady(mPlayer);
        }
        for (YouTubePlayerCallback callback : new ArrayList<>(mPendingCallbacks)) {
            callback.onYouTubePlayer(mPlayer);
        }
        mPendingCallbacks.clear();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop() {
        for (YouTubePlayerListener listener : new ArrayList<>(mListeners)) {
            // The library pauses its player on stop; this stub has nothing to pause and only
            // reports PAUSED to each listener.
            listener.onStateChange(mPlayer, PlayerConstants.PlayerState.PAUSED);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void release() {
        mReady = false;
        mListeners.clear();
        mPendingCallbacks.clear();
        mFullScreenListeners.clear();
    }

    private final PlayerUiController mUiController = new PlayerUiController() {
        @Override
        public PlayerUiController showUi(boolean show) {
            mControls.setVisibility(show ? VISIBLE : GONE);
            return this;
        }

        @Override
        public PlayerUiController showYouTubeButton(boolean show) {
            return this;
        }

        @Override
        public PlayerUiController showFullscreenButton(boolean show) {
            mFullScreenButton.setVisibility(show ? VISIBLE : GONE);
            return this;
        }
    };

    private class Player implements YouTubePlayer {

        @Override
        public void loadVideo(String videoId, float startSeconds) {
            // startSeconds is ignored and nothing plays: where the library loads the video and
            // reports its id and states as playback goes, this stub shows the id and at once
            // reports it with PLAYING.
            mVideoText.setText("Video " + videoId);
            for (YouTubePlayerListener listener : new ArrayList<>(mListeners)) {
                listener.onVideoId(this, videoId);
                listener.onStateChange(this, PlayerConstants.PlayerState.PLAYING);
            }
        }

        @Override
        public boolean addListener(YouTubePlayerListener listener) {
            return !mListeners.contains(listener) && mListeners.add(listener);
        }
    }
}
