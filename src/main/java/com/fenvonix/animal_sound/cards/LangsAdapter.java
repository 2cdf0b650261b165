/*
 * Fills a list with LangModel items, one inflated lang_item view each. The language name is shown
 * in a TextView, with the model as its tag and the shared touch listener attached, so the listener
 * can find out which language was touched.
 */
package com.fenvonix.animal_sound.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvonix.animal_sound.R;

import java.util.List;

public class LangsAdapter extends ArrayAdapter<LangModel> {

    private View.OnTouchListener listener;

    public LangsAdapter(@NonNull Context context, List<LangModel> langs, View.OnTouchListener listener) {
        super(context, 0, langs);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LangModel lang = getItem(position);

        // Recycled views are reused. The text, tag and listener are set on every bind, so a reused
        // row never keeps a previous language.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.lang_item, parent, false);
        }

        TextView name = convertView.findViewById(R.id.name);
        if (name != null) {
            name.setText(lang.getName());
            name.setTag(lang);
            name.setOnTouchListener(listener);
        }
        return convertView;
    }
}
