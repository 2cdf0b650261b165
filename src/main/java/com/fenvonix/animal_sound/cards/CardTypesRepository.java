/*
 * Keeps the fixed list of card categories, one per CardTypes value, each with a picture, a name
 * string and a background. Lookup by type id runs through that list, and getInstance returns one
 * lazily created repository.
 */
package com.fenvonix.animal_sound.cards;

import com.fenvonix.animal_sound.R;

import java.util.ArrayList;
import java.util.List;

public class CardTypesRepository implements ICardTypesRepository {

    private static CardTypesRepository _instance = null;
    /**
     * Replaced by init in the constructor; getCardTypes returns this same list, not a copy.
     */
    private List<CardType> _cardTypes = new ArrayList<CardType>();

    public CardTypesRepository() {
        init();
    }

    private void init() {
        // The order here is the order of getCardTypes, and each type id is the ordinal of its
        // CardTypes value.
        _cardTypes = new ArrayList<CardType>() {{
            add(new CardType(
                    CardTypes.Animals.ordinal(),
                    R.drawable.animal_icon_cat,
                    R.string.animal_cat,
                    R.drawable.animal_background));
            add(new CardType(
                    CardTypes.Transport.ordinal(),
                    R.drawable.transport_icon_taxi_main,
                    R.string.transport_taxi,
                    R.drawable.transport_background));
            add(new CardType(
                    CardTypes.WildAnimals.ordinal(),
                    R.drawable.wild_icon_giraffe,
                    R.string.wild_giraffe,
                    R.drawable.wild_background));
            add(new CardType(
                    CardTypes.Things.ordinal(),
                    R.drawable.thing_icon_alarm,
                    R.string.thing_alarmclock,
                    R.drawable.thing_background));
            add(new CardType(
                    CardTypes.Fruits.ordinal(),
                    R.drawable.fruit_icon_apple,
                    R.string.fruit_apple,
                    R.drawable.fruit_background));
        }};
    }

    @Override
    public List<CardType> getCardTypes() {
        return _cardTypes;
    }

    @Override
    public CardType getCardType(int typeId) {
        for (CardType type : _cardTypes) {
            if (type.getTypeId() == typeId)
                return type;
        }
        return null;
    }

    /**
     * Creates the repository on the first call and returns the same one afterwards; the
     * synchronized method and block make concurrent first calls create only one.
     */
    public static synchronized CardTypesRepository getInstance() {
        synchronized (CardTypesRepository.class) {
            if (_instance == null) {
                _instance = new CardTypesRepository();
            }
            return _instance;
        }
    }

}
