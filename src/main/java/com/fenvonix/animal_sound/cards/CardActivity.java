/*
 * Shows one card full screen. It reads the Card from the launching Intent, loads the picture with
 * Glide and sets the text. It then loads the card's voice and sound into a SoundService whose init
 * callback plays them. Touching the image or calling close ends the screen, and close also
 * releases the sound service and sets result code 2. The ad manager is set up on create and told
 * of resume, pause and destroy, and onDestroy stops and frees the sound service.
 */
package com.fenvonix.animal_sound.cards;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.valmetor.princess.cake.ad.AdManager;
import com.fenvonix.animal_sound.R;
import com.fenvonix.animal_sound.sound.GameSoundCategory;
import com.fenvonix.animal_sound.sound.ISoundService;
import com.fenvonix.animal_sound.sound.SoundService;

import java.util.ArrayList;
import java.util.Locale;

public class CardActivity extends BaseActivity {

    private Card _card = null;
    private Integer _delay = null;
    private ImageView _imgView = null;
    private boolean _isGameCard = false;
    private boolean _isLoaded = false;

    private ISoundService _soundService = null;

    private Handler _timerHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ViewHelper.FullScreen(getWindow());

        setContentView(R.layout.activity_card);

        Intent data = getIntent();

        _card = (Card)data.getSerializableExtra("card");
        _delay = (Integer)data.getSerializableExtra("delay");

        _imgView = findViewById(R.id.image);

        Glide.get(this).setMemoryCategory(MemoryCategory.HIGH);

        Glide.with(this)
            .load(_card.getPictureId())
            .into(_imgView);

        _imgView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Ends the screen without setResult, unlike close, and returns false so the touch
                // is not consumed.
                finish();
                return false;
            }
        });

        TextView textView = findViewById(R.id.textView);
        if (textView != null) {
            textView.setText(_card.getTextId());
        }

        loadSounds();

        AdManager.InitTTSdk(this);

        // баннер
        AdManager.addBannerAndAdView(this, findViewById(R.id.cardAdView1));
    }

    private void loadSounds() {

        // playCard runs only from this init callback, not directly from onCreate.
        _soundService = new SoundService(this, new ISoundService.OnInitCompleteListener() {
            @Override
            public void onInitComplete() {
                playCard();
            }
        });

        // The voice clip is picked by the device's default language, so with Russian it may differ
        // between runs.
        _soundService.load(GameSoundCategory.CardName.ordinal(), _card.getVoiceId(Locale.getDefault().getLanguage()));
        // A sound id of -1 marks a card with no sound, so nothing is loaded or later played for
        // it.
        if (_card.getSoundId() != -1) {
            _soundService.load(GameSoundCategory.CardSound.ordinal(), _card.getSoundId());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void playCard() {
        // Builds the category list with an instance initializer. The name voice is added only when
        // AdManager allows it, and the sound only when the card has one; if both are skipped, the
        // list is empty.
        _soundService.playGroup(new ArrayList<Integer>() {
            {
                if (AdManager.CanPlayCardName()) {
                    add(GameSoundCategory.CardName.ordinal());
                }

                if (_card.getSoundId() != -1) {
                    add(GameSoundCategory.CardSound.ordinal());
                }
            }
        }, 0, _isGameCard ? 1500 : 0, _isGameCard ? new ISoundService.OnPlayCompleteListener() {
            @Override
            public void onPlayComplete() {
                close();
            }

            @Override
            public void onAfterSoundPlay(int index) {}
        } : null);
    }

    public void imageTap(View view) {
        // Closes only once loaded or for a game card; otherwise the tap does nothing here.
        if (_isLoaded || _isGameCard) {
            close();
        }
    }

    private void close() {

        if (_soundService != null) {
            _soundService.release();
        }

        Intent intent = new Intent();
        setResult(2, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AdManager.OnActivityDestory(this);

        if (_timerHandler != null) {
            // Drops any pending posts so none of them run on the destroyed activity.
            _timerHandler.removeCallbacksAndMessages(null);
            _timerHandler = null;
        }

        if (_imgView != null) {
            _imgView.setOnTouchListener(null);
            _imgView.setImageBitmap(null);
            _imgView = null;
        }

        if (_soundService != null) {
            _soundService.stop();
            _soundService.release();
            _soundService.remove(GameSoundCategory.CardName.ordinal());
            _soundService.remove(GameSoundCategory.CardSound.ordinal());
            _soundService = null;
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
}
