/*
 * Holds one round's cards, the index of the card the player must find, and a list for answered
 * cards.
 */
package com.fenvonix.animal_sound.cards;

import java.util.ArrayList;
import java.util.List;

public class CardMap {

    private List<Card> _cards = new ArrayList<Card>();
    /**
     * Starts empty and has no setter, so callers add to the list that getAnsweredCards returns.
     */
    private List<Card> _answered = new ArrayList<Card>();
    private int _selected;

    public List<Card> getCards() {
        return _cards;
    }

    public void setCards(List<Card> cards) {
        _cards = cards;
    }

    public Card getSelectedCard() {
        // Returns null when the index is past the end, for example an empty list with index 0.
        return (_cards.size() > _selected) ? _cards.get(_selected) : null;
    }

    public void setSelected(int selected) {
        _selected = selected;
    }

    public List<Card> getAnsweredCards() {
        return _answered;
    }

}
