/*
 * Runs one "show where" round after another for the card type passed in the intent. Each round
 * builds a map of four cards, loads the sounds for the selected card and shows the question text
 * over a dimmed grid. When the sound service reports init complete, the question plays, and taps
 * count once the card name has played. A correct tap plays the right sound and then opens the card
 * screen with request code 2; coming back from that screen starts a new round. The flags
 * isCardOpened, isQuestionCompleted and isActivityStopped decide which taps and async callbacks
 * still have an effect.
 */
package com.fenvonix.animal_sound.cards;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.valmetor.princess.cake.ad.AdManager;
import com.fenvonix.animal_sound.Application;
import com.fenvonix.animal_sound.R;
import com.fenvonix.animal_sound.sound.GameSoundCategory;
import com.fenvonix.animal_sound.sound.GameSoundService;
import com.fenvonix.animal_sound.sound.ISoundService;

import java.util.ArrayList;

// Activity для игры "Покажи где"
public class CardGameActivity extends BaseActivity {

    /**
     * Created once in initCardsGrid and then reused; later rounds swap its contents rather than
     * building a new adapter.
     */
    private CardAdapter _adapter = null;
    private ICardGame _cardGame = null;
    private GridView _cardGameGridView = null;
    private CardMap _cardMap = null;
    /**
     * Holds the full screen size and density; initCardsGrid takes the card size from it after
     * subtracting the top area.
     */
    private PositionManager _posMgr = null;
    /**
     * Localized question prefix; initGame joins it with the lowercased card name.
     */
    private String _questionText = null;
    private ISoundService _soundService = null;
    private TextView _textQuestionView = null;
    /**
     * Card type read from the "cardType" intent extra; every round passes it to createCardMap.
     */
    private int _cardType;

    /**
     * Set by the back button touch, onBackPressed and onStop, and cleared on return from the card
     * screen. It stops a late right-sound callback from opening the card screen once the user has
     * left.
     */
    private boolean isActivityStopped = false;
    /**
     * True from a correct tap until the card screen returns; while it is set, pictureTap ignores
     * every tap.
     */
    private boolean isCardOpened = false;           // Флаг, что открыта карточка
    private boolean isQuestionCompleted = false;    // Флаг, что озвучивание вопроса завершено

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewHelper.FullScreen(getWindow());
        Application app = (Application)this.getApplication();
        setContentView(R.layout.activity_card_game);

        // Получаем текущий тип карт
        _cardType = (Integer) getIntent().getSerializableExtra("cardType");

        // Получаем данные и представления
        _cardGameGridView = findViewById(R.id.cardGameGrid);
        // The grid stays disabled; card taps arrive through the touch listener given to the
        // adapter.
        _cardGameGridView.setEnabled(false);
        _textQuestionView = findViewById(R.id.textQuestion);
        _questionText = getResources().getString(R.string.question_where);

        // Получаем высоту и ширину экрана
        DisplayMetrics metrics = new DisplayMetrics();
        // Pixel size of the whole display, used to size the cards.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        // Получаем данные для расчета ширины и высоты карт
        _posMgr = new PositionManager(width, height, metrics.densityDpi);
        ImageView backBtn = findViewById(R.id.btnBack);
        if (backBtn != null) {
            backBtn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent e) {
                    // Обработка события в момент нажатия
                    backTap(v);
                    // Marked stopped right after backTap, so a pending right-answer completion
                    // does not start the card screen while this activity finishes.
                    isActivityStopped = true;
                    // Returning false leaves the touch event unconsumed.
                    return false;
                }
            });
        }

        // Получаем экземпляр игры с картами
        _cardGame = new CardGame(CardGroupsRepository.getInstance());

        // Получаем данные для воспроизведения звуков
        Glide.get(this).setMemoryCategory(MemoryCategory.HIGH);
        // Uses the application-wide sound service when one exists and otherwise creates one for
        // this activity.
        _soundService = app.getGameSoundService();
        if (_soundService == null) {
            _soundService = new GameSoundService(this);
        }
        // The question can only play once the service has finished init, so playback starts from
        // this callback.
        _soundService.setInitComplatedListener(new ISoundService.OnInitCompleteListener() {
            @Override
            public void onInitComplete() {
                playQuestion(); // Озвучиваем вопрос после инициализации звукового сервиса
            }
        });
        // Needs _posMgr and _soundService set above: it loads the first card's sounds and creates
        // the grid adapter.
        initGame(true);

        // Banner and AdView initiate
        AdManager.InitTTSdk(this);
        AdManager.addBannerAndAdView(this, findViewById(R.id.cardAdView));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        _posMgr.setHeight(height);
        _posMgr.setWidth(width);
        // Unlike a new round, which passes true, a rotation passes false before the card size is
        // recomputed.
        _adapter.setClearSelected(false);
        initCardsGrid(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the one openCardActivity uses. Whatever the result code, coming back
        // resets both flags and starts a new round.
        if (requestCode == 2) {
            isCardOpened = false;
            isActivityStopped = false;
            initGame(false);
        }
    }

    // Процедура инициализации игры
    private void initGame(boolean isFirstInit) {
        // При повторной инициализации выгружаем звуки предыдущей карты
        if (!isFirstInit) {
            // The previous card's sounds are removed from the CardName and CardSound slots before
            // the new card's sounds are loaded into the same slots.
            _soundService.remove(GameSoundCategory.CardName.ordinal());
            _soundService.remove(GameSoundCategory.CardSound.ordinal());
        }
        // Every round asks for four cards of the current type, and the lines below expect the map
        // to have a selected card.
        _cardMap = _cardGame.createCardMap(_cardType, 4);
        _soundService.load(GameSoundCategory.CardName.ordinal(), _cardMap.getSelectedCard().getVoiceId(""));
        // A sound id of -1 means the card has no sound of its own, so its slot stays empty and
        // playQuestion skips it.
        if (_cardMap.getSelectedCard().getSoundId() != -1) {
            _soundService.load(GameSoundCategory.CardSound.ordinal(), _cardMap.getSelectedCard().getSoundId());
        }
        String cardText = getResources().getString(_cardMap.getSelectedCard().getTextId());
        // For example, prefix P and card text "Cat" give the label "P cat?".
        String question = String.format("%s %s?", _questionText, cardText.toLowerCase());
        _textQuestionView.setText(question);
        // The grid stays dimmed until playQuestion's callback sets it back to full opacity.
        _cardGameGridView.setAlpha(0.5f);
        // The first call creates the adapter. Later rounds call setClearSelected(true) and replace
        // the cards, and because notifyOnChange is set the grid refreshes.
        if (isFirstInit) {
            initCardsGrid(this.getResources().getConfiguration());
        }
        else {
            _adapter.setClearSelected(true);
            _adapter.clear();
            _adapter.addAll(_cardMap.getCards());
        }
    }

    // Процедура инициализации списка картинок
    private void initCardsGrid(Configuration config) {
        // Height of the top area, taken off the screen height so the cards fit below the question.
        int height = (int) getResources().getDimension(R.dimen.card_game_top_height);

        // The reduced height goes into a temporary PositionManager, so _posMgr keeps the full
        // screen size and repeated calls do not shrink it again.
        PositionManager posMgr = new PositionManager(_posMgr.getWidth(), _posMgr.getHeight()-height, _posMgr.getRatio());
        // Card size for a 2 by 2 layout, which matches the four-card map.
        Point point = posMgr.getRectSize(2, 2, 20);
        if (_adapter == null) {
            _adapter = new CardAdapter(this, _cardMap.getCards(), point.x, point.y, new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent e) {
                    // Обработка события нажатия на картинку
                    pictureTap(v);
                    return false;
                }
            });
            _adapter.setNotifyOnChange(true);
            _cardGameGridView.setAdapter(_adapter);
        }
        else {
            // Rotation path: only the card size changes on the existing adapter.
            _adapter.setWidth(point.x);
            _adapter.setHeight(point.y);
        }
    }

    // Процедура воспроизведения вопроса
    private void playQuestion() {
        // Set to false so taps are blocked while the question plays.
        isQuestionCompleted = false;
        // The sounds play in list order: question, card name, then the card's own sound if it has
        // one. The index passed to onAfterSoundPlay refers to this order.
        _soundService.playGroup(new ArrayList<Integer>() {{
            add(GameSoundCategory.Question.ordinal());
            add(GameSoundCategory.CardName.ordinal());
            if (_cardMap.getSelectedCard() != null && _cardMap.getSelectedCard().getSoundId() != -1)
                add(GameSoundCategory.CardSound.ordinal());
        }}, 0, 0, new ISoundService.OnPlayCompleteListener() {
            @Override
            public void onPlayComplete() {
            }

            @Override
            public void onAfterSoundPlay(int index) {
                // Full opacity and taps come back only after the sound at index 1, the card's name,
                // has played.
                if (index == 1) {
                    _cardGameGridView.setAlpha(1);
                    isQuestionCompleted = true;
                }
            }
        });
    }

    // Обработка события нажатия на картинку
    public void pictureTap(View view) {
        // Taps are ignored while a card screen is pending or the card name has not played yet.
        if (isCardOpened || !isQuestionCompleted) return;
        // The touched view is a RoundedImageView carrying its Card, and a null card is ignored.
        final Card card = ((RoundedImageView) view).getData();
        // Cards for which isAnswered is true no longer react, so a wrong card gives its mark and
        // sound only once.
        if (card != null && !_cardGame.isAnswered(card)) {
            RelativeLayout layout = (RelativeLayout) view.getParent();
            // Right card: the right mark in its cell is shown and the right sound plays. When that
            // sound ends, the card screen opens only if the activity has not been stopped.
            if (_cardGame.isSelected(card)) {
                if (layout != null) {
                    ImageView img = layout.findViewById(R.id.imageRight);
                    if (img != null)
                        img.setVisibility(View.VISIBLE);
                }
                _soundService.play(GameSoundCategory.Right.ordinal(), 0, new ISoundService.OnPlayCompleteListener() {
                    @Override
                    public void onPlayComplete() {
                        if (!isActivityStopped)
                            openCardActivity(card);
                    }

                    @Override
                    public void onAfterSoundPlay(int index) {
                    }
                });
                // Set as soon as playback starts, so taps are also blocked during the right sound.
                isCardOpened = true;
                isQuestionCompleted = false;
            }
            else {
                if (layout != null) {
                    ImageView img = layout.findViewById(R.id.imageWrong);
                    if (img != null)
                        img.setVisibility(View.VISIBLE);
                }
                // Wrong card: the wrong mark and sound, then the card goes to addAnswer, which the
                // isAnswered check above consults on later taps.
                _soundService.play(GameSoundCategory.Wrong.ordinal());
                _cardGame.addAnswer(card);
            }
        }
    }

    // Процедура открытия окна с подробной информацией о карте
    private void openCardActivity(Card card) {
        Intent intent = new Intent(this, CardActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("delay", 0);
        // Request code 2 is what onActivityResult matches to start the next round.
        startActivityForResult(intent, 2);
    }

    // Обработка события нажатия на кнопку "Назад"
    public void backTap(View view) {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once stopped, a right-sound completion that arrives later skips opening the card screen.
        isActivityStopped = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        isActivityStopped = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdManager.OnActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.OnActivityResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AdManager.OnActivityDestory(this);
        // The Glide call is guarded, so the finally block still releases the adapter, the grid and
        // the card sounds if it fails.
        try {
            Glide.get(this).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (_adapter != null) {
                _adapter.clear();
                _adapter = null;
            }
            if (_cardGameGridView != null) {
                _cardGameGridView.removeAllViewsInLayout();
                _cardGameGridView = null;
            }
            if (_soundService != null) {
                // Stops playback and empties this screen's card slots. The service may be the
                // shared application one, and this code does not release it.
                _soundService.stop();
                _soundService.remove(GameSoundCategory.CardName.ordinal());
                _soundService.remove(GameSoundCategory.CardSound.ordinal());
            }
            System.gc();
        }
    }

    private void clearGrid() {
    }

}
