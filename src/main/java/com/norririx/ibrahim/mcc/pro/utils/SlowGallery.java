/*
 * A Gallery whose onFling returns false without calling the base method, so a fling gesture does
 * not start the Gallery's own fling scroll; every other behavior, such as dragging and taps, comes
 * unchanged from Gallery.
 */
package com.norririx.ibrahim.mcc.pro.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class SlowGallery extends Gallery {
    public SlowGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SlowGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlowGallery(Context context) {
        super(context);
    }


    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }
}
