package com.fenvonix.animal_sound.animal_sound.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

/**
 * Base of the gallery: a horizontally scrolling view over an adapter's items that reports which
 * item is selected.
 */
public abstract class EcoGalleryAdapterView<T extends Adapter> extends HorizontalScrollView {

    /**
     * Told each time an item becomes the selected one.
     */
    public interface OnItemSelectedListener {
        /**
         * Position is the item's index in the adapter, and id is the adapter's getItemId for that
         * position.
         */
        void onItemSelected(EcoGalleryAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(EcoGalleryAdapterView<?> parent);
    }

    /**
     * Stays null until a listener is set, so callers check for null before reporting to it.
     */
    private OnItemSelectedListener m_onItemSelectedListener = null;

    public EcoGalleryAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setAdapter(T adapter);

    /**
     * Replaces any earlier listener; passing null stops the reports.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        m_onItemSelectedListener = listener;
    }

    public OnItemSelectedListener getOnItemSelectedListener() {
        return m_onItemSelectedListener;
    }
}
