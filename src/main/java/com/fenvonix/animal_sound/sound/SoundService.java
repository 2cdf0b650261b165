package com.fenvonix.animal_sound.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Timing comes from durations read at load time, not from playback events. With a single stream,
 * starting a clip cuts off the one already playing.
 */
public class SoundService implements ISoundService {
	private final float _volume = 1;
  private Context _context = null;
  private SoundPool _soundPool = null;
  private Handler _timerHandler;
  private boolean _soundPoolLoaded = false;
  private static final int streamType = AudioManager.STREAM_MUSIC;
	private final int MAX_STREAMS = 1;
  private Map<Integer, List<SoundItem>> _soundsMap = new HashMap<Integer, List<SoundItem>>();
  private final int COMMON_DELAY = 300; // Между звуками в группе
  /**
   * Counts every clip ever requested, and readiness is reached when the loaded count equals it.
   */
  private int _countSounds = 0;
	private MediaMetadataRetriever _mmr = null;
	private OnInitCompleteListener _onInitComplatedListener = null;
	public void setInitComplatedListener(OnInitCompleteListener listener)
  {
	 _onInitComplatedListener = listener;
  }

	public SoundService(Context aContext)
	{
		_context = aContext;
		init();
	}

	public SoundService(Context aContext, OnInitCompleteListener listener)
	{
		_context = aContext;
		_onInitComplatedListener = listener;
		init();
	}

	private void init()
	{
		_mmr = new MediaMetadataRetriever();

		// Bound to the looper of the constructing thread, so every delayed callback runs there.
		_timerHandler = new Handler();
		if (Build.VERSION.SDK_INT >= 21) {
			AudioAttributes audioAttributes = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_MEDIA)
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.build();
			SoundPool.Builder builder= new SoundPool.Builder();
			builder.setAudioAttributes(audioAttributes).setMaxStreams(MAX_STREAMS);
			_soundPool = builder.build();
		}
		else {
			_soundPool = new SoundPool(MAX_STREAMS, streamType, 0);
		}

		// Сервис готов, когда загружены все запрошенные звуки
		_soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			int countLoadedSounds = 0;
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
			{
				// The status is not checked, so a failed load still counts toward readiness.
				countLoadedSounds++;
				if(_countSounds == countLoadedSounds)
				{
					_soundPoolLoaded = true;
					if(_onInitComplatedListener != null)
					{
						_onInitComplatedListener.onInitComplete();
					}
				}
			}
		});
  }


  /*  Загрузить в кэш звуки из файлов для воспроизведения
  		@param aCategory - категория-идентификатор для объединения групп звуков
  		@param aClipId - ресурс-клип
  */
  @Override
  public void load(int aCategory, Integer aClipId)
  {
    List<Integer> clips = new  ArrayList<Integer>();
    clips.add(aClipId);
    load(aCategory, clips);
  }

  /*  Загрузить группу звуков
  	 *  @param aCategori - категория-идентификатор для объединения групп звуков
     *  @param aClipsIds - список ресурсов-клипов
   */
  @Override
  public void load(int aCategori, List<Integer> aClipsIds)
  {
    if(_soundPool != null) {
      List<SoundItem> loadedClips = new ArrayList<SoundItem>();
      for (Integer clip : aClipsIds) {
				//Opening file and getting file length
				AssetFileDescriptor fd = _context.getResources().openRawResourceFd(clip);
				//MediaMetadataRetriever segments
				_mmr.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());

			  // Length in milliseconds from the clip metadata. parseInt throws if the key yields
			  // no value.
			  int duration = Integer.parseInt(_mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
			  try {
				  fd.close();
			  } catch (IOException e) {
				  e.printStackTrace();
			  }

        // The pool loads asynchronously, so this sample id stays silent until the load callback
        // has counted everything.
        loadedClips.add(new SoundItem(_soundPool.load(_context, clip, 1), duration));
        _countSounds++;
      }
      // В категории может оказаться несколько клипов, это список или набор ресурсов
      _soundsMap.put(aCategori, loadedClips);
    }
  }

  /*  Воспроизвести звук немедленно
    @param aCategori
   */
  @Override
  public int play(int aCategori)
  {
    return play(aCategori, 0, null);
  }

  /*  Воспроизвести с задержкой
    @param aCategori
    @param aDelay
    */
  @Override
  public int play(int aCategori, int aDelay)
  {
    return play(aCategori, aDelay, null);
  }

  /*  Воспроизвести звук с задержкой
        @param aCategori - код группы звуков
        @param aDelay - Время задержки начала воспроизведения
  */
  @Override
  public int play(int aCategori, int aDelay, OnPlayCompleteListener completeListener)
  {
    // Cancels every pending callback on the handler, including a playGroup sequence in progress.
    clearTimer();
    SoundItem clip = getSoundItem(aCategori);
    if(aDelay == 0)
      play(clip);
    else
    {
      if(_timerHandler == null) return 0;
      _timerHandler.postDelayed(() -> play(clip), aDelay);
    }
    // For example, a 500 ms delay and a 1200 ms clip return 1700.
    int total = aDelay + (clip != null ? clip.getDuration() : 0);
    if(null != completeListener)
    {
      if(_timerHandler == null) return 0;
      _timerHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
            completeListener.onPlayComplete();
          }
        }, total);
    }
    return total;
  }

  private void play(SoundItem aClip)
  {
    // Does nothing before all requested clips have loaded, or after release.
    if(_soundPoolLoaded && _soundPool != null && aClip != null)
    {
      _soundPool.play(aClip.getSoundId(), _volume, _volume, 1, 0, 1);
    }
  }

  private SoundItem getSoundItem(int aCategori)
  {
    // An unknown category yields null.
    if(!_soundsMap.containsKey(aCategori)) return null;
    List<SoundItem> finded = _soundsMap.get(aCategori);
    // Gives a uniform index in [0, size). Six clips give 0 to 5.
    int rnd = (int) (Math.random() * finded.size());
    return finded.get(rnd);
  }

  private void clearTimer()
  {
    if(_timerHandler != null)
      _timerHandler.removeCallbacksAndMessages(null);
  }

  /*  Воспроизвести группу аудиоклипов, каждый звук начнет воспроизводиться после завершения воспроизведения предыдущего пяти
      @param aCategories - список идентификаторов групп звуков
    */
  @Override
  public int playGroup(List<Integer> aCategories)
  {
    return playGroup(aCategories, 0, 0, null);
  }

  /* Воспроизвести группу аудиоклипов, каждый звук начнет воспроизводиться после завершения воспроизведения предыдущего пяти
    @param aCategories - список идентификаторов групп звуков
    @param aDelay - задержка перед началом воспроизведения
    */
  @Override
  public int playGroup(List<Integer> aCategories, int aDelay)
  {
    return playGroup(aCategories, aDelay, 0);
  }

  /* Воспроизвести группу аудиоклипов
    @param aCategories - список идентификаторов групп звуков
    @param aDelay - задержка перед началом воспроизведения
    @param aBetween - пауза после последнего звука перед вызовом onPlayComplete
    */
  @Override
  public int playGroup(List<Integer> aCategories, int aDelay, int aBetween)
  {
    return playGroup(aCategories, aDelay, aBetween, null);
  }

  /* Воспроизвести группу аудпоклипов
        @param aCategories - список идентификаторов групп звуков
        @param aDelay - задержка перед началом воспроизведения
        @param aBetween - пауза после последнего звука перед вызовом onPlayComplete
        @param onPlayCompleteListener - обработчик событий воспроизведения звуков
        */
  @Override
  public int playGroup(List<Integer> aCategories, int aDelay, int aBetween, OnPlayCompleteListener onPlayCompleteListener)
  {
    // Unlike play, this does not cancel callbacks already pending.
    if(_timerHandler == null) return 0;
    // A one-element array lets all the posted lambdas share and advance a single index.
    final Integer[] idx = {-1};
    for(Integer category : aCategories)
    {
      final SoundItem soundItem = getSoundItem(category);
      // Each step reports the clip before it and then plays its own. The first step skips the
      // report because the index is still -1.
      _timerHandler.postDelayed(() -> {
          if (onPlayCompleteListener != null && idx[0] >= 0)
            onPlayCompleteListener.onAfterSoundPlay(idx[0]);
          idx[0]++;
          play(soundItem);
      }, aDelay);
      // For example, with delay 0 and clips of 1000 and 800 ms, starts fall at 0 and 1300 and the
      // final report at 2400.
      if (soundItem != null) aDelay += soundItem.getDuration(); // Добавить время звучания клипа
      aDelay += COMMON_DELAY; // Прибавить время между клипами
    }
    if (onPlayCompleteListener != null)
    {
      _timerHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          onPlayCompleteListener.onAfterSoundPlay(idx[0]);
        }
      }, aDelay);
    }
    // aBetween only delays onPlayComplete, not the last onAfterSoundPlay.
    int total = aDelay + aBetween;

    if (onPlayCompleteListener != null)
    {
      _timerHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          onPlayCompleteListener.onPlayComplete();
        }
      }, total);
    }

    return total;
  }

  /* Выгрузить группу звуков из кэша по категории
    @param aCategori
    */
  @Override
  public void remove(int aCategori)
  {
    if(_soundPool == null) return;
    if(_soundsMap.containsKey(aCategori))
    {
      for(SoundItem it : _soundsMap.get(aCategori))
        _soundPool.unload(it.getSoundId());
      _soundsMap.remove(aCategori);
    }
  }

  /*
    Остановить воспроизведение звуков и отложенные вызовы
  */
  @Override
  public void stop()
  {
    if(_timerHandler != null)
      _timerHandler.removeCallbacksAndMessages(null);
    if(_soundPool != null) _soundPool.autoPause();
		// A load that finishes after stop notifies no listener.
		if(_onInitComplatedListener != null) _onInitComplatedListener = null;
  }

  /*
    Полностью завершить работу с методом загрузки и воспроизведения звуков
  */
  @Override
  public void release()
  {
    if(_timerHandler != null)
    {
      // Callbacks already posted still run, but play finds no pool and stays silent. Later
      // handler-dependent calls return 0.
      _timerHandler = null;
    }
    if(_soundPool != null)
    {
      _soundPool.release();
      _soundPool = null;
    }
    try {
      _mmr.release();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
