/*
 * Holds fixed lists of raw audio resource ids for question, right-answer and wrong-answer phrases.
 * The constructor fills them once, and a lazily created singleton shares them with
 * GameSoundService, which loads each list as a category.
 */
package com.fenvonix.animal_sound.sound;

import com.fenvonix.animal_sound.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Репозиторий голосовых реплик
 */
public class VoicesRepository implements IVoicesRepository {
    private static IVoicesRepository _instance;
    private List<Integer> _questionPhrases = null;
    private List<Integer> _rightPhrases = null;
    private List<Integer> _wrongPhrases = null;

    public VoicesRepository()
    {
      init();
    }

    private void init()
    {
      // Each list is an anonymous ArrayList subclass filled by its instance initialiser block.
      _questionPhrases = new ArrayList<Integer>()
        {
            {
                add(R.raw.questions_where1);
                add(R.raw.questions_where2);
            }
        };
    _rightPhrases = new ArrayList<Integer>() {
          {
            add(R.raw.right1);
            add(R.raw.right2);
            add(R.raw.right3);
            add(R.raw.right4);
            add(R.raw.right5);
            add(R.raw.right6);
          }
    };
    _wrongPhrases = new ArrayList<Integer>() {
          {
            add(R.raw.wrong1);
            add(R.raw.wrong2);
            add(R.raw.wrong3);
            add(R.raw.wrong4);
            add(R.raw.wrong5);
          }
    };
    }

    /**
     * Getters return the stored lists themselves, so a change made by one caller is seen by every
     * singleton user.
     */
    public List<Integer> getQuestionPhrases() { return _questionPhrases; }
    public List<Integer> getRightPhrases() { return _rightPhrases; }
    public List<Integer> getWrongPhrases() { return _wrongPhrases; }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized IVoicesRepository getInstance()
    {
      if(_instance == null) _instance = new VoicesRepository();
      return _instance;
    }
}
