/*
 * Round logic: builds a card map for a type and size, and tracks answered and selected cards.
 */
package com.fenvonix.animal_sound.cards;

public interface ICardGame {

    CardMap createCardMap(int cardTypeId, int mapSize);

    boolean isAnswered(Card card);

    void addAnswer(Card card);

    boolean isSelected(Card card);
}
