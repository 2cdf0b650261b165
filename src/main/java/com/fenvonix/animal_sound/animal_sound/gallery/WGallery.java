package com.fenvonix.animal_sound.animal_sound.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The animal gallery: the adapter's item views in one scrollable row, one of them selected. The
 * selected item shows its border (the adapter's change-alpha view) and is scrolled into view.
 */
public class WGallery extends EcoGalleryAdapterView<WGalleryAdapter> {

    private LinearLayout m_row = null;
    private WGalleryAdapter m_adapter = null;
    /**
     * -1 means nothing is selected yet; every setAdapter starts again from -1.
     */
    private int m_selectedPosition = -1;

    public WGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        m_row = new LinearLayout(context);
        m_row.setOrientation(LinearLayout.HORIZONTAL);
        addView(m_row);
    }

    @Override
    public void setAdapter(WGalleryAdapter adapter) {
        m_adapter = adapter;
        m_selectedPosition = -1;
        // Views of an earlier adapter are dropped, so a second setAdapter does not append to the
        // row.
        m_row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy per item, so each click listener selects its own position and not the
            // loop's last value.
            final int position = i;
            View item = adapter.getView(i, null, m_row);
            // Every border starts hidden; only the selected item's is raised to alpha 1.
            item.findViewById(adapter.getChangeAlphaViewId()).setAlpha(0f);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelection(position);
                }
            });
            m_row.addView(item);
        }
        // As Android's Gallery does, the first item is selected once the gallery is laid out, so
        // a listener set right after setAdapter still hears of it.
        post(new Runnable() {
            @Override
            public void run() {
                // Skipped when a click or scrollToNextChild has already selected an item, and when
                // the adapter has no items.
                if (m_selectedPosition < 0 && m_row.getChildCount() > 0) {
                    setSelection(0);
                }
            }
        });
    }

    /**
     * Selects the next item; after the last one nothing moves.
     */
    public void scrollToNextChild() {
        // With nothing selected (-1), this selects the first item.
        if (m_selectedPosition + 1 < m_row.getChildCount()) {
            setSelection(m_selectedPosition + 1);
        }
    }

    private void setSelection(int position) {
        // Choosing the current item again neither scrolls nor reports a second time.
        if (position == m_selectedPosition) {
            return;
        }
        int alphaViewId = m_adapter.getChangeAlphaViewId();
        // The old border is hidden first, while m_selectedPosition still points at the old item.
        if (m_selectedPosition >= 0) {
            m_row.getChildAt(m_selectedPosition).findViewById(alphaViewId).setAlpha(0f);
        }
        m_selectedPosition = position;
        View item = m_row.getChildAt(position);
        item.findViewById(alphaViewId).setAlpha(1f);
        // Centres the item: a 200 px item at left 1200 in a 1000 px wide gallery gives 1200 + 100
        // - 500 = 800. HorizontalScrollView keeps the target within its scroll range at the ends.
        smoothScrollTo(item.getLeft() + item.getWidth() / 2 - getWidth() / 2, 0);
        if (getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, item, position, m_adapter.getItemId(position));
        }
    }
}
