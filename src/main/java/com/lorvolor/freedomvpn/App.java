package com.lorvolor.freedomvpn;

import android.app.Application;

/**
 * Both flags are static, so they last for the whole process and are shared by every screen.
 */
public class App extends Application {

    /** Set by the purchase listeners once a subscription is bought. */
    public static boolean isPremium;
    /** Lets the connect button connect without offering the ad or subscription choice. */
    public static boolean sessionStarted;
}
