/*
 * Keeps the cards of one type together with a group picture and a random id, and hands the cards
 * out one at a time through getCard. Global holds a name for shared preferences.
 */
package com.fenvonix.animal_sound.cards;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class CardGroup implements Serializable {

    public static class Global {
        public static final String PREFS_NAME = "BabyCards";
    }

    /**
     * Index of the next card getCard returns; setCardList does not reset it.
     */
    private int _index = 0;
    private int _pictureId;
    private int _cardTypeId;
    private String _id;
    private List<Card> _cardList;

    public CardGroup(int cardTypeId, int pictureId, List<Card> cardList) {
        _pictureId = pictureId;
        _cardTypeId = cardTypeId;
        _cardList = cardList;
        // A new random id on every construction, so two groups with the same content still get
        // different ids.
        _id = UUID.randomUUID().toString();
    }

    public List<Card> getCardList() {
        return _cardList;
    }
    public void setCardList(List<Card> cardList) {
        _cardList = cardList;
    }

    public int getPictureId() {
        return _pictureId;
    }
    public void setPictureId(int pictureId) {
        _pictureId = pictureId;
    }

    public int getCardTypeId() {
        return _cardTypeId;
    }
    public void setCardTypeId(int cardTypeId) {
        _cardTypeId = cardTypeId;
    }

    public String getId() {return _id;}

    /**
     * Returns null for an empty list; otherwise it cycles through the list, starting over at 0
     * when isNew is set or the index passes the end. With three cards, calls give cards 0, 1, 2
     * and then 0 again; getCard(true) always returns card 0 and leaves the next index at 1.
     */
    public Card getCard(boolean isNew) {
        if (_cardList.isEmpty()) {
            return null;
        }
        else {
            if (isNew || _index >= _cardList.size())
                _index = 0;
            Card card = _cardList.get(_index);
            _index++;
            return card;
        }
    }
}
