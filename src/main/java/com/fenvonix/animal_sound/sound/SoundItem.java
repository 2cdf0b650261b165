/*
 * Pairs a SoundPool sample id with the clip's duration in milliseconds, which SoundService reads
 * from metadata and adds up to time completion callbacks and gaps between grouped clips.
 */
package com.fenvonix.animal_sound.sound;

  public class SoundItem
  {
    private int _soundId;
    private int _duration;

    public int getSoundId() {
      return _soundId;
    }

    public void setSoundId(int _clip) {
      this._soundId = _clip;
    }

    public int getDuration() {
      return _duration;
    }

    public void setDuration(int _duration) {
      this._duration = _duration;
    }

    public SoundItem(int aClip, int aDuration)
    {
      this._soundId = aClip;
      this._duration = aDuration;
    }
  }
