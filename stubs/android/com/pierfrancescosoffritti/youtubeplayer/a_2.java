package com.pierfrancescosoffritti.youtubeplayer;

/**
 * Stand-in for the YouTube player's listener (not served here): a() when the player is ready.
 */
public interface a_2 {
    void a();
}
