/*
 * Exercises SoundService under Robolectric: clips are loaded into numbered categories, and tests
 * check which resources have sounded through the shadow of its private SoundPool as Phone.idle
 * moves the main looper forward. setUp builds the service with a load callback that writes
 * "loaded" into the shared events list. recorder() writes each play callback into the same list,
 * so a test reads the order of loading and playback from one place. Timing assertions add the clip
 * lengths from Phone.LENGTHS to the fixed waits, in the units Phone.idle takes.
 */
package com.fenvonix.animal_sound.sound;

import android.media.SoundPool;

import com.fenvonix.animal_sound.Phone;
import com.fenvonix.animal_sound.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SoundServiceTest {

    /**
     * Shared by the load callback and recorder(), so its order is the order in which the callbacks
     * ran.
     */
    private final List<String> events = new ArrayList<>();
    private SoundService service;
    private ShadowSoundPool pool;
    private int voice;   // ch001
    private int sound;   // sound001

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        service = new SoundService(RuntimeEnvironment.getApplication(), () -> events.add("loaded"));
        // _soundPool is private, so it is read by reflection; its shadow records which resource
        // ids were played.
        pool = shadowOf((SoundPool) ReflectionHelpers.getField(service, "_soundPool"));
        service.load(0, R.raw.ch001);
        service.load(1, R.raw.sound001);
        // Lengths of the two clips loaded above; the group timings below are built from them.
        voice = Phone.LENGTHS.get(R.raw.ch001);
        sound = Phone.LENGTHS.get(R.raw.sound001);
    }

    private ISoundService.OnPlayCompleteListener recorder() {
        return new ISoundService.OnPlayCompleteListener() {
            @Override
            public void onAfterSoundPlay(int aIndex) {
                events.add("after " + aIndex);
            }

            @Override
            public void onPlayComplete() {
                events.add("complete");
            }
        };
    }

    @Test
    public void nothingSoundsBeforeEveryClipHasLoaded() {
        // Before finishServiceLoads, a play request gives no sound; idle(0) runs anything posted,
        // so a deferred play would show up here too.
        service.play(0);
        Phone.idle(0);
        assertFalse(pool.wasResourcePlayed(R.raw.ch001));

        Phone.finishServiceLoads(service);
        // The load callback has fired once, after both clips are in.
        assertEquals(Arrays.asList("loaded"), events);
        service.play(0);
        assertTrue(pool.wasResourcePlayed(R.raw.ch001));
    }

    @Test
    public void aGroupPlaysEachClipAfterTheOneBefore() {
        Phone.finishServiceLoads(service);
        int total = service.playGroup(Arrays.asList(0, 1), 100, 200, recorder());
        // A 100 lead, each clip followed by a 300 gap, then a 200 tail: with clips of 1000 and 500
        // the total is 100 + 1000 + 300 + 500 + 300 + 200 = 2400.
        assertEquals(100 + voice + 300 + sound + 300 + 200, total);

        Phone.idle(100);
        assertTrue(pool.wasResourcePlayed(R.raw.ch001));
        // One step short of the first clip's length plus its gap, the second clip has not started;
        // the next single step starts it, which pins the boundary exactly.
        Phone.idle(voice + 300 - 1);
        assertFalse(pool.wasResourcePlayed(R.raw.sound001));
        Phone.idle(1);
        assertTrue(pool.wasResourcePlayed(R.raw.sound001));
        // onAfterSoundPlay for a clip has fired by the time the next clip starts.
        assertEquals(Arrays.asList("loaded", "after 0"), events);
        Phone.idle(sound + 300);
        assertEquals(Arrays.asList("loaded", "after 0", "after 1"), events);
        // The completion call waits out the whole 200 tail: nothing has arrived at 199, and
        // "complete" arrives at 200.
        Phone.idle(199);
        assertEquals(3, events.size());
        Phone.idle(1);
        assertEquals("complete", events.get(3));
    }

    @Test
    public void aCategoryNotLoadedIsSkipped() {
        Phone.finishServiceLoads(service);
        // An unloaded category sounds nothing, and the call returns only the 100 delay it was
        // given.
        assertEquals(100, service.play(7, 100));
        // With the unloaded category 7 first, the group is expected to total 300 + sound + 300,
        // and sound001 is heard once 300 has passed.
        assertEquals(300 + sound + 300, service.playGroup(Arrays.asList(7, 1)));
        Phone.idle(300);
        assertTrue(pool.wasResourcePlayed(R.raw.sound001));
    }

    @Test
    public void loadingClosesEachSoundFile() throws Exception {
        long before = openFiles();
        for (int i = 0; i < 20; i++) {
            service.load(2, R.raw.sound002);
        }
        // Robolectric's resources keep one descriptor per opening; a sound file left open would
        // add a second.
        assertTrue(openFiles() - before < 30);
    }

    private static long openFiles() throws IOException {
        // /proc/self/fd lists this process's open descriptors, so the count only means something
        // on a Linux-like host; try-with-resources closes the listing itself.
        try (Stream<Path> files = Files.list(Paths.get("/proc/self/fd"))) {
            return files.count();
        }
    }

    @Test
    public void removeUnloadsACategoryAndReleaseSilencesAll() {
        Phone.finishServiceLoads(service);
        service.remove(0);
        // The map is private and is read by reflection; it is keyed by category.
        Map<Integer, ?> sounds = ReflectionHelpers.getField(service, "_soundsMap");
        assertFalse(sounds.containsKey(0));
        assertTrue(sounds.containsKey(1));

        // The group is scheduled with a 100 lead and released before that wait runs, so nothing
        // sounds over idle(5000), and a group asked for after release returns 0.
        service.playGroup(Arrays.asList(1), 100);
        service.release();
        Phone.idle(5000);
        assertFalse(pool.wasResourcePlayed(R.raw.sound001));
        assertEquals(0, service.playGroup(Arrays.asList(1)));
    }
}
