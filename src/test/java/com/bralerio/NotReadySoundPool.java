/*
 * Robolectric shadow for SoundPool that records each resource passed to load, in order, and
 * remembers each sample reported complete. _play returns 0 for any sample not yet reported and
 * otherwise defers to the stock shadow. A test can therefore hold samples not ready and then
 * complete them one by one.
 */
package com.bralerio;

import android.content.Context;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Test shadow: as on a device, play answers 0 for a sample whose load has not completed yet.
 */
@Implements(SoundPool.class)
public class NotReadySoundPool extends ShadowSoundPool {
    /**
     * The test package reads this list to replay each load.
     */
    final List<Integer> resourcesLoading = new ArrayList<>();
    private final Set<Integer> loadedSamples = new HashSet<>();

    @Implementation
    @Override
    protected int load(Context context, int resId, int priority) {
        resourcesLoading.add(resId);
        return super.load(context, resId, priority);
    }

    @Implementation
    @Override
    protected void setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener listener) {
        super.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
            // The sample is marked before the listener is forwarded, so a play started inside the
            // listener already succeeds.
            loadedSamples.add(sampleId);
            listener.onLoadComplete(soundPool, sampleId, status);
        });
    }

    @Implementation
    @Override
    protected int _play(int soundId, float left, float right, int priority, int loop, float rate,
                        int playerIId) {
        if (!loadedSamples.contains(soundId)) {
            return 0;
        }
        return super._play(soundId, left, right, priority, loop, rate, playerIId);
    }
}
