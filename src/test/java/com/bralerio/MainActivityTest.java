/*
 * Robolectric tests that drive MainActivity through its lifecycle and pager, press buttons, and
 * check what the two sound pools do. setUp makes every MediaPlayer report a one-second track,
 * names each data source by its resource offset, and collects the shadow of every player created.
 * The helpers then find the shown page, reach the SoundPool shadow by reflection, and map a raw
 * resource to the player holding it. Each test calls start first, because the helpers read the
 * activity that start sets.
 */
package com.bralerio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bralerio.fragment.MemeFragment;
import com.bralerio.fragment.MoreMemeFragment;
import com.bralerio.fragment.MusicFragment;
import com.bralerio.fragment.SfxFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Each track lasts one second and is told apart by its offset in the resource package.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
        // Shadows are added in creation order, so players.get(0) is the first player the app made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private void start() {
        // setup() carries the activity through create, start and resume, so the first page is
        // resumed and its views exist.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void showPage(int position) {
        ViewPager viewPager = activity.findViewById(R.id.viewPager);
        // Passing false skips the scroll animation. Idling the main looper lets the pending
        // fragment work run before the test reads the page.
        viewPager.setCurrentItem(position, false);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * This returns null when no fragment is resumed. It depends on the adapter resuming only the
     * current page.
     */
    private Fragment shownPage() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isResumed()) {
                return fragment;
            }
        }
        return null;
    }

    private ShadowSoundPool soundPool() throws Exception {
        // The field is private in FunSoundPool, and the Robolectric shadow is reached through the
        // SoundPool instance it holds.
        Field field = FunSoundPool.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        return shadowOf((SoundPool) field.get(activity.getFunSoundPool()));
    }

    private DataSource track(int rawId) {
        // Rebuilds the name that setUp's descriptor transform gives this resource, "offset " plus
        // its start offset, so it can be compared with a player's data source.
        return DataSource.toDataSource("offset " + activity.getResources().openRawResourceFd(rawId).getStartOffset());
    }

    /**
     * A linear search over every player created; null means no player was ever given this track.
     */
    private ShadowMediaPlayer playerOf(int rawId) {
        for (ShadowMediaPlayer player : players) {
            if (track(rawId).equals(player.getDataSource())) {
                return player;
            }
        }
        return null;
    }

    @Test
    public void opensOnTheMemePageWithTenLabelledButtonsAndTheBarHidden() {
        start();

        assertTrue(shownPage() instanceof MemeFragment);
        View page = shownPage().requireView();
        // The page's root view holds the ten buttons as direct children.
        assertEquals(10, ((ViewGroup) page).getChildCount());
        assertEquals("Bitconnect", ((Button) page.findViewById(R.id.meme_1_1)).getText().toString());
        assertEquals("Dj khaled congrats", ((Button) page.findViewById(R.id.meme_5_2)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.loadingBar).getVisibility());
    }

    @Test
    public void showsEachOfTheFourPagesAndFallsBackToTheMemePage() {
        start();
        Class<?>[] pages = {MemeFragment.class, MoreMemeFragment.class, MusicFragment.class, SfxFragment.class};
        int[] buttons = {R.id.meme_3_1, R.id.more_meme_3_1, R.id.music_3_1, R.id.sfx_3_1};

        // Walking backwards from the last page means the first page is also reached by a real page
        // change, after being left.
        for (int position = 3; position >= 0; position--) {
            showPage(position);
            assertEquals(pages[position], shownPage().getClass());
            assertNotNull(shownPage().requireView().findViewById(buttons[position]));
        }
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
        assertEquals(4, adapter.getCount());
        // Position 4 is past the count, yet getItem still has to yield a MemeFragment.
        assertTrue(adapter.getItem(4) instanceof MemeFragment);
    }

    @Test
    public void tapPlaysTheButtonsOwnSampleOnce() throws Exception {
        start();
        activity.findViewById(R.id.meme_2_2).performClick();
        showPage(1);
        activity.findViewById(R.id.more_meme_4_2).performClick();
        showPage(3);
        activity.findViewById(R.id.sfx_5_1).performClick();

        ShadowSoundPool soundPool = soundPool();
        // These are the samples expected behind meme_2_2, more_meme_4_2 and sfx_5_1. A loop value
        // of 0 means the sample plays once.
        for (int raw : new int[] {R.raw.da_wae, R.raw.noice, R.raw.wololo}) {
            assertEquals(1, soundPool.getResourcePlaybacks(raw).size());
            assertEquals(0, soundPool.getResourcePlaybacks(raw).get(0).loop);
        }
        // A button that was never pressed must not have played its sample.
        assertFalse(soundPool.wasResourcePlayed(R.raw.bitconnect));
    }

    @Test
    public void longPressLoopsTheSampleAndConsumesTheClick() throws Exception {
        start();

        // performLongClick returns true only when the long-click listener reports that it handled
        // the press.
        assertTrue(activity.findViewById(R.id.meme_1_2).performLongClick());

        List<ShadowSoundPool.Playback> playbacks = soundPool().getResourcePlaybacks(R.raw.bitconnect_hei);
        assertEquals(1, playbacks.size());
        // A loop value of -1 makes SoundPool repeat the sample until it is stopped.
        assertEquals(-1, playbacks.get(0).loop);
    }

    @Test
    public void musicPlaysOnTwoPlayersAtMostAndAFinishedPlayerServesTheNextPress() {
        start();
        showPage(2);
        activity.findViewById(R.id.music_1_1).performClick();
        activity.findViewById(R.id.music_1_2).performClick();
        activity.findViewById(R.id.music_2_1).performClick();
        // Running the posted main-looper work lets the players reach their final state before it
        // is read.
        shadowOf(getMainLooper()).idle();

        assertEquals(State.STARTED, playerOf(R.raw.john_cena).getState());
        assertEquals(State.STARTED, playerOf(R.raw.xfiles).getState());
        // The third press found no free player, so no player ever took the run track.
        assertNull(playerOf(R.raw.run));

        // Each track lasts 1000 ms, so after one second of looper time the first player has
        // completed and is back to idle.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(State.IDLE, players.get(0).getState());
        // Pressing the same button again is now served by a freed player.
        activity.findViewById(R.id.music_2_1).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(State.STARTED, playerOf(R.raw.run).getState());
    }

    @Test
    @Config(shadows = NotReadySoundPool.class)
    public void loadingBarShowsForASampleNotReadyAndHidesOnceAllHaveLoaded() throws Exception {
        start();
        ProgressBar loadingBar = activity.findViewById(R.id.loadingBar);

        // Nothing has been reported loaded yet, so this press cannot play and the bar must appear.
        activity.findViewById(R.id.meme_1_1).performClick();
        assertEquals(View.VISIBLE, loadingBar.getVisibility());

        NotReadySoundPool soundPool = (NotReadySoundPool) soundPool();
        // Each load is reported in the order it was issued. While progress is below max, the bar
        // has to stay shown.
        for (int raw : soundPool.resourcesLoading) {
            soundPool.notifyResourceLoaded(raw, true);
            if (loadingBar.getProgress() < loadingBar.getMax()) {
                assertEquals(View.VISIBLE, loadingBar.getVisibility());
            }
        }
        // Once every load has been reported, progress stands at 30 and the bar is hidden again.
        assertEquals(30, loadingBar.getProgress());
        assertEquals(View.INVISIBLE, loadingBar.getVisibility());
    }

    @Test
    public void leavingStopsTheMusicAndReturnsItsPlayer() {
        start();
        showPage(2);
        activity.findViewById(R.id.music_3_2).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowMediaPlayer player = playerOf(R.raw.nyan_cat);
        assertEquals(State.STARTED, player.getState());

        // This runs the activity's onPause, which auto-pauses both pools.
        controller.pause();

        // Stopped, then reset by its return to the idle pool.
        assertEquals(State.IDLE, player.getState());
    }

    @Test
    public void closingReleasesEveryPlayer() {
        start();
        showPage(2);
        activity.findViewById(R.id.music_4_2).performClick();
        shadowOf(getMainLooper()).idle();
        // Still preparing when the app closes, so this player is in use, not idle.
        activity.findViewById(R.id.music_5_1).performClick();

        // The full teardown reaches onDestroy, whose release has to end the idle player and the
        // one still in use.
        controller.pause().stop().destroy();

        // music_4_2 and music_5_1 each took a player, and no other player was created.
        assertEquals(2, players.size());
        for (ShadowMediaPlayer player : players) {
            assertEquals(State.END, player.getState());
        }
    }
}
