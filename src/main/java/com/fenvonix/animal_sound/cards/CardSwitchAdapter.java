/*
 * Fills a grid with CardType items in the same way as CardGroupsAdapter. Each view is inflated
 * from cardswitch_item and its card layout is sized to the fixed width and height. The category
 * picture is shown, with the category as the image tag and the shared touch listener attached, so
 * one listener can tell which category was touched.
 */
package com.fenvonix.animal_sound.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvonix.animal_sound.R;

import java.util.List;

public class CardSwitchAdapter extends ArrayAdapter<CardType> {

    public CardSwitchAdapter(Context context, List<CardType> cardTypes, int width, int height, View.OnTouchListener listener) {
        super(context, 0, cardTypes);
        _width = width;
        _height = height;
        _listener = listener;
    }

    private int _height;
    private int _width;
    private View.OnTouchListener _listener;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CardType cardType = getItem(position);

        // Recycled views are reused, and every bind sets the size, picture, tag and listener
        // again.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.cardswitch_item, parent, false);
        }

        RelativeLayout cardView = convertView.findViewById(R.id.cardLayout);
        ViewGroup.LayoutParams params = cardView.getLayoutParams();
        params.height = _height;
        params.width = _width;
        cardView.setLayoutParams(params);

        ImageView image = convertView.findViewById(R.id.image);
        if (image != null) {
            image.setImageResource(cardType.getPictureId());
            image.setTag(cardType);
            image.setOnTouchListener(_listener);
        }
        return convertView;
    }
}
