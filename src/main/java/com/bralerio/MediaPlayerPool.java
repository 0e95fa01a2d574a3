/*
 * Plays longer music tracks through two MediaPlayer objects that move between an idle list and an
 * in-use list. playSound maps a button id to a raw resource, borrows an idle player, gives it the
 * resource's byte range and prepares it asynchronously; the prepared listener starts playback and
 * the completion listener resets the player and returns it to the idle list. When both players are
 * busy, a tap plays nothing.
 */
package com.bralerio;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.SparseIntArray;

import java.io.IOException;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This class is responsible of managing musics. The music is played by media player.
 */
public class MediaPlayerPool {
    private LinkedList<MediaPlayer> idlePlayers;
    private final CopyOnWriteArrayList<MediaPlayer> playersInUse;
    /**
     * The pool creates exactly this many players, so at most two tracks play at once.
     */
    private static final int MAX_STREAMS = 2;
    private final SparseIntArray buttonIdToSound = new SparseIntArray();
    private Activity context;

    @SuppressWarnings("WeakerAccess")
    MediaPlayerPool(Activity context) {
        this.context = context;
        this.idlePlayers = new LinkedList<>();
        playersInUse = new CopyOnWriteArrayList<>();

        for (int i = 0; i < MAX_STREAMS; i++) {
            idlePlayers.add(buildPlayer());
        }
        load();
    }

    private void load() {
        // Values are raw resource ids, not loaded sounds; a file is opened only when its button is
        // pressed.
        buttonIdToSound.put(R.id.music_1_1, R.raw.john_cena);
        buttonIdToSound.put(R.id.music_1_2, R.raw.xfiles);
        buttonIdToSound.put(R.id.music_2_1, R.raw.run);
        buttonIdToSound.put(R.id.music_2_2, R.raw.ussr_anthem);
        buttonIdToSound.put(R.id.music_3_1, R.raw.medieval);
        buttonIdToSound.put(R.id.music_3_2, R.raw.nyan_cat);
        buttonIdToSound.put(R.id.music_4_1, R.raw.brain_powa);
        buttonIdToSound.put(R.id.music_4_2, R.raw.rick_roll);
        buttonIdToSound.put(R.id.music_5_1, R.raw.leek_spin);
        buttonIdToSound.put(R.id.music_5_2, R.raw.mortal_kombat);
    }

    private MediaPlayer buildPlayer() {
        MediaPlayer player = new MediaPlayer();
        // Starting from the prepared callback is what turns prepareAsync in playSound into audible
        // playback.
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnCompletionListener(mp -> recyclePlayer(mp));
        return player;
    }

    private MediaPlayer requestPlayer() {
        if (!idlePlayers.isEmpty()) {
            MediaPlayer player = idlePlayers.pop();
            //Track playersInUse
            synchronized (playersInUse) {
                playersInUse.add(player);
            }
            return player;
        } else {
            return null;
        }
    }

    private void recyclePlayer(MediaPlayer mediaPlayer) {
        mediaPlayer.reset();
        idlePlayers.add(mediaPlayer);
        playersInUse.remove(mediaPlayer);
    }


    public void playSound(int buttonResourceId) {
        int resourceId = buttonIdToSound.get(buttonResourceId);
        if (resourceId > 0) {
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(resourceId);

            if (afd == null) return;
            MediaPlayer player = requestPlayer();
            // Both players are busy: the descriptor is closed and the tap is dropped.
            if (player == null) {
                try {
                    afd.close();
                } catch (IOException ignored) {
                }
                return;
            }
            try {
                // The offset and declared length select this track's bytes inside the packaged
                // file; MediaPlayer allows the descriptor to be closed as soon as setDataSource
                // returns.
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
                afd.close();
                player.prepareAsync();
            } catch (IOException e) {
                throw new RuntimeException("Music not found " + resourceId, e);
            }
        }
    }

    void autoPause() {
        // Iterating a CopyOnWriteArrayList walks a snapshot, so recyclePlayer can remove entries
        // during the loop. Players still preparing are not playing and stay in use.
        for (MediaPlayer value : playersInUse) {
            if(value.isPlaying()) {
                value.stop();
                recyclePlayer(value);
            }
        }
    }

    void release() {
        for (MediaPlayer value : idlePlayers) {
            value.release();
        }
        for (MediaPlayer value : playersInUse) {
            value.release();
        }
    }
}
