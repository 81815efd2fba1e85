package com.jalnoren.config;

/**
 * Keys of the app's server config items.
 */
public class ConfigKeys {
    public static final String MUSIC_CONFIG_GROUP = "matrix_Music_Config";
    public static final String FIREBASE_TRACK = "matrix_Firebase_Track";
}
