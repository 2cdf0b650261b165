/*
 * Holds resource ids for one card's picture, sound, text and voice clips, and is Serializable so
 * it can travel as an Intent extra.
 */
package com.fenvonix.animal_sound.cards;

import java.io.Serializable;
import java.util.Random;

public class Card implements Serializable {

    private int _pictureId;
    private int _soundId;
    private int _textId;

    private int[] _voiceIds;

    public int getVoiceId(String lang) {
        // When the Russian code matches, one of the voice ids is chosen at random on each call;
        // any other language gets the first. _voiceIds must be non-empty, or this throws.
        int index = LangCodes.Russian.equalsCode(lang) ? new Random().nextInt(_voiceIds.length) : 0;
        return _voiceIds[index];
    }

    private int _voiceDuration;
    public int getVoiceDuration(){
        return _voiceDuration;
    }
    public void setVoiceDuration(int value){
        _voiceDuration = value;
    }

    public int getPictureId() {return _pictureId; }
    public void setPictureId(int id) {_pictureId = id; }

    public int getSoundId() {return _soundId; }
    public void setSoundId(int id) {_soundId = id; }

    public int getTextId() {return _textId; }
    public void setTextId(int id) {_textId = id; }

    public Card(int pictureId, int soundId, int textId, int[] voiceIds, int voiceDuration) {
        _pictureId = pictureId;
        _soundId = soundId;
        _textId = textId;
        _voiceIds = voiceIds;
        _voiceDuration = voiceDuration;
    }
}
