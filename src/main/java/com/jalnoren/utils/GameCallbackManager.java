/*
 * A static relay from plug-ins to the game. Every callback is logged under the Interstitial tag,
 * then passed on only if a listener is set.
 */
package com.jalnoren.utils;

/**
 * Delivers the plug-ins' callbacks to the one listener that the game sets.
 */
public class GameCallbackManager {

    public interface Listener {
        /**
         * key and value are null for a callback that carries no value.
         */
        void onGameCallback(String name, String key, String value);
    }

    /**
     * Only one listener is kept; setting another replaces it, and null stops delivery.
     */
    private static Listener listener;

    public static void setListener(Listener gameListener) {
        listener = gameListener;
    }

    public static void gameCallback(String name) {
        // A value-less callback named "close" logs as "gameCallback close null=null".
        gameCallback(name, null, null);
    }

    public static void gameCallback(String name, String key, String value) {
        LogUtil.inter("gameCallback " + name + " " + key + "=" + value);
        // With no listener the callback is logged and dropped.
        if (listener != null) listener.onGameCallback(name, key, value);
    }
}
