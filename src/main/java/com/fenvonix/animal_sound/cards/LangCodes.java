/*
 * Language codes; toString gives the bare code used in LangModel, and equalsCode compares it
 * case-sensitively.
 */
package com.fenvonix.animal_sound.cards;

public enum LangCodes {
    English("en"),
    Russian("ru"),
    Spanish("es"),
    Hindi("hi");

    private final String code;

    LangCodes(String code) {this.code = code;}

    public boolean equalsCode(String otherCode) {return code.equals(otherCode);}

    @Override
    public String toString() {return code;}
}
