/*
 * Shows a scrolling gallery of 68 animals, and when one is selected it displays that animal's
 * image and name and plays its sounds through two MediaPlayers. InitAnimalMediaInfo builds
 * m_listAnimalInfo from drawable ids, a name string array and raw sound ids. The gallery's
 * selection listener indexes that list and calls playAnimalSound, whose prepared listeners start
 * playback and register it with m_runningInfo. RunningInfo callbacks advance the gallery after a
 * sound ends, or bring the image back after a video ends. onPause records the playback position,
 * onResume seeks back to it, and onDestroy releases both players.
 */
package com.fenvonix.animal_sound.animal_sound;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valmetor.princess.cake.ad.AdManager;
import com.fenvonix.animal_sound.R;
import com.fenvonix.animal_sound.animal_sound.gallery.EcoGalleryAdapterView;
import com.fenvonix.animal_sound.animal_sound.gallery.WGallery;
import com.fenvonix.animal_sound.animal_sound.gallery.WGalleryAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GameActivity extends AppCompatActivity {
    private WGallery m_wgallery = null;
    private WGalleryAdapter m_wgalleryAdapter = null;
    private ImageView m_imageView = null;
    /**
     * Plays the animal's own sound; its prepared listener starts it and reports its duration to
     * m_runningInfo.
     */
    private MediaPlayer m_animalSound = null;
    /**
     * Plays the second track of each entry, and only starts when AdManager.CanPlayCardName()
     * allows it.
     */
    private MediaPlayer m_englishSound = null;
    private TextView m_textView = null;
    /**
     * Holds the play mode and pause time across lifecycle calls; it is created in onCreate, so
     * onResume can always read it.
     */
    private RunningInfo m_runningInfo = null;
    /**
     * Index of the last selected gallery item, set after the sound for it has been requested.
     */
    private int m_currentIndex = 0;
    /**
     * Filled once by InitAnimalMediaInfo in onCreate; a gallery position indexes it directly.
     */
    public List<AnimalMediaInfo> m_listAnimalInfo = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        hideBottomUIMenu();

        setContentView(R.layout.activity_game);

        // Must run before the gallery can fire a selection, because the selection listener reads
        // this list by position.
        this.InitAnimalMediaInfo();

        m_textView = findViewById(R.id.name);

        m_runningInfo = new RunningInfo();
        m_runningInfo.setCallBackListener(new RunningInfo.CallBack() {
            @Override
            public void onSoundPlayEnd() {
                m_runningInfo.pause();
                // After a sound ends, tracking is paused and the gallery moves to its next child
                // 500 ms later.
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        GameActivity.this.m_wgallery.scrollToNextChild();
                    }
                }, 500);
            }

            @Override
            public void onVideoPlayEnd() {
                m_runningInfo.pause();
                // The view changes go through runOnUiThread so they run on the UI thread whichever
                // thread delivers the callback. The image is raised at full opacity, with the name
                // text kept above it.
                GameActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        m_imageView.bringToFront();
                        m_imageView.setAlpha(1.0f);
                        m_textView.bringToFront();
                    }
                });
            }
        });

        m_animalSound = new MediaPlayer();
        // STREAM_MUSIC ties both players to the media volume.
        m_animalSound.setAudioStreamType(AudioManager.STREAM_MUSIC);

        m_englishSound = new MediaPlayer();
        m_englishSound.setAudioStreamType(AudioManager.STREAM_MUSIC);

        m_animalSound.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                try {
                    m_animalSound.start();
                    // The duration, in milliseconds, is handed over only once start has returned.
                    m_runningInfo.registerPlayback(m_animalSound.getDuration());
                    // The mode is set only after a successful start. onResume restarts playback only
                    // when the sound was paused.
                    m_runningInfo.setPlayMode(RunningInfo.PLAY_MODE.PLAY_ANIMAL_SOUND);
                }catch (Exception e){
                    e.printStackTrace();
                    // On failure the completion listener is cleared and the play mode is left as
                    // it was.
                    m_animalSound.setOnCompletionListener(null);
                }
            }
        });

        m_englishSound.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                // If this returns false, the second track stays prepared but silent.
                if (AdManager.CanPlayCardName()) {
                    m_englishSound.start();
                }
            }
        });

        m_imageView = findViewById(R.id.image);
        m_wgalleryAdapter = new WGalleryAdapter(this);
        m_wgallery = findViewById(R.id.wgallery);
        m_wgallery.setAdapter(m_wgalleryAdapter);

        m_wgallery.setOnItemSelectedListener(new EcoGalleryAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(EcoGalleryAdapterView<?> parent, View view, int position, long id) {
                // position indexes both the adapter and m_listAnimalInfo, so the adapter's items
                // must be in the same order as this list. A position outside the list throws
                // IndexOutOfBoundsException.
                m_imageView.setImageResource(m_wgalleryAdapter.getItemImageResId(position));
                m_textView.setText(m_listAnimalInfo.get(position).getAnimalName());
                GameActivity.this.playAnimalSound(m_listAnimalInfo.get(position));
                m_currentIndex = position;
            }

            @Override
            public void onNothingSelected(EcoGalleryAdapterView<?> parent) {

            }
        });

        final ImageButton buttonMore = findViewById(R.id.more);
        // The button is only made invisible and still gets its listener; an INVISIBLE view
        // receives no touches.
        if (!AdManager.CanShowAd(this)) {
            buttonMore.setVisibility(View.INVISIBLE);
        }
        buttonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.OnClickCustomAd(GameActivity.this);
            }
        });

        ImageButton buttonAuto = findViewById(R.id.auto);
        buttonAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ImageButton buttonLight = findViewById(R.id.light);
        buttonLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ImageView buttonBack = findViewById(R.id.btnBack);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        View contentLayout = this.findViewById(R.id.content);
        AdManager.addBannerAndAdView(this, contentLayout);

        AdManager.InitTTSdk(this);
    }

    /**
     * Switches both players to the given entry. reset returns each player to the idle state so
     * setDataSource is allowed again, and prepare loads synchronously on the calling thread.
     * Starting playback is left to the prepared listeners set in onCreate. Any exception is only
     * printed and skips the remaining steps: for example, a bad animal URI leaves the second
     * player without a source.
     */
    public void playAnimalSound(AnimalMediaInfo item){
        try {
            m_animalSound.reset();
            m_englishSound.reset();
            m_animalSound.setDataSource(getApplicationContext(), item.getSoundAnimal());
            m_englishSound.setDataSource(getApplicationContext(), item.getSoundAnimalVoice());
            m_animalSound.prepare();
            m_englishSound.prepare();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Playback is resumed only from the paused mode. The stored pause time is a long, cast to
        // int milliseconds for seekTo.
        if (m_runningInfo.getPlayMode() == RunningInfo.PLAY_MODE.PAUSE_ANIMAL_SOUND && m_animalSound != null && m_englishSound != null){
            m_animalSound.seekTo((int)m_runningInfo.getPauseTime());
            m_animalSound.start();
            m_runningInfo.resume();
        }
        AdManager.OnActivityResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (m_animalSound != null && m_animalSound.isPlaying()){
            m_animalSound.pause();

            // The position is read after pause so it matches where playback stopped; onResume
            // seeks back to it.
            m_runningInfo.setPauseTime(m_animalSound.getCurrentPosition());
            m_runningInfo.pause();
        }
        else if (m_englishSound != null && m_englishSound.isPlaying()){
            m_animalSound.pause();
            m_runningInfo.setPauseTime(m_animalSound.getCurrentPosition());
            m_runningInfo.pause();
        }
        AdManager.OnActivityPause(this);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        AdManager.OnActivityDestory(this);
        // Once released, the players must not be used again; a later playAnimalSound call on them
        // would only print an exception.
        m_animalSound.release();
        m_englishSound.release();
    }

    private void InitAnimalMediaInfo(){
        // One drawable id per animal, 68 in all; the length of this array sets how many entries
        // are built.
        Integer[] arrayId = new Integer[]
        {
            R.drawable.outline001, R.drawable.outline002, R.drawable.outline003, R.drawable.outline004, R.drawable.outline005,
            R.drawable.outline006, R.drawable.outline007, R.drawable.outline008, R.drawable.outline009, R.drawable.outline010,
            R.drawable.outline011, R.drawable.outline012, R.drawable.outline013, R.drawable.outline014, R.drawable.outline015,
            R.drawable.outline016, R.drawable.outline017, R.drawable.outline018, R.drawable.outline019, R.drawable.outline020,
            R.drawable.outline021, R.drawable.outline022, R.drawable.outline023, R.drawable.outline024, R.drawable.outline025,
            R.drawable.outline026, R.drawable.outline027, R.drawable.outline028, R.drawable.outline029, R.drawable.outline030,
            R.drawable.outline031, R.drawable.outline032, R.drawable.outline033, R.drawable.outline034, R.drawable.outline035,
            R.drawable.outline036, R.drawable.outline037, R.drawable.outline038, R.drawable.outline039, R.drawable.outline040,
            R.drawable.outline041, R.drawable.outline042, R.drawable.outline043, R.drawable.outline044, R.drawable.outline045,
            R.drawable.outline046, R.drawable.outline047, R.drawable.outline048, R.drawable.outline049, R.drawable.outline050,
            R.drawable.outline051, R.drawable.outline052, R.drawable.outline053, R.drawable.outline054, R.drawable.outline055,
            R.drawable.outline056, R.drawable.outline057, R.drawable.outline058, R.drawable.outline059, R.drawable.outline060,
            R.drawable.outline061, R.drawable.outline062, R.drawable.outline063, R.drawable.outline064, R.drawable.outline065,
            R.drawable.outline066, R.drawable.outline067, R.drawable.outline068
        };

        // Must hold at least as many names as arrayId, or animalNames[i] throws
        // ArrayIndexOutOfBoundsException.
        String[] animalNames = getResources().getStringArray(R.array.animalNames);

        for (int i = 0; i < arrayId.length; i++){
            Uri animalSound;
            Uri animalChSound;

            // Index 0 uses the base ids as they are. Later indexes add i to them, which requires
            // the raw ids from sound001 and from ch001 onward to be consecutive and in order. For
            // example, i = 5 uses the id of sound001 plus 5.
            if (i == 0){
                // The URI has the form package/resource id, which MediaPlayer.setDataSource can
                // open through the app context.
                animalSound = Uri.parse("android.resource://com.fenvonix.animal_sound/" + R.raw.sound001);
                animalChSound = Uri.parse("android.resource://com.fenvonix.animal_sound/" + R.raw.ch001);
            }
            else{
                // Raw resource ids of the following sounds, offset by the index
                animalSound = Uri.parse("android.resource://com.fenvonix.animal_sound/" + (R.raw.sound001 + i));
                animalChSound = Uri.parse("android.resource://com.fenvonix.animal_sound/" + (R.raw.ch001 + i));
            }

            // The video start and end times are 0 for every entry.
            m_listAnimalInfo.add(new AnimalMediaInfo(animalNames[i], arrayId[i], animalSound, animalChSound, 0, 0));
        }
    }

    /**
     * Below SDK 12 neither branch applies, so the system UI is left unchanged.
     */
    protected void hideBottomUIMenu() {
        // SDK 12 to 18: hide through the decor view with a plain flag
        if(Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // Start from SDK 19, support hide/show bottom menu bar
        else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            // IMMERSIVE_STICKY lets a swipe show the bars briefly; they then hide again without
            // these flags being cleared.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Sets the locale on the shared Resources configuration, then finishes this activity and
     * starts a new instance so its layout and strings load in that language. System.gc is only a
     * hint to the runtime.
     */
    public void setLocale(String lang) {
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = new Locale(lang);
        res.updateConfiguration(conf, dm);
        Intent refresh = new Intent(this, GameActivity.class);
	    finish();
        System.gc();
        startActivity(refresh);
    }

    /**
     * Public way to advance the gallery; it takes the same step the sound-end callback takes after
     * its delay.
     */
    public void nextAnimal(){
        m_wgallery.scrollToNextChild();
    }

}
