/*
 * Lets a gallery ask its adapter which child view to fade on selection.
 */
package com.fenvonix.animal_sound.animal_sound.gallery;

public interface IWGalleryAdapter {

    /**
     * 获取选中变换透明度的view的id
     */
    int getChangeAlphaViewId();
}
