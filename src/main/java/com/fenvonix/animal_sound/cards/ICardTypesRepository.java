/*
 * Lists card categories and finds a single category by its type id.
 */
package com.fenvonix.animal_sound.cards;

import java.util.List;

public interface ICardTypesRepository {
    List<CardType> getCardTypes();

    CardType getCardType(int typeId);
}
