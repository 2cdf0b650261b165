/*
 * Lists the selectable languages, gives the default code and checks whether a code exists.
 */
package com.fenvonix.animal_sound.cards;

import java.util.List;

public interface ILangsRepository {

    List<LangModel> getLangs();

    String getDefaultCode();

    boolean exists(String langId);
}
