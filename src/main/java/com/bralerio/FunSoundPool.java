/*
 * Preloads thirty short clips into one SoundPool and maps each on-screen button id to its sound
 * id, so a tap plays a clip without opening files. The constructor builds the pool, registers a
 * load listener that drives a progress bar, and then calls load(), which queues every clip.
 * playSound looks up the button's sound id and plays it, and a failed play shows the bar again.
 * autoPause and release pass straight through to the pool.
 */
package com.bralerio;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import java.io.Serializable;

/**
 * This class is responsible of managing sounds. You can select several sounds at the same time.
 */
public class FunSoundPool implements Serializable {

    /**
     * At most three clips sound at the same time.
     */
    private static final int MAX_STREAMS = 3;
    private final SoundPool soundPool;
    private final Activity activity;
    /**
     * Must equal the number of clips queued in load(), which is thirty; the bar is hidden only
     * when the completion count reaches exactly this value.
     */
    private final int NUMBER_OF_SOUNDS = 30;
    private final ProgressBar loadingBar;
    /**
     * Button view id to SoundPool sound id; a button with no entry reads as 0.
     */
    private final SparseIntArray buttonIdToSound = new SparseIntArray();
    private int numberSoundLoaded = 0;

    FunSoundPool(final Activity activity) {
        this.activity = activity;
        final AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        this.soundPool = new SoundPool.Builder()
                .setMaxStreams(MAX_STREAMS)
                .setAudioAttributes(attributes)
                .build();
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Every completion callback is counted whatever its status, so a clip that failed
                // to load still advances the bar.
                numberSoundLoaded++;
                loadingBar.setProgress(numberSoundLoaded);
                if (numberSoundLoaded == NUMBER_OF_SOUNDS) {
                    loadingBar.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Assigned after the listener is registered but before load() queues any clip, so load
        // callbacks find the bar already set.
        this.loadingBar = activity.findViewById(R.id.loadingBar);
        loadingBar.setMax(NUMBER_OF_SOUNDS);
        loadingBar.setVisibility(View.INVISIBLE);
        load();
    }

    private void load() {
        buttonIdToSound.put(R.id.meme_1_1, load(R.raw.bitconnect));
        buttonIdToSound.put(R.id.meme_1_2, load(R.raw.bitconnect_hei));
        buttonIdToSound.put(R.id.meme_2_1, load(R.raw.bitconnect_wassup));
        buttonIdToSound.put(R.id.meme_2_2, load(R.raw.da_wae));
        buttonIdToSound.put(R.id.meme_3_1, load(R.raw.just_do_it));
        buttonIdToSound.put(R.id.meme_3_2, load(R.raw.just_do_it_2));
        buttonIdToSound.put(R.id.meme_4_1, load(R.raw.trump_wrong));
        buttonIdToSound.put(R.id.meme_4_2, load(R.raw.trump_fake_news));
        buttonIdToSound.put(R.id.meme_5_1, load(R.raw.leeroy_jenkins));
        buttonIdToSound.put(R.id.meme_5_2, load(R.raw.dj_khaled_congrats));

        buttonIdToSound.put(R.id.more_meme_1_1, load(R.raw.excuse_mam));
        buttonIdToSound.put(R.id.more_meme_1_2, load(R.raw.yeyeyehoho));
        buttonIdToSound.put(R.id.more_meme_2_1, load(R.raw.classified));
        buttonIdToSound.put(R.id.more_meme_2_2, load(R.raw.short_2k19));
        buttonIdToSound.put(R.id.more_meme_3_1, load(R.raw.here_we_go_again));
        buttonIdToSound.put(R.id.more_meme_3_2, load(R.raw.bruh));
        buttonIdToSound.put(R.id.more_meme_4_1, load(R.raw.directed_by));
        buttonIdToSound.put(R.id.more_meme_4_2, load(R.raw.noice));
        buttonIdToSound.put(R.id.more_meme_5_1, load(R.raw.nani));
        buttonIdToSound.put(R.id.more_meme_5_2, load(R.raw.ready_rumble));

        buttonIdToSound.put(R.id.sfx_1_1, load(R.raw.ff_victory));
        buttonIdToSound.put(R.id.sfx_1_2, load(R.raw.cs_fire_in_the_hole));
        buttonIdToSound.put(R.id.sfx_2_1, load(R.raw.lol));
        buttonIdToSound.put(R.id.sfx_2_2, load(R.raw.winxp_shutdown));
        buttonIdToSound.put(R.id.sfx_3_1, load(R.raw.perfect));
        buttonIdToSound.put(R.id.sfx_3_2, load(R.raw.dundundun));
        buttonIdToSound.put(R.id.sfx_4_1, load(R.raw.aoe2_ha));
        buttonIdToSound.put(R.id.sfx_4_2, load(R.raw.aoe2_wep));
        buttonIdToSound.put(R.id.sfx_5_1, load(R.raw.wololo));
        buttonIdToSound.put(R.id.sfx_5_2, load(R.raw.hey_listen));
    }

    private int load(int res) {
        // Priority 1 is passed to load; the returned sound id is what the map stores.
        return soundPool.load(activity, res, 1);
    }

    public void playSound(int buttonId) {
        playSound(buttonId, 0);
    }

    public void playSound(int buttonId, int repeat) {
        int soundId = buttonIdToSound.get(buttonId);
        // Plays at full volume on both channels with priority 0 and normal rate; repeat is the
        // loop count, so 0 plays once and 2 plays three times. An unmapped button passes sound id
        // 0, and play returns 0.
        int result = soundPool.play(soundId, 1.0f, 1.0f, 0, repeat, 1.0f);
        if (result == 0) {
            //Looks like the sound is not loaded
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    public boolean isPresent(int buttonId) {
        // A successful load returns a non-zero id, so the map's default of 0 marks buttons this
        // pool has no clip for.
        return buttonIdToSound.get(buttonId) > 0;
    }

    void autoPause() {
        soundPool.autoPause();
    }

    void release() {
        soundPool.release();
    }
}
