/*
 * Sets up a sound service for the game that, once constructed, holds the repository's question,
 * right and wrong phrase lists, each in its own category.
 */
package com.fenvonix.animal_sound.sound;

import android.content.Context;

public class GameSoundService extends SoundService
{
  public GameSoundService(Context aContext)
  {
    // The base constructor builds the SoundPool first, so the load calls below have a pool to load
    // into.
    super(aContext);
    // A whole list goes into one category, and each play picks one clip from it at random.
    load(GameSoundCategory.Question.ordinal(), VoicesRepository.getInstance().getQuestionPhrases());
    load(GameSoundCategory.Right.ordinal(), VoicesRepository.getInstance().getRightPhrases());
    load(GameSoundCategory.Wrong.ordinal(), VoicesRepository.getInstance().getWrongPhrases());
  }
}
