/*
 * Opens the single-card screen for a Card passed as the "card" extra and follows it through the
 * sound pool inside the activity's private sound service. The name voice plays only once loads are
 * finished, the card's sound only after the voice's length, and a touch on the picture closes the
 * screen.
 */
package com.fenvonix.animal_sound.cards;

import android.content.Intent;
import android.media.SoundPool;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvonix.animal_sound.Phone;
import com.fenvonix.animal_sound.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardActivityTest {

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        // US makes the name read in English and, by the voice rule checked in CardRulesTest, gives
        // the card's first voice.
        Locale.setDefault(Locale.US);
    }

    private CardActivity open(Card card) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardActivity.class).putExtra("card", card);
        return Robolectric.buildActivity(CardActivity.class, intent).setup().get();
    }

    private ShadowSoundPool pool(CardActivity activity) {
        // Two reflective hops, from the activity to _soundService to _soundPool; renaming either
        // field breaks these tests at run time.
        SoundPool pool = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "_soundService"), "_soundPool");
        return shadowOf(pool);
    }

    @Test
    public void showsTheCardAndPlaysItsNameThenItsSound() throws Exception {
        // getCard(true) gives the group's first card, here the cat.
        Card cat = CardGroupsRepository.getInstance().getCardGroups(CardTypes.Animals.ordinal(), 0).get(0).getCard(true);
        CardActivity activity = open(cat);
        assertEquals("Cat", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        ImageView image = activity.findViewById(R.id.image);
        // The picture arrives later, so this waits real time between idles, at most 100 × 20 ms =
        // 2 s.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            Phone.idle(0);
        }
        assertNotNull(image.getDrawable());

        // Nothing sounds before the sounds have loaded.
        Phone.idle(5000);
        assertFalse(pool(activity).wasResourcePlayed(R.raw.animal_voice_cat_01));

        // Without this, 5000 ms of idling played nothing; once loads finish, the name voice plays
        // at once and the sound waits for it.
        Phone.finishLoads(activity);
        Phone.idle(0);
        assertTrue(pool(activity).wasResourcePlayed(R.raw.animal_voice_cat_01));
        assertFalse(pool(activity).wasResourcePlayed(R.raw.animal_sound_cat));
        Phone.idle(Phone.LENGTHS.get(R.raw.animal_voice_cat_01) + 300);
        assertTrue(pool(activity).wasResourcePlayed(R.raw.animal_sound_cat));

        Phone.touch(image);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCardWithoutSoundPlaysOnlyItsName() {
        Card pear = new Card(R.drawable.fruit_pear, -1, R.string.fruit_pear, new int[]{R.raw.fruit_voice_pear_01}, 1000);
        CardActivity activity = open(pear);
        // idToRes is the shadow's private map of loaded resources. One entry means only the voice
        // was loaded for a card built with -1 where other cards pass a sound.
        android.util.SparseIntArray loaded = ReflectionHelpers.getField(pool(activity), "idToRes");
        assertEquals(1, loaded.size());
        Phone.finishLoads(activity);
        Phone.idle(5000);
        // One playback over 5000 ms: the voice is not repeated.
        assertEquals(1, pool(activity).getResourcePlaybacks(R.raw.fruit_voice_pear_01).size());
    }
}
