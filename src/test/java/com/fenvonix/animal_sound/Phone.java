package com.fenvonix.animal_sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's part in Robolectric, as its media framework would do it: each raw sound's length,
 * read from the file, for MediaMetadataRetriever and MediaPlayer, and SoundPool's load
 * completion.
 */
public final class Phone {

    /**
     * Raw resource id to length in milliseconds.
     */
    public static final Map<Integer, Integer> LENGTHS = new HashMap<>();
    /**
     * For each pool, the highest sample id already reported.
     */
    private static final Map<SoundPool, Integer> NOTIFIED = new HashMap<>();

    /** Reports the raw sounds' lengths; call it before the app's screens are built. */
    public static void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric keys a descriptor source by the descriptor object; the offset in the
        // resources file names the sound instead.
        DataSource.setFileDescriptorTransform((fd, offset) -> "raw@" + offset);
        // Every field of R.raw is a raw resource id.
        for (Field field : R.raw.class.getFields()) {
            int id = field.getInt(null);
            try (AssetFileDescriptor afd = context.getResources().openRawResourceFd(id)) {
                int millis = wavMillis(afd);
                LENGTHS.put(id, millis);
                // The key has to match the transform above: "raw@" followed by the offset.
                ShadowMediaMetadataRetriever.addMetadata("raw@" + afd.getStartOffset(),
                        MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
                // MediaPlayer opens sounds by android.resource URI, so that source is registered
                // as well.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context,
                        Uri.parse("android.resource://com.fenvonix.animal_sound/" + id)),
                        new ShadowMediaPlayer.MediaInfo(millis, 0));
            }
        }
    }

    /** Length of a plain PCM WAV file: its data size over its byte rate. */
    private static int wavMillis(AssetFileDescriptor afd) throws Exception {
        try (InputStream in = afd.createInputStream()) {
            // Assumes the 44-byte canonical header: byte rate at offset 28 and data size at offset
            // 40, both little-endian. This holds only when the data chunk directly follows fmt.
            byte[] header = new byte[44];
            new DataInputStream(in).readFully(header);
            int byteRate = littleEndian(header, 28);
            int dataSize = littleEndian(header, 40);
            // Done in long so the size times 1000 cannot overflow. For example, 88200 bytes at
            // 44100 bytes/s gives 2000 ms.
            return (int) (dataSize * 1000L / byteRate);
        }
    }

    private static int littleEndian(byte[] b, int at) {
        // Masking with 0xff keeps negative bytes from being sign-extended into the higher bits.
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16 | (b[at + 3] & 0xff) << 24;
    }

    /** Finishes the loads of the sound service that the object keeps in its _soundService. */
    public static void finishLoads(Object owner) {
        finishServiceLoads(ReflectionHelpers.getField(owner, "_soundService"));
    }

    /** SoundPool reports each sample that it was asked to load and has not reported yet. */
    public static void finishServiceLoads(Object soundService) {
        SoundPool pool = ReflectionHelpers.getField(soundService, "_soundPool");
        ShadowSoundPool shadow = shadowOf(pool);
        android.util.SparseIntArray idToRes = ReflectionHelpers.getField(shadow, "idToRes");
        SoundPool.OnLoadCompleteListener listener = ReflectionHelpers.getField(shadow, "listener");
        // 0 on the first call, so every load so far is reported.
        int last = NOTIFIED.getOrDefault(pool, 0);
        // Sample ids rise with each load, and the array keeps them in order.
        for (int i = 0; i < idToRes.size(); i++) {
            int sampleId = idToRes.keyAt(i);
            if (sampleId > last) {
                // Status 0 is SoundPool's success.
                listener.onLoadComplete(pool, sampleId, 0);
                NOTIFIED.put(pool, sampleId);
            }
        }
    }

    /** A finger put down on the view, as the touchscreen reports it. */
    public static void touch(View view) {
        // (1, 1) lies inside any view that is at least 2 px wide and high.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle(0);
    }

    /** A tap: a finger put down on the view and lifted there. */
    public static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The lift is at the same point, 50 ms later, so isTap sees it as inside the view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(0);
    }

    /** Lets the main looper run for the given time. */
    public static void idle(long millis) {
        // With 0, this runs only what is already due on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
