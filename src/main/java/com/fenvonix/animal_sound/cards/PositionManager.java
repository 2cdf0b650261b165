package com.fenvonix.animal_sound.cards;

import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Splits an area of the screen into equal cells. The ratio is the screen density in dpi, which
 * turns margins given in dp into pixels.
 */
public class PositionManager {

    private int _width;
    private int _height;
    private int _ratio;

    public PositionManager(int width, int height, int ratio) {
        _width = width;
        _height = height;
        _ratio = ratio;
    }

    public int getWidth() { return _width; }
    public void setWidth(int width) { _width = width; }

    public int getHeight() { return _height; }
    public void setHeight(int height) { _height = height; }

    public int getRatio() { return _ratio; }

    /**
     * Size of one cell when the area is split into columns by rows, with the margin (in dp)
     * around and between the cells. With 1000 by 600 px at 160 dpi, 2 by 2 cells and a margin of
     * 20 give 470 by 270.
     */
    public Point getRectSize(int columns, int rows, int margin) {
        // Multiplied before dividing, so fractions of a dp are not lost early: 20 dp at 420 dpi
        // gives 8400 / 160 = 52 px (52.5 truncated).
        int marginPx = margin * _ratio / DisplayMetrics.DENSITY_DEFAULT;
        // Integer division drops the leftover pixels, so cells plus margins can come out a few
        // pixels short of the area.
        return new Point((_width - marginPx * (columns + 1)) / columns,
                (_height - marginPx * (rows + 1)) / rows);
    }
}
