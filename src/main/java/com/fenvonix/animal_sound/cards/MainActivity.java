package com.fenvonix.animal_sound.cards;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.valmetor.princess.cake.ad.AdManager;
import com.fenvonix.animal_sound.R;
import com.fenvonix.animal_sound.animal_sound.GameActivity;

import java.util.Locale;

/**
 * The launcher: the Animals button, the grid of card categories (then a category's groups) and
 * the language choice, under the splash ad.
 */
public class MainActivity extends BaseActivity {

    private static final String PREF_LANG = "lang";
    private static final int COLUMNS = 3;

    private CardType _cardType = null;      // Category whose groups are shown, null on the categories
    private Point _cellSize = null;
    private GridView _gridView = null;
    private View _mainLayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewHelper.FullScreen(getWindow());
        // The saved language is applied before setContentView, so the layout is inflated with it.
        // With nothing saved, the device language is used; a code LangsRepository does not know
        // gives its default.
        applyLang(getSharedPreferences(CardGroup.Global.PREFS_NAME, MODE_PRIVATE).getString(PREF_LANG, Locale.getDefault().getLanguage()));
        setContentView(R.layout.activity_main);

        _mainLayout = findViewById(R.id.mainLayout);
        _gridView = findViewById(R.id.mainGrid);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // One cell of a 3 by 2 grid over the whole screen, with 20 dp margins.
        _cellSize = new PositionManager(metrics.widthPixels, metrics.heightPixels, metrics.densityDpi).getRectSize(COLUMNS, 2, 20);

        findViewById(R.id.btnAnimals).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, GameActivity.class));
            }
        });
        findViewById(R.id.btnLang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLangs();
            }
        });
        // The menu opens on the categories.
        showCardTypes();

        // The SDK is set up before the banner and the splash are requested.
        AdManager.InitTTSdk(this);
        AdManager.addBannerAndAdView(this, _mainLayout);

        // The splash container covers the menu until the splash ad is over or has failed.
        final View splash = findViewById(R.id.splash);
        // The result tells whether a splash is coming; if one is, the callback hides the container
        // when it fails or is dismissed.
        boolean isSplashShown = AdManager.ShowSplashAd(this, (ViewGroup) splash, new AdManager.AdCallback() {
            @Override
            public void onAdFailed() {
                splash.setVisibility(View.GONE);
            }

            @Override
            public void onAdDismissed() {
                splash.setVisibility(View.GONE);
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClicked() {
            }
        });
        // With no splash coming, no callback would ever hide the container.
        if (!isSplashShown) {
            splash.setVisibility(View.GONE);
        }
    }

    // Категории карт
    private void showCardTypes() {
        // null marks the categories screen, so Back leaves the activity from here.
        _cardType = null;
        _mainLayout.setBackgroundResource(0);
        // Reset here because the language list switches the grid to one column.
        _gridView.setNumColumns(COLUMNS);
        _gridView.setAdapter(new CardSwitchAdapter(this, CardTypesRepository.getInstance().getCardTypes(), _cellSize.x, _cellSize.y, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if (isTap(v, e)) showCardGroups((CardType) v.getTag());
                return true;
            }
        }));
    }

    // Группы карт выбранной категории
    private void showCardGroups(CardType cardType) {
        _cardType = cardType;
        _mainLayout.setBackgroundResource(cardType.getBackgroundId());
        // No column reset is needed here, since groups are only reached from the categories, which
        // set COLUMNS.
        _gridView.setAdapter(new CardGroupsAdapter(this, CardGroupsRepository.getInstance().getCardGroups(cardType.getTypeId(), 0), _cellSize.x, _cellSize.y, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if (isTap(v, e)) groupTap((CardGroup) v.getTag());
                return true;
            }
        }));
    }

    // The group without cards (the question tile) opens the "Where is ...?" game of the category.
    private void groupTap(CardGroup group) {
        Card card = group.getCard(false);
        Intent intent;
        if (card == null) {
            intent = new Intent(this, CardGameActivity.class);
            // _cardType is set whenever group tiles are shown, since only showCardGroups puts them
            // in the grid.
            intent.putExtra("cardType", _cardType.getTypeId());
        }
        else {
            intent = new Intent(this, CardActivity.class);
            intent.putExtra("card", card);
        }
        startActivity(intent);
    }

    private void showLangs() {
        // With _cardType null, Back on the language list leaves the activity instead of going to
        // the categories.
        _cardType = null;
        _mainLayout.setBackgroundResource(0);
        _gridView.setNumColumns(1);
        _gridView.setAdapter(new LangsAdapter(this, LangsRepository.getInstance().getLangs(), new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if (!isTap(v, e)) return true;
                String code = ((LangModel) v.getTag()).getCode();
                // The order is apply, save, then rebuild the categories, so the new tiles are made
                // under the new locale.
                applyLang(code);
                getSharedPreferences(CardGroup.Global.PREFS_NAME, MODE_PRIVATE).edit().putString(PREF_LANG, code).apply();
                showCardTypes();
                return true;
            }
        }));
    }

    // A tile opens when the finger lifts on it. The touch is kept from the first touch on, and the
    // grid cancels it when it takes a scroll, so a swipe over the tiles opens nothing.
    private static boolean isTap(View v, MotionEvent e) {
        return e.getAction() == MotionEvent.ACTION_UP
                && e.getX() >= 0 && e.getX() < v.getWidth() && e.getY() >= 0 && e.getY() < v.getHeight();
    }

    /**
     * Applies the code as the app's locale, as GameActivity.setLocale does; a code that
     * LangsRepository does not know gives its default.
     */
    private void applyLang(String code) {
        ILangsRepository langs = LangsRepository.getInstance();
        // A code that LangsRepository does not know falls back to its default, so a stale saved
        // value still gives a known language.
        Locale locale = new Locale(langs.exists(code) ? code : langs.getDefaultCode());
        Locale.setDefault(locale);
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        // Only views inflated after this use the new locale; views already on screen keep their
        // text until they are rebuilt.
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    @Override
    public void onBackPressed() {
        // Back on the groups returns to the categories.
        if (_cardType != null) {
            showCardTypes();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.OnActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdManager.OnActivityPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the ad code drop what it holds for this activity.
        AdManager.OnActivityDestory(this);
    }
}
