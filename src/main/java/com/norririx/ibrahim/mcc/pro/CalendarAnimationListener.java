/*
 * Ends a calendar animation by clearing it from the activity's calendar table and setting isReady
 * and isNavigationEnabled to true, which lets next-button taps through again; start and repeat do
 * nothing.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.animation.Animation;

final class CalendarAnimationListener implements Animation.AnimationListener {
    final CalendarActivity calendarActivity;

    CalendarAnimationListener(CalendarActivity calendarActivity) {
        this.calendarActivity = calendarActivity;
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        calendarActivity.calendarTable.clearAnimation();
        calendarActivity.isReady = true;
        calendarActivity.isNavigationEnabled = true;
    }

    public final void onAnimationRepeat(Animation animation) {
    }
}
