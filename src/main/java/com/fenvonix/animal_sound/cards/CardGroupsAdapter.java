/*
 * Fills a grid with CardGroup items. Each view is inflated from cardgroup_item, and its card
 * layout is set to the adapter's fixed width and height. The group picture is shown, and the
 * shared touch listener is attached with the group stored as the image's tag, so the listener can
 * tell which group was touched.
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

public class CardGroupsAdapter extends ArrayAdapter<CardGroup> {

    private int _height;
    private int _width;
    private View.OnTouchListener _listener;

    /**
     * setWidth and setHeight affect only views bound afterwards, since nothing here asks the list
     * to redraw.
     */
    public void setWidth(int width) {
        _width = width;
    }

    public void setHeight(int height) {
        _height = height;
    }

    public CardGroupsAdapter(Context context, List<CardGroup> cardGroups, int width, int height, View.OnTouchListener listener) {
        super(context, 0, cardGroups);
        _width = width;
        _height = height;
        _listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardGroup cardGroup = getItem(position);

        // Recycled views are reused. Size, picture, listener and tag are set again on every bind,
        // so nothing from an earlier position remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.cardgroup_item, parent, false);
        }

        RelativeLayout cardView = convertView.findViewById(R.id.cardLayout);
        ViewGroup.LayoutParams params = cardView.getLayoutParams();
        params.height = _height;
        params.width = _width;
        cardView.setLayoutParams(params);

        ImageView image = convertView.findViewById(R.id.image);
        if (image != null) {
            image.setImageResource(cardGroup.getPictureId());
            image.setOnTouchListener(_listener);
            image.setTag(cardGroup);
        }
        return convertView;
    }
}
