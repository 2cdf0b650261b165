/*
 * Card categories; the repository uses their ordinals as type ids, so reordering them changes the
 * ids.
 */
package com.fenvonix.animal_sound.cards;

public enum CardTypes {
    Animals,
    Transport,
    WildAnimals,
    Things,
    Fruits
}
