/*
 * Supplies card groups for a type, limited by a size, and frees the data it holds.
 */
package com.fenvonix.animal_sound.cards;

import java.util.List;

public interface ICardGroupsRepository {

    List<CardGroup> getCardGroups(int cardTypeId, int size);

    void release();
}
