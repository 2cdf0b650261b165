/*
 * Keeps the fixed list of four languages, each a display name paired with a LangCodes code.
 * English is the default code. exists ignores case, so "EN" matches "en". getInstance returns one
 * lazily created repository.
 */
package com.fenvonix.animal_sound.cards;

import java.util.ArrayList;
import java.util.List;

public class LangsRepository implements ILangsRepository {

    private static ILangsRepository _instance = null;
    private List<LangModel> langs = null;

    public LangsRepository() {init();}

    /**
     * The list order is the order in which getLangs returns the languages.
     */
    private void init() {
        langs = new ArrayList<LangModel>() {{
            add(new LangModel("English", LangCodes.English.toString()));
            add(new LangModel("Русский", LangCodes.Russian.toString()));
            add(new LangModel("Español", LangCodes.Spanish.toString()));
            add(new LangModel("हिंदी", LangCodes.Hindi.toString()));
        }};
    }

    @Override
    public List<LangModel> getLangs() {
        return langs;
    }

    @Override
    public String getDefaultCode() {
        return LangCodes.English.toString();
    }

    @Override
    public boolean exists(String code) {
        for (LangModel langModel : langs) {
            if (langModel.getCode().equalsIgnoreCase(code))
                return true;
        }
        return false;
    }

    /**
     * Creates the repository on the first call and returns the same one afterwards; the
     * synchronized method and block make concurrent first calls create only one.
     */
    public static synchronized ILangsRepository getInstance() {
        synchronized (LangsRepository.class) {
            if (_instance == null) {
                _instance = new LangsRepository();
            }
            return _instance;
        }
    }
}
