/*
 * Plays rounds of the "Where is ...?" game for the wild animals category, built afresh in setUp
 * before each test. The helpers read the private card map and sound pool by reflection, and lay
 * the grid out by hand to find the tile for the asked card or for another one. A round needs this
 * order: finish the sound loads, let the question and the name play, then tap. A right answer
 * opens the card view 1000 ms later, and the result from it starts a new round.
 */
package com.fenvonix.animal_sound.cards;

import android.content.Intent;
import android.media.SoundPool;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvonix.animal_sound.Phone;
import com.fenvonix.animal_sound.R;
import com.fenvonix.animal_sound.sound.GameSoundCategory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardGameActivityTest {

    private ActivityController<CardGameActivity> controller;
    private CardGameActivity activity;

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        Locale.setDefault(Locale.US);
        // The category goes in as the enum's ordinal under the cardType extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardGameActivity.class)
                .putExtra("cardType", CardTypes.WildAnimals.ordinal());
        controller = Robolectric.buildActivity(CardGameActivity.class, intent).setup();
        activity = controller.get();
        Phone.idle(0);
    }

    private CardMap cardMap() {
        // Read anew on each call, as a new round replaces the map object.
        return ReflectionHelpers.getField(activity, "_cardMap");
    }

    private RoundedImageView picture(boolean right) {
        GridView grid = activity.findViewById(R.id.cardGameGrid);
        // A GridView makes its child views only on layout, so the grid is measured and laid out at
        // 1080 × 1800 before its children are searched.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1800);
        for (int i = 0; i < grid.getChildCount(); i++) {
            RoundedImageView image = grid.getChildAt(i).findViewById(R.id.image);
            // Tests whether the tile holds the asked card, by reference, against the wanted side:
            // right true finds the target, false finds the first other tile.
            if ((image.getData() == cardMap().getSelectedCard()) == right) {
                return image;
            }
        }
        throw new AssertionError("no such card");
    }

    private View mark(View picture, int id) {
        return ((View) picture.getParent()).findViewById(id);
    }

    /**
     * The activity picks one phrase from a set, so this sums playbacks over the whole set; exactly
     * one wrong phrase played gives 1.
     */
    private int playbacks(int... resIds) {
        SoundPool pool = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "_soundService"), "_soundPool");
        ShadowSoundPool shadow = shadowOf(pool);
        int count = 0;
        for (int id : resIds) {
            count += shadow.getResourcePlaybacks(id).size();
        }
        return count;
    }

    private void playQuestion() {
        Phone.finishLoads(activity);
        Card card = cardMap().getSelectedCard();
        // Waits 1000 + 300 + the name voice's length + 300 ms; a 900 ms voice, for example, gives
        // 2500 ms.
        Phone.idle(1000 + 300 + Phone.LENGTHS.get(card.getVoiceId("")) + 300);
    }

    @Test
    public void findTheCardRound() {
        assertEquals(4, ((GridView) activity.findViewById(R.id.cardGameGrid)).getAdapter().getCount());
        CardMap round = cardMap();
        Card target = round.getSelectedCard();
        String name = activity.getString(target.getTextId()).toLowerCase();
        assertEquals("Where is the " + name + "?", ((TextView) activity.findViewById(R.id.textQuestion)).getText());

        // Taps count only once the question and the name have played.
        RoundedImageView wrong = picture(false);
        Phone.touch(wrong);
        // A tap before the question has played leaves the wrong mark hidden.
        assertEquals(View.INVISIBLE, mark(wrong, R.id.imageWrong).getVisibility());
        playQuestion();
        assertEquals(1, playbacks(R.raw.questions_where1, R.raw.questions_where2));

        int[] wrongPhrases = {R.raw.wrong1, R.raw.wrong2, R.raw.wrong3, R.raw.wrong4, R.raw.wrong5};
        Phone.touch(wrong);
        assertEquals(View.VISIBLE, mark(wrong, R.id.imageWrong).getVisibility());
        assertEquals(1, playbacks(wrongPhrases));
        // A second tap on a card already answered adds no phrase.
        Phone.touch(wrong);
        assertEquals(1, playbacks(wrongPhrases));

        RoundedImageView right = picture(true);
        Phone.touch(right);
        assertEquals(View.VISIBLE, mark(right, R.id.imageRight).getVisibility());
        assertEquals(1, playbacks(R.raw.right1, R.raw.right2, R.raw.right3, R.raw.right4, R.raw.right5, R.raw.right6));
        // Nothing starts at once; the card view opens 1000 ms after the right answer, carrying the
        // asked card.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Phone.idle(1000);
        Intent cardView = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardActivity.class.getName(), cardView.getComponent().getClassName());
        assertEquals(target, cardView.getSerializableExtra("card"));

        // Back from the card view: a new round with a new question.
        shadowOf(activity).receiveResult(cardView, 2, new Intent());
        assertNotSame(round, cardMap());
        assertTrue(cardMap().getAnsweredCards().isEmpty());
        assertEquals("Where is the " + activity.getString(cardMap().getSelectedCard().getTextId()).toLowerCase() + "?",
                ((TextView) activity.findViewById(R.id.textQuestion)).getText());
    }

    @Test
    public void leavingBeforeTheQuestionStopsItAndUnloadsTheCard() {
        // The screen is destroyed before any sound load finishes. Finishing the loads and idling
        // 10 s must then play no question, and the card name category must be gone from the
        // service's sound map.
        controller.pause().stop().destroy();
        Phone.finishLoads(activity);
        Phone.idle(10000);
        assertEquals(0, playbacks(R.raw.questions_where1, R.raw.questions_where2));
        Map<Integer, ?> sounds = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "_soundService"), "_soundsMap");
        assertFalse(sounds.containsKey(GameSoundCategory.CardName.ordinal()));
    }
}
