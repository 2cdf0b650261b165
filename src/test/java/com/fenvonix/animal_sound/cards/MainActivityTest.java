/*
 * Checks the start menu on a laid-out grid: the splash, the five categories, a category's groups
 * with their cards in turn, the game tile, back navigation, and the language list with the choice
 * kept in shared preferences. Each open() builds a fresh activity, and cell() lays the grid out by
 * hand and returns the view whose tag holds the tile's model. Started screens are read one by one
 * from the activity's queue of intents.
 */
package com.fenvonix.animal_sound.cards;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.fenvonix.animal_sound.Phone;
import com.fenvonix.animal_sound.R;
import com.fenvonix.animal_sound.animal_sound.GameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Replaced by each open(), so later reads see the newest activity.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
    }

    @After
    public void tearDown() {
        // Tests change the JVM-wide default locale, so each one ends by setting it back to US.
        Locale.setDefault(Locale.US);
    }

    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Phone.idle(0);
    }

    private GridView grid() {
        return activity.findViewById(R.id.mainGrid);
    }

    /** The picture (or name) of the grid's cell at the position, laid out as the screen shows it. */
    private View cell(int position) {
        GridView grid = grid();
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // The language list shows names, so its rows yield the name view; every other adapter
        // yields the image view, whose tag holds the model.
        return grid.getChildAt(position).findViewById(grid.getAdapter() instanceof LangsAdapter ? R.id.name : R.id.image);
    }

    private Intent nextStarted() {
        // Each call takes the next started intent off the queue and returns null when none is
        // left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsTheSplashThenTheMenu() {
        open();
        View splash = activity.findViewById(R.id.splash);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertTrue(((android.view.ViewGroup) splash).getChildCount() > 0);
        Phone.idle(3000);
        assertEquals(View.GONE, splash.getVisibility());

        assertEquals(5, grid().getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            // Tile i holds the category whose type id is i, which is why CardTypes ordinals serve
            // as positions below.
            assertEquals(i, ((CardType) cell(i).getTag()).getTypeId());
        }

        activity.findViewById(R.id.btnAnimals).performClick();
        assertEquals(GameActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aCategoryShowsItsGroupsAndAGroupItsCardsInTurn() {
        open();
        Phone.tap(cell(CardTypes.Transport.ordinal()));
        List<CardGroup> groups = CardGroupsRepository.getInstance().getCardGroups(CardTypes.Transport.ordinal(), 0);
        assertEquals(groups.size(), grid().getAdapter().getCount());
        assertEquals(groups.get(0), cell(0).getTag());

        // A finger put down on a group to scroll the grid opens nothing.
        View tile = grid().getChildAt(0);
        // Starts at the tile's centre and drags 400 px up in ten 40 px steps, a scroll rather than
        // a tap.
        float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
        grid().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int dy = 40; dy <= 400; dy += 40) {
            grid().dispatchTouchEvent(MotionEvent.obtain(0, dy, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        }
        grid().dispatchTouchEvent(MotionEvent.obtain(0, 400, MotionEvent.ACTION_UP, x, y - 400, 0));
        Phone.idle(0);
        assertNull(nextStarted());

        Phone.tap(cell(0));
        Intent first = nextStarted();
        assertEquals(CardActivity.class.getName(), first.getComponent().getClassName());
        Phone.tap(cell(0));
        Card second = (Card) nextStarted().getSerializableExtra("card");
        // Two taps on the same group open its first card, then its second.
        assertEquals(groups.get(0).getCardList().get(0), first.getSerializableExtra("card"));
        assertEquals(groups.get(0).getCardList().get(1), second);

        // The last tile, the group without cards, opens the "Where is ...?" game of the category.
        Phone.tap(cell(groups.size() - 1));
        Intent game = nextStarted();
        assertEquals(CardGameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(CardTypes.Transport.ordinal(), game.getSerializableExtra("cardType"));

        // Back returns from the groups to the five categories.
        activity.onBackPressed();
        assertEquals(5, grid().getAdapter().getCount());
    }

    @Test
    public void aChosenLanguageIsAppliedAndKept() {
        // Nothing kept: the phone's language, as the app has it.
        Locale.setDefault(new Locale("ru"));
        open();
        assertEquals("ru", activity.getResources().getConfiguration().locale.getLanguage());
        Locale.setDefault(Locale.US);
        open();
        assertEquals("en", Locale.getDefault().getLanguage());
        // The language list has four entries, and the second is Russian.
        activity.findViewById(R.id.btnLang).performClick();
        assertEquals(4, grid().getAdapter().getCount());
        assertEquals("Русский", ((LangModel) cell(1).getTag()).getName());
        Phone.tap(cell(1));
        // Choosing a language sets both the default locale and the resources' locale, and returns
        // to the categories.
        assertEquals("ru", Locale.getDefault().getLanguage());
        assertEquals("ru", activity.getResources().getConfiguration().locale.getLanguage());
        assertEquals(5, grid().getAdapter().getCount());

        Locale.setDefault(Locale.US);
        // Reopened with the default back at US, the saved ru is applied again.
        open();
        assertEquals("ru", Locale.getDefault().getLanguage());

        // A saved code that is not among the listed languages falls back to en.
        RuntimeEnvironment.getApplication().getSharedPreferences(CardGroup.Global.PREFS_NAME, 0)
                .edit().putString("lang", "xx").commit();
        open();
        assertEquals("en", Locale.getDefault().getLanguage());
    }
}
