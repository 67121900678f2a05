/*
 * Keeps one MediaPlayer behind a lazily created singleton that holds the application context, and
 * plays asset files through it. Each play call first stops and releases the previous player, then
 * builds a new one from the asset's file descriptor, so only one sound plays at a time. Stop
 * releases the player and sets the field back to null.
 */
package app.base.common.core;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * One player for the whole app that plays sounds from the app's assets.
 */
public final class AudioPlayer {

    private static AudioPlayer instance;

    private final Context context;

    private MediaPlayer player;

    private AudioPlayer(Context context) {
        // The application context is kept rather than the caller's, so the long-lived singleton
        // does not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized AudioPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new AudioPlayer(context);
        }
        return instance;
    }

    /**
     * Plays the asset from its start, in place of anything playing before.
     */
    public void play(String assetName, boolean loop) {
        stop();
        // Closing the descriptor when the block ends is fine, because setDataSource has already
        // taken the data by then.
        try (AssetFileDescriptor fd = context.getAssets().openFd(assetName)) {
            player = new MediaPlayer();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.setLooping(loop);
            player.prepare();
            player.start();
        } catch (IOException e) {
            // If openFd fails, the player is already null from stop. If a later step fails, the
            // half-built player is released, so the field never keeps an unprepared player.
            Log.e("AudioPlayer", "cannot play " + assetName, e);
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
