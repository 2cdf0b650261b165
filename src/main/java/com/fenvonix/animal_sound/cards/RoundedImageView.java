package com.fenvonix.animal_sound.cards;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Card picture with rounded corners. It also carries the card it shows, so a touch handler can
 * read the card back from the view.
 */
public class RoundedImageView extends AppCompatImageView {

    /**
     * null until setData is called.
     */
    private Card _data = null;
    /**
     * Kept as fields and reset on each draw, so onDraw allocates nothing.
     */
    private final Path _clipPath = new Path();
    private final RectF _rect = new RectF();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Card getData() { return _data; }
    public void setData(Card data) { _data = data; }

    @Override
    protected void onDraw(Canvas canvas) {
        // The corner radius is a tenth of the shorter side.
        float radius = Math.min(getWidth(), getHeight()) / 10f;
        _rect.set(0, 0, getWidth(), getHeight());
        _clipPath.reset();
        _clipPath.addRoundRect(_rect, radius, radius, Path.Direction.CW);
        // The clip has to be in place before super.onDraw, because it only affects what is drawn
        // after it.
        canvas.clipPath(_clipPath);
        super.onDraw(canvas);
    }
}
