/*
 * Builds one round of the card game. createCardMap draws up to count cards, each from a different
 * non-empty group, and marks one at random as the target. isSelected, isAnswered and addAnswer
 * then check or record answers against that map, so createCardMap must run before them.
 */
package com.fenvonix.animal_sound.cards;

import com.fenvonix.animal_sound.sound.IVoicesRepository;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class CardGame implements ICardGame {

    private ICardGroupsRepository _cardGroupsRepository;
    private IVoicesRepository _voicesRepository;
    private CardMap _cardMap = null;
    private Random _random = null;

    public CardGame(ICardGroupsRepository cardGroupsRepository) {
        _cardGroupsRepository = cardGroupsRepository;
        _random = new Random();
    }

    @Override
    public CardMap createCardMap(int id, int count) {
        _cardMap = new CardMap();
        List<Card> cards = new ArrayList<>();

        // An empty group list returns a map with no cards and no selection set.
        List<CardGroup> cardGroups = _cardGroupsRepository.getCardGroups(id, 0);
        if (cardGroups.isEmpty()) {
            return _cardMap;
        }

        // Capped at the count of groups with cards, since each group supplies at most one card.
        int filledGroups = 0;
        for (CardGroup group : cardGroups) {
            if (!group.getCardList().isEmpty()) filledGroups++;
        }
        if (count > filledGroups) {
            count = filledGroups;
        }

        Set<Integer> usedIndexes = new HashSet<>();

        // The loop ends because count never exceeds the number of non-empty groups; each hit on a
        // used or empty group just draws again.
        while (cards.size() < count) {
            int index = _random.nextInt(cardGroups.size());

            if (usedIndexes.contains(index)) {
                continue;
            }

            List<Card> groupCards = cardGroups.get(index).getCardList();
            if (groupCards.isEmpty()) {
                continue;
            }

            Card card = groupCards.get(_random.nextInt(groupCards.size()));
            cards.add(card);
            usedIndexes.add(index);
        }

        _cardMap.setCards(cards);
        // If count ends at 0 or less, cards is empty and nextInt(0) throws
        // IllegalArgumentException.
        _cardMap.setSelected(_random.nextInt(cards.size()));
        return _cardMap;
    }

    @Override
    public boolean isSelected(Card card) {
        // Card does not override equals, so this compares references.
        return card.equals(_cardMap.getSelectedCard());
    }

    @Override
    public boolean isAnswered(Card card) {
        return _cardMap.getAnsweredCards().contains(card);
    }

    @Override
    public void addAnswer(Card card) {
        // A card already answered is not added twice.
        if (!_cardMap.getAnsweredCards().contains(card)) {
            _cardMap.getAnsweredCards().add(card);
        }
    }
}
