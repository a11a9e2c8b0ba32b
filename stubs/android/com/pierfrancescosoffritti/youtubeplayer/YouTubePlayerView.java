package com.pierfrancescosoffritti.youtubeplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the YouTube player view (com.pierfrancescosoffritti, not served here). There is no
 * video service here: the view is ready at once and shows the id of the video it is cued with.
 * Members keep the short names that the app calls.
 */
public class YouTubePlayerView extends TextView {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Initialises the player, which is ready at once. */
    public void a(a_2 listener, boolean handleNetworkEvents) {
        listener.a();
    }

    /** Cues a video without playing it. */
    public void b(String videoId, float startSeconds) {
        setText(videoId);
    }

    /** Pauses; nothing plays here. */
    public void h() {
    }

    /** Releases the player; it holds nothing here. */
    public void f() {
    }
}
