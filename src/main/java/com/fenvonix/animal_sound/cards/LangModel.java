package com.fenvonix.animal_sound.cards;

/**
 * One language of the language list: the name shown and the code applied as the locale.
 */
public class LangModel {

    private String _name;
    private String _code;

    /**
     * The code is the value saved in the preferences and turned into the locale.
     */
    public LangModel(String name, String code) {
        _name = name;
        _code = code;
    }

    public String getName() { return _name; }

    public String getCode() { return _code; }
}
