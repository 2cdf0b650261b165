/*
 * Describes one card category by its type id, picture, text resource and background drawable. The
 * type id and background are fixed at construction; the picture and text can be changed.
 */
package com.fenvonix.animal_sound.cards;

import java.io.Serializable;

public class CardType implements Serializable {

    private int _typeId;
    private int _pictureId;
    private int _textId;
    private int _backgroundId;

    public int getPictureId() {
        return _pictureId;
    }
    public void setPictureId(int pictureId) {
        _pictureId = pictureId;
    }

    public int getTextId() {
        return _textId;
    }
    public void setTextId(int textId) {
        _textId = textId;
    }

    public int getTypeId() {
        return _typeId;
    }

    public int getBackgroundId() {
        return _backgroundId;
    }

    public CardType(int typeId, int pictureId, int textId, int backgroundId) {
        _typeId = typeId;
        _pictureId = pictureId;
        _textId = textId;
        _backgroundId = backgroundId;
    }
}
