// Stand-in for the ad service's banner view (com.google.android.gms.ads): an empty view that
// keeps its size and unit id, loads nothing and calls no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shows no ad, so it takes no room.
        setMeasuredDimension(0, 0);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // No ads are shown: the stand-in never loads one.
    }
}
