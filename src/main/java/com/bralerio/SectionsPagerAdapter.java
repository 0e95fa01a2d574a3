/*
 * Supplies the four fragments of the swipeable pager, one per page, built fresh by position.
 */
package com.bralerio;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bralerio.fragment.MemeFragment;
import com.bralerio.fragment.MoreMemeFragment;
import com.bralerio.fragment.MusicFragment;
import com.bralerio.fragment.SfxFragment;

/**
 * Adapter used for the viewPager
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    SectionsPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 3 give the meme, more-meme, music and sound-effect pages; any other
        // position falls back to the meme page.
        switch (position) {
            case 0:
                return MemeFragment.newInstance();
            case 1:
                return MoreMemeFragment.newInstance();
            case 2:
                return MusicFragment.newInstance();
            case 3:
                return SfxFragment.newInstance();
        }
        return MemeFragment.newInstance();
    }

    @Override
    public int getCount() {
        // Must match the number of cases handled in getItem.
        return 4;
    }
}
