/*
 * Builds both sound pools before the pager gets its adapter, and hands them to the pages through
 * the two getters. When the activity pauses, both pools are told to pause, and when it is
 * destroyed, both are released. Only the page on screen is resumed, because of the behaviour flag
 * passed to the adapter.
 */
package com.bralerio;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Launcher activity: creates the sound pools, which the pages fetch, and shows the pages.
 */
public class MainActivity extends FragmentActivity {

    private FunSoundPool funSoundPool;
    private MediaPlayerPool mediaPlayerPool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The pools exist before any page inflates: FunFragment fetches them in onCreateView.
        funSoundPool = new FunSoundPool(this);
        mediaPlayerPool = new MediaPlayerPool(this);

        ViewPager viewPager = findViewById(R.id.viewPager);
        // This flag keeps every page except the current one out of the resumed state. The test's
        // shownPage helper relies on that to find the visible fragment.
        viewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
    }

    public FunSoundPool getFunSoundPool() {
        return funSoundPool;
    }

    public MediaPlayerPool getMediaPlayerPool() {
        return mediaPlayerPool;
    }

    @Override
    protected void onPause() {
        super.onPause();
        funSoundPool.autoPause();
        mediaPlayerPool.autoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pools are released after super.onDestroy, which dispatches destroy to the fragments
        // first.
        funSoundPool.release();
        mediaPlayerPool.release();
    }
}
