/*
 * Feeds the GameActivity's animal list into a gallery, showing each animal's image in a recycled
 * adapter_sample view and naming the border view as the one whose alpha changes.
 */
package com.fenvonix.animal_sound.animal_sound.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenvonix.animal_sound.R;
import com.fenvonix.animal_sound.animal_sound.GameActivity;

public class WGalleryAdapter extends BaseAdapter implements IWGalleryAdapter {

    private GameActivity m_gameActivity = null;

    public WGalleryAdapter(GameActivity gameActivity) {
        m_gameActivity = gameActivity;
    }

    @Override
    public int getCount() {
        // The size is read from the activity on each call, so the count follows the activity's
        // list as it is at that moment.
        return m_gameActivity.m_listAnimalInfo.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the animal entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout is inflated only when no recycled view is passed in; otherwise only the
            // image is replaced.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sample, parent, false);
        }
        ImageView imageView = convertView.findViewById(R.id.iv);
        imageView.setImageResource(m_gameActivity.m_listAnimalInfo.get(position).getImageRes());
        return convertView;
    }

    public int getItemImageResId(int position) {
        return m_gameActivity.m_listAnimalInfo.get(position).getImageRes();
    }

    @Override
    public int getChangeAlphaViewId() {
        return R.id.border;
    }
}
