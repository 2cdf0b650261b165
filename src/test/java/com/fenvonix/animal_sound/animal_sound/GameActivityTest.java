/*
 * Drives the animal sound screen through its lifecycle with an activity controller and checks it
 * from outside: the name text, the image resource, and the data sources and states of the
 * activity's two private MediaPlayer fields, read by reflection. Every test first calls open(),
 * which sets the fields the helpers read. Time moves only when a test idles the main looper, and
 * that is how a sound's end, and the move to the next animal, is reached.
 */
package com.fenvonix.animal_sound.animal_sound;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvonix.animal_sound.Phone;
import com.fenvonix.animal_sound.R;
import com.valmetor.princess.cake.ad.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * Both are null until open() runs in the test.
     */
    private ActivityController<GameActivity> controller;
    private GameActivity activity;

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        AdManager.SetPlayCardName(true);
    }

    private void open() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Reads a private field by its name, so renaming the field in the activity breaks these tests
     * only when they run.
     */
    private MediaPlayer player(String field) {
        return ReflectionHelpers.getField(activity, field);
    }

    /**
     * Only the animal player has to be playing, not the name player, so the test with names
     * switched off can use this check as well.
     */
    private void assertPlaying(int index, int soundId, int voiceId) {
        String[] names = activity.getResources().getStringArray(R.array.animalNames);
        assertEquals(names[index], ((TextView) activity.findViewById(R.id.name)).getText().toString());
        ImageView image = activity.findViewById(R.id.image);
        assertEquals(activity.m_listAnimalInfo.get(index).getImageRes(),
                shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(source(soundId), shadowOf(player("m_animalSound")).getDataSource());
        assertEquals(source(voiceId), shadowOf(player("m_englishSound")).getDataSource());
        assertTrue(player("m_animalSound").isPlaying());
    }

    private DataSource source(int id) {
        // Matches only if the activity set its players from this same android.resource URI, built
        // from the package and the raw id.
        return DataSource.toDataSource(activity, Uri.parse("android.resource://com.fenvonix.animal_sound/" + id));
    }

    @Test
    public void playsTheFirstAnimalThenMovesOn() {
        open();
        assertPlaying(0, R.raw.sound001, R.raw.ch001);
        assertTrue(player("m_englishSound").isPlaying());

        // Idles 500 ms past the sound's length, e.g. 2500 ms for a 2000 ms sound, so the end has
        // passed and the screen is on the second animal.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Phone.LENGTHS.get(R.raw.sound001) + 500));
        assertPlaying(1, 2131558680, 2131558513);

        // The gallery's first child is a row of tiles. Tapping its sixth tile selects index 5,
        // whose border shows at full alpha while the border of the animal played before it drops
        // to zero.
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.wgallery)).getChildAt(0);
        row.getChildAt(5).performClick();
        shadowOf(getMainLooper()).idle();
        assertPlaying(5, 2131558684, 2131558517);
        assertEquals(1f, row.getChildAt(5).findViewById(R.id.border).getAlpha(), 0f);
        assertEquals(0f, row.getChildAt(1).findViewById(R.id.border).getAlpha(), 0f);

        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseAndResumeContinueTheSound() {
        open();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        controller.pause();
        MediaPlayer animal = player("m_animalSound");
        assertFalse(animal.isPlaying());
        int stoppedAt = animal.getCurrentPosition();
        // After 300 ms of idling while playing, the paused position is at least 300.
        assertTrue(stoppedAt >= 300);

        // No move while paused, however long.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        controller.resume();
        assertTrue(animal.isPlaying());
        // From where it stopped, not from the start (Robolectric's player adds a few ms on start).
        assertTrue(Math.abs(animal.getCurrentPosition() - stoppedAt) < 50);
        assertPlaying(0, R.raw.sound001, R.raw.ch001);

        // Idles the rest of the sound plus 500 ms: a 2000 ms sound paused at 310 gives 2190 ms,
        // which again ends on the second animal.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Phone.LENGTHS.get(R.raw.sound001) - stoppedAt + 500));
        assertPlaying(1, 2131558680, 2131558513);
    }

    @Test
    public void closingReleasesThePlayersAndTheScreensAds() {
        open();
        // A static map in AdManager, keyed by activity, must hold the screen while it is open and
        // lose it once it is destroyed.
        Map<?, ?> banners = ReflectionHelpers.getStaticField(AdManager.class, "bannerMap");
        assertTrue(banners.containsKey(activity));
        // Steps through pause, stop and destroy in the order the system uses.
        controller.pause().stop().destroy();
        assertFalse(banners.containsKey(activity));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player("m_animalSound")).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player("m_englishSound")).getState());
    }

    @Test
    public void withReadingNamesOffTheNameIsPreparedButSilent() {
        // As the settings menu keeps it; every resume reads it back.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.fenvonix.animal_sound", 0)
                .edit().putBoolean("playname", false).commit();
        open();
        assertPlaying(0, R.raw.sound001, R.raw.ch001);
        // PREPARED rather than STARTED shows the name player was made ready but never started.
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(player("m_englishSound")).getState());
    }
}
