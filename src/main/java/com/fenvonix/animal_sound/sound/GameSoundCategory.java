/*
 * Sound category keys; GameSoundService uses their ordinals as integer category ids.
 */
package com.fenvonix.animal_sound.sound;

public enum GameSoundCategory {
  Question, Right, Wrong,
  CardName, CardSound
}
