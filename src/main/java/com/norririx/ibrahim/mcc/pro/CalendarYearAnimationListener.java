/*
 * At the end of a months-table animation, clears the animation and sets the activity's isReady and
 * isNavigationEnabled flags to true.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.animation.Animation;

final class CalendarYearAnimationListener implements Animation.AnimationListener {
    final CalendarActivity activity;

    CalendarYearAnimationListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Detaches the finished animation from the table.
        this.activity.monthsTable.clearAnimation();
        this.activity.isReady = true;
        this.activity.isNavigationEnabled = true;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
