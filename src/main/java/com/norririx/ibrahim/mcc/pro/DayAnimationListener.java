/*
 * Animation callback for the day screen. When an animation ends, it detaches the animation from
 * the activity's parametersTable. Start and repeat events are ignored.
 */
package com.norririx.ibrahim.mcc.pro;

import android.view.animation.Animation;

final class DayAnimationListener implements Animation.AnimationListener {
    final CalendarDayActivity activity;

    DayAnimationListener(CalendarDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.parametersTable.clearAnimation();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
