/*
 * Checks the card rules as plain JUnit, without an Android host. It covers how CardGame builds a
 * round from a repository's groups and records answers, how a round shrinks when groups run short,
 * how the repository rebuilds after release, which voice a card gives per language, and how a
 * group hands out its cards in turn.
 */
package com.fenvonix.animal_sound.cards;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class CardRulesTest {

    /**
     * A minimal card whose picture, text and only voice all use the given id.
     */
    private static Card card(int id) {
        return new Card(id, -1, id, new int[]{id}, 1000);
    }

    @Test
    public void aRoundTakesOneCardFromEachOfFourGroups() {
        List<CardGroup> groups = CardGroupsRepository.getInstance().getCardGroups(CardTypes.Animals.ordinal(), 0);
        CardGame game = new CardGame(CardGroupsRepository.getInstance());
        // Repeated over 50 rounds so the check holds across many built rounds, not just one.
        for (int round = 0; round < 50; round++) {
            CardMap map = game.createCardMap(CardTypes.Animals.ordinal(), 4);
            assertEquals(4, map.getCards().size());
            Set<CardGroup> used = new HashSet<>();
            for (Card card : map.getCards()) {
                // A card counts toward every group whose list holds it, and the round must reach
                // four different groups.
                for (CardGroup group : groups) {
                    if (group.getCardList().contains(card)) used.add(group);
                }
            }
            assertEquals(4, used.size());
            assertTrue(map.getCards().contains(map.getSelectedCard()));
        }
    }

    @Test
    public void answersAndTheTarget() {
        CardGame game = new CardGame(CardGroupsRepository.getInstance());
        CardMap map = game.createCardMap(CardTypes.Fruits.ordinal(), 4);
        Card target = map.getSelectedCard();
        // Takes the first card, or the second when the target is first, so other is never the
        // target.
        Card other = map.getCards().get(map.getCards().indexOf(target) == 0 ? 1 : 0);
        assertTrue(game.isSelected(target));
        assertFalse(game.isSelected(other));

        assertFalse(game.isAnswered(other));
        // Adding the same card twice still leaves one answered card.
        game.addAnswer(other);
        game.addAnswer(other);
        assertTrue(game.isAnswered(other));
        assertEquals(1, map.getAnsweredCards().size());
    }

    /**
     * The timeout fails the test instead of hanging if building a round keeps looking for groups
     * that are not there.
     */
    @Test(timeout = 10000)
    public void fewerGroupsThanAskedCapTheRound() {
        List<CardGroup> two = Arrays.asList(
                new CardGroup(0, 1, new ArrayList<>(Collections.singletonList(card(1)))),
                new CardGroup(0, 2, new ArrayList<>(Collections.singletonList(card(2)))));
        // Two groups with four asked give a round of two.
        CardMap map = new CardGame(repository(two)).createCardMap(0, 4);
        assertEquals(2, map.getCards().size());
        // A group without cards (the question tile) gives none.
        List<CardGroup> withEmpty = new ArrayList<>(two);
        withEmpty.add(new CardGroup(0, 3, new ArrayList<>()));
        assertEquals(2, new CardGame(repository(withEmpty)).createCardMap(0, 3).getCards().size());

        // With no groups, the round is empty and its selected card is null.
        CardMap none = new CardGame(repository(new ArrayList<>())).createCardMap(0, 4);
        assertTrue(none.getCards().isEmpty());
        assertNull(none.getSelectedCard());
    }

    @Test
    public void aReleasedCatalogueIsBuiltAgain() {
        int groups = CardGroupsRepository.getInstance().getCardGroups(CardTypes.Animals.ordinal(), 0).size();
        // After release, the singleton builds its catalogue again with the same number of Animals
        // groups.
        CardGroupsRepository.getInstance().release();
        assertEquals(groups, CardGroupsRepository.getInstance().getCardGroups(CardTypes.Animals.ordinal(), 0).size());
    }

    /**
     * Returns the given list whatever type and size are asked, and release does nothing.
     */
    private static ICardGroupsRepository repository(List<CardGroup> groups) {
        return new ICardGroupsRepository() {
            @Override
            public List<CardGroup> getCardGroups(int cardTypeId, int size) {
                return groups;
            }

            @Override
            public void release() {
            }
        };
    }

    @Test
    public void russianPicksAnyOfTheVoicesOtherLanguagesTheFirst() {
        Card card = new Card(0, -1, 0, new int[]{1, 2, 3}, 1000);
        Set<Integer> russian = new HashSet<>();
        // Over 200 draws, ru must hit each of the three voices, while en must give the first voice
        // every time.
        for (int i = 0; i < 200; i++) {
            russian.add(card.getVoiceId("ru"));
            assertEquals(1, card.getVoiceId("en"));
        }
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 3)), russian);
    }

    @Test
    public void aGroupGivesItsCardsInTurn() {
        Card a = card(1), b = card(2), c = card(3);
        CardGroup group = new CardGroup(0, 0, Arrays.asList(a, b, c));
        // Cards come a, b, c and then wrap back to a; after a and b, getCard(true) gives a again,
        // restarting at the first.
        assertSame(a, group.getCard(false));
        assertSame(b, group.getCard(false));
        assertSame(c, group.getCard(false));
        assertSame(a, group.getCard(false));
        assertSame(b, group.getCard(false));
        assertSame(a, group.getCard(true));

        // An empty group gives null.
        assertNull(new CardGroup(0, 0, new ArrayList<>()).getCard(false));
    }
}
