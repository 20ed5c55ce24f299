/*
 * Lists the notifications saved for one day and reports back when closed. loadNotifications takes
 * the day from the "clicked_day" extra, clears its time, fetches that day's notifications and
 * installs a fresh adapter. initContent binds the views first and then loads, and a returning
 * request 40 that carries data triggers a reload. onBackPressed returns day_action 41, the day and
 * the notification count, unless the "had_notification_icon" preference is unset.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import java.util.Calendar;
import java.util.List;

public class NotificationsActivity extends CommonActivity {
	private ListView notificationsList;
	private NotificationsAdapter adapter;
	private ImageButton addButton;
	private ImageButton cancelButton;
	List notifications;
	Calendar selectedDay = Calendar.getInstance();

	/**
	 * deleteIconUpdate only matters when the fetched list is empty. In that case the day's row
	 * gets hasNotification false, or, if the day has no row, a new one is inserted for the current
	 * user with the same flag.
	 */
	void loadNotifications(boolean deleteIconUpdate) {
		Bundle bundle = getIntent().getExtras();
		this.selectedDay.setTimeInMillis(bundle.getLong("clicked_day"));
		AppUtils.clearTimeOfDay(this.selectedDay);
		this.notifications = DatabaseProvider.getNotificationDatabase(getApplicationContext()).getNotificationsForDate(this.selectedDay.getTimeInMillis());
		// no notifications left for the day: clear its notification flag
		if(deleteIconUpdate && this.notifications.size()<=0){
			CalendarDay dr = DatabaseProvider.getMainDatabase(getApplicationContext()).getDayByDate(this.selectedDay.getTimeInMillis());
			if(dr!=null){
				dr.hasNotification = false;
				DatabaseProvider.getMainDatabase(getApplicationContext()).updateDay(dr);
			}else{
				dr = new CalendarDay();
				dr.userId = UserSession.loadUserId(getApplicationContext());
				dr.date = AppUtils.toDayNumber(this.selectedDay.getTimeInMillis());
				dr.hasNotification = false;
				DatabaseProvider.getMainDatabase(getApplicationContext()).insertDay(dr);
			}
		}
		this.adapter = new NotificationsAdapter(this);
		this.notificationsList.setAdapter(this.adapter);
	}

	@Override
	public final void initContent() {
		super.initLayout(R.layout.notifications, R.string.notifications);
		// notificationsList must be set before loadNotifications runs, because that method sets
		// its adapter.
		this.notificationsList = (ListView) this.findViewById(R.id.lvNots);
		this.notificationsList.setEmptyView(this.findViewById(R.id.tvEmptyList));
		this.addButton = (ImageButton) this.findViewById(R.id.btnNewNot);
		this.cancelButton = (ImageButton) this.findViewById(R.id.btnCancel);
		loadNotifications(false);
		notificationsList.setOnItemLongClickListener(new NotificationLongClickListener(this));
		this.addButton.setOnClickListener(new NewNotificationClickListener(this));
		this.cancelButton.setOnClickListener(new NotificationsCancelClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode) {
			case 40: {
				// A null result intent skips the reload.
				if(data != null){
					loadNotifications(false);
				}
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		SharedPreferences pref = getSharedPreferences(UserSession.loadPrefName(getApplicationContext()), Context.MODE_PRIVATE);
		// Unset means the preference still gives its -1 default, so the activity finishes without
		// a result.
		if(pref.getInt("had_notification_icon", -1)==-1){
			finish();
		}else{
			Bundle bun = new Bundle();
			bun.putInt("day_action", 41);
			bun.putLong("clicked_day", selectedDay.getTimeInMillis());
			// This is the size from the last load, so it is 0 once the day's list came back empty.
			bun.putInt("had_notification_icon", notifications.size());
			Intent intent = new Intent();
			intent.putExtras(bun);
			setResult(RESULT_OK, intent);
			finish();
		}
		super.onBackPressed();
	}
}
