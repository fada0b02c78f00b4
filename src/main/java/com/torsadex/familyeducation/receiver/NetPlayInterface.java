package com.torsadex.familyeducation.receiver;

import android.content.Context;

/**
 * A course player that follows the network: paused on mobile data, resumed on Wi-Fi.
 */
public interface NetPlayInterface {
    Context getContext();

    void play();

    void stop();

    /** Shows the player (0) or the mobile-data notice over it (5). */
    void switchPlayVisibility(int state);
}
