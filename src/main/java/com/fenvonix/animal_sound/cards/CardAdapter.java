/*
 * Binds a list of Cards to card_item views. Every cell is forced to the adapter's width and
 * height, each picture is loaded with Glide, and one shared touch listener is attached to every
 * image. When clear-selected is on, the right and wrong markers are hidden as cells are bound.
 */
package com.fenvonix.animal_sound.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.fenvonix.animal_sound.R;

import java.util.List;

public class CardAdapter extends ArrayAdapter<Card> {

    private View.OnTouchListener _listener;
    private Context _context;
    private int _width;
    private int _height;
    private boolean _clearSelected;

    public void setWidth(int width) { _width = width; }
    public void setHeight(int height) { _height = height; }

    public void setClearSelected(boolean value) { _clearSelected = value; }

    public CardAdapter(Context context, List<Card> items, int width, int height, View.OnTouchListener listener) {
        super(context, 0, items);
        _context = context;
        _width = width;
        _height = height;
        _listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Card card = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                .inflate(R.layout.card_item, parent, false);
        }

        RelativeLayout layout= convertView.findViewById(R.id.cardLayout);
        // The size is reapplied on each bind, so setWidth and setHeight take effect for cells
        // drawn after them.
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.height = _height;
        params.width = _width;
        layout.setLayoutParams(params);

        // When the flag is off, the markers keep whatever visibility a recycled view already had.
        if (_clearSelected) {
            ImageView imageWrong = convertView.findViewById(R.id.imageWrong);
            if (imageWrong != null) {
                imageWrong.setVisibility(View.INVISIBLE);
            }
            ImageView imageRight = convertView.findViewById(R.id.imageRight);
            if (imageRight != null) {
                imageRight.setVisibility(View.INVISIBLE);
            }
        }

        ImageView imageView = convertView.findViewById(R.id.image);
        if (imageView != null) {
            ((RoundedImageView) imageView).setData(card);
            imageView.setOnTouchListener(_listener);
            Glide.with(convertView.getContext())
                .load(card.getPictureId())
                .into(imageView);
        }

        return convertView;
    }


    @Override
    public void clear() {
        // Only delegates to ArrayAdapter's clear.
        super.clear();
    }
}
