/*
 * Checks the end-of-sound timer of RunningInfo on the main looper. The end set up by
 * registerPlayback reaches onSoundPlayEnd only in the playing mode, and a pause holds it until
 * resume schedules what is left.
 */
package com.fenvonix.animal_sound.animal_sound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RunningInfoTest {

    /**
     * JUnit makes a new instance for each test, so each test counts its own ends from zero.
     */
    private int ends = 0;

    private RunningInfo playing(long duration) {
        RunningInfo info = new RunningInfo();
        info.setCallBackListener(new RunningInfo.CallBack() {
            @Override
            public void onVideoPlayEnd() {
            }

            @Override
            public void onSoundPlayEnd() {
                ends++;
            }
        });
        info.registerPlayback(duration);
        // The mode is set after the end is registered and the end still fires, so the mode counts
        // when the end comes due.
        info.setPlayMode(RunningInfo.PLAY_MODE.PLAY_ANIMAL_SOUND);
        return info;
    }

    @Test
    public void reportsTheEndOnlyWhilePlaying() {
        playing(1000);
        // Idling 999 ms, then 1 ms more, pins the end to exactly the registered 1000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(0, ends);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, ends);

        // Not registered as playing: no end is reported.
        RunningInfo stopped = new RunningInfo();
        stopped.registerPlayback(100);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ends);
    }

    @Test
    public void pauseHoldsTheEndAndResumeReschedulesTheRest() {
        RunningInfo info = playing(1000);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        // With 400 ms played of 1000, resume schedules the remaining 600: nothing happens at 599
        // and the end comes at 600.
        info.setPauseTime(400);
        info.pause();
        assertEquals(RunningInfo.PLAY_MODE.PAUSE_ANIMAL_SOUND, info.getPlayMode());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, ends);

        info.resume();
        assertEquals(RunningInfo.PLAY_MODE.PLAY_ANIMAL_SOUND, info.getPlayMode());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(599));
        assertEquals(0, ends);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, ends);
    }
}
