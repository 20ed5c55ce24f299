/*
 * Holds one entry of the photo long-press menu: its label and an icon type that PhotoMenuAdapter
 * maps to a drawable, with 0 meaning the delete icon.
 */
package com.norririx.ibrahim.mcc.pro;

final class ContextMenuItem {
    final PhotosActivity photosActivity;

    String text;
    int iconType;

    public ContextMenuItem(PhotosActivity photosActivity, String text, int iconType) {
        this.photosActivity = photosActivity;

        this.text = text;
        this.iconType = iconType;
    }
}
