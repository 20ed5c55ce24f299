/*
 * Shows and edits the records for one calendar day. initContent reads the clicked day from the
 * launching intent into calendar, looks up the row views, calls shiftDay(0) once, and then
 * attaches click, touch and long-click listeners, each built with this activity. shiftDay is the
 * single refresh path. It moves calendar, reloads the day record and its nearest marked
 * neighbours, decides whether the start and end period rows may be used, resets every row icon and
 * rebuilds the strip of day icons. onActivityResult closes this screen and forwards the returned
 * data when certain child requests come back with data.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.pro.database.CalendarDay;
import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.LocaleHelper;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import java.util.Calendar;

/** calendar day activity */
public class CalendarDayActivity extends CommonActivity {
	
	/**
	 * Container of the parameter rows. Its current width sets how far the day-change slide travels
	 * in shiftDay.
	 */
	TableLayout parametersTable;
	
	/**
	 * Rewritten on every shiftDay with calendar's date in LocaleHelper's format. A click on it
	 * goes to DateSpinnerPopulator.
	 */
	private TextView dayTextView;			/* day text */
	private ImageView prevDayImage;		/* prev day */
	private ImageView nextDayImage;		/* next day */
	
	/** parameter layouts */
	private LinearLayout startPeriodLayout;
	private LinearLayout endPeriodLayout;
	private LinearLayout temperatureLayout;
	private LinearLayout symptomsLayout;
	private LinearLayout pillLayout;
	private LinearLayout weightLayout;
	private LinearLayout moodLayout;
	private LinearLayout loveLayout;
	private LinearLayout noteLayout;
	private LinearLayout cervicalMucusLayout;
	private LinearLayout ovulationLayout;
	private LinearLayout pregnancyLayout;
	private LinearLayout photosLayout;
	private LinearLayout notificationsLayout;
	/**
	 * Strip with one icon per filled field of the current record. Each shiftDay empties and
	 * refills it, and it has a summary click listener.
	 */
	private LinearLayout dayIconsLayout;
		
	Spinner daysSpinner;					/* view days */
	
	/**
	 * The day on screen. It starts at the current time, but initContent overwrites it with the
	 * clicked day before the first shiftDay. shiftDay changes it in place, so each offset is
	 * relative to the day last shown.
	 */
	Calendar calendar = Calendar.getInstance();
	/**
	 * Package-private, like swipeStartX, so the listener classes in this same package can read and
	 * set them. This class only initializes them.
	 */
	boolean handleDaySelection = true;
	boolean isSwiping = false;
		
	/** calendar day record */
	CalendarDay currentDayRecord;
	
	private ImageButton removeAllButton; 	/* remove all button */
	private ImageButton backButton; 		/* back button */
	
	/**
	 * shift current day
	 * @param numofDays
	 */
	final void shiftDay(int numofDays){
		// A positive offset moves forward, a negative one back, and zero redisplays the same day.
		// Calendar.add rolls over month and year, so 31 January plus 1 gives 1 February.
		calendar.add(Calendar.DATE, numofDays);
		// Null when the day has no saved record. Every later use of currentDayRecord checks for
		// that.
		currentDayRecord = DatabaseProvider.getMainDatabase(getApplicationContext()).getDayByDate(calendar.getTimeInMillis());
		dayTextView.setText(LocaleHelper.getDateFormat().format(calendar.getTime()));
						
		// The two flags decide whether the start and end rows are enabled. Each message holds the
		// string id of the rule that blocked, or -1 when none did.
		boolean isStartPeriodBlock = false, isEndPeriodBlock=false;
		int startPeriodErrorMessage=-1;
		int endPeriodErrorMessage=-1;

		// A day already marked as a start cannot also become an end, and a day marked as an end
		// cannot become a start.
		if(currentDayRecord != null){
			if(currentDayRecord.isStart){
				isEndPeriodBlock = true;
				endPeriodErrorMessage = R.string.end_period_cannot_be_start_period;
			}
				
			if(currentDayRecord.isEnd){
				isStartPeriodBlock = true;
				startPeriodErrorMessage = R.string.start_period_cannot_be_end_period;
			}
				
		}
			
		// Nearest marked days before and after this date; either may be null. The period rules
		// below compare against them.
		CalendarDay previousDayRecord = DatabaseProvider.getMainDatabase(getApplicationContext()).findPreviousMarkedByDate(calendar.getTimeInMillis());
		CalendarDay nextDayRecord = DatabaseProvider.getMainDatabase(getApplicationContext()).findNextMarkedAfterDate(calendar.getTimeInMillis());
			
		// End rules run in order, and each checks !isEndPeriodBlock, so only the first that
		// applies sets the message: an earlier end, then no earlier start, then a later end.
		// Example: the previous record is a start and next is null, so no rule applies and the end
		// row stays enabled.
		if(!isEndPeriodBlock && previousDayRecord != null && previousDayRecord.isEnd){
			isEndPeriodBlock = true;
			endPeriodErrorMessage = R.string.end_period_cannot_come_after_end_period;
		}
			
		// A null previous record also blocks here. On any day with no marked day before it, the
		// end row is disabled and this message is toasted.
		if(!isEndPeriodBlock && ( previousDayRecord == null || !previousDayRecord.isStart)){
			isEndPeriodBlock = true;
			endPeriodErrorMessage = R.string.end_period_must_come_after_start_period;
		}
		
		if(!isEndPeriodBlock && nextDayRecord != null && nextDayRecord.isEnd){
			isEndPeriodBlock = true;
			endPeriodErrorMessage = R.string.end_period_cannot_come_before_end_period;
		}
		
		/** get day code */
		int dayCode = AppUtils.toDayNumber(calendar.getTimeInMillis());
		
		// The start is refused when it is too close to the next start. daysBetween(next.date,
		// dayCode) is compared with the saved period length, which is 5 when "period_lenght" is
		// unset. Example: with the default 5, a result of 3 blocks and a result of 5 does not.
		if(!isStartPeriodBlock && nextDayRecord != null && nextDayRecord.isStart){
			SharedPreferences appPrefs = getSharedPreferences(UserSession.loadPrefName(getApplicationContext()), MODE_PRIVATE);
			int period_length = appPrefs.getInt("period_lenght", 5);
			
			if(AppUtils.daysBetween(nextDayRecord.date, dayCode) < period_length){
				isStartPeriodBlock = true;
				startPeriodErrorMessage = R.string.start_period_must_have_difference_days_as_period_length_to_next_start_period;
			}
		}
		
		// When the previous marked day is a start, a new start inside that period is refused. If
		// an end follows, the period runs from the previous start's date to that end's date, both
		// included.
		if(!isStartPeriodBlock && previousDayRecord != null && previousDayRecord.isStart){
			if(nextDayRecord != null && nextDayRecord.isEnd){
				if(dayCode >= previousDayRecord.date && dayCode <= nextDayRecord.date){
					isStartPeriodBlock = true;
					startPeriodErrorMessage = R.string.start_period_cannot_be_between_start_period_and_end_period;
				}
			}else{
				// Without a following end, the period is taken as previousDayRecord.periodLength
				// days. Example: with periodLength 5, diff 1 to 4 blocks, while diff 0 or 5 leaves
				// the row enabled.
				int diff = AppUtils.daysBetween(dayCode, previousDayRecord.date);
				if(diff > 0 && diff < previousDayRecord.periodLength){
					isStartPeriodBlock = true;
					startPeriodErrorMessage = R.string.start_period_cannot_be_between_start_period_and_end_period;
				}
			}
		}
		
		// This rule has no isStartPeriodBlock guard. When this day is a start followed by an end,
		// it blocks the start row and replaces any start message set above.
		if(currentDayRecord != null && currentDayRecord.isStart){
			if(nextDayRecord != null && nextDayRecord.isEnd){
				isStartPeriodBlock = true;
				startPeriodErrorMessage = R.string.start_period_cannot_be_between_start_period_and_end_period;
			}
		}
		
		// At most two toasts are shown, start first and then end. They also appear on the initial
		// shiftDay(0) when the screen opens.
		if(startPeriodErrorMessage != -1){
			showToast(startPeriodErrorMessage, false);
		}
		
		if(endPeriodErrorMessage != -1){
			showToast(endPeriodErrorMessage, false);
		}
		
		/** block period start button */
		if(isStartPeriodBlock){
			// Blocked rows are disabled and drawn with the pressed background. Unblocked rows get
			// both restored, because a row blocked on one day must be usable again on the next.
			startPeriodLayout.setEnabled(false);
			startPeriodLayout.setBackgroundResource(R.drawable.tema_ortak_pressed_img);
		}else{
			startPeriodLayout.setEnabled(true);
			startPeriodLayout.setBackgroundResource(R.drawable.tema_ortak);
		}
		
		/** block end period button */
		if(isEndPeriodBlock){
			endPeriodLayout.setEnabled(false);
			endPeriodLayout.setBackgroundResource(R.drawable.tema_ortak_pressed_img);
		}else{
			endPeriodLayout.setEnabled(true);
			endPeriodLayout.setBackgroundResource(R.drawable.tema_ortak);
		}
		
		/** adjust start period image */
		LinearLayout startPeriodButton = (LinearLayout)startPeriodLayout.getChildAt(1);
		// This relies on the layout structure: child 1 of each row is a LinearLayout whose child 1
		// is the action icon. Reordering the XML breaks these casts. Every row is reset to the add
		// icon, untagged, before the record switches some rows to edit or remove.
		ImageView startPeriodAddButton = (ImageView)startPeriodButton.getChildAt(1);
		startPeriodAddButton.setImageResource(R.drawable.add16_16);
		
		/** adjust end period image */
		LinearLayout endPeriodButton = (LinearLayout)endPeriodLayout.getChildAt(1);
		ImageView endPeriodAddButton = (ImageView)endPeriodButton.getChildAt(1);
		endPeriodAddButton.setImageResource(R.drawable.add16_16);
		
		/** adjust temperature button */
		LinearLayout temperatureButton = (LinearLayout)temperatureLayout.getChildAt(1);
		ImageView temperatureAddButton = (ImageView)temperatureButton.getChildAt(1);
		temperatureAddButton.setImageResource(R.drawable.add16_16);
		// Value rows get tag "1" further down when filled. Clearing the tag here keeps a tag from
		// the previously shown day from remaining.
		temperatureAddButton.setTag(null);
		
		/** adjust pill button */
		LinearLayout pillButton = (LinearLayout)pillLayout.getChildAt(1);
		ImageView pillAddButton = (ImageView)pillButton.getChildAt(1);
		// Pill is a toggle, like start, end and ovulation. Its icon switches between add and
		// remove, and it never gets a tag.
		pillAddButton.setImageResource(R.drawable.add16_16);
		
		/** adjust weight button */
		LinearLayout weightButton = (LinearLayout)weightLayout.getChildAt(1);
		ImageView weightAddButton = (ImageView)weightButton.getChildAt(1);
		weightAddButton.setImageResource(R.drawable.add16_16);
		weightAddButton.setTag(null);
		
		/** adjust mood button */
		LinearLayout moodButton = (LinearLayout)moodLayout.getChildAt(1);
		ImageView moodAddButton = (ImageView)moodButton.getChildAt(1);
		moodAddButton.setImageResource(R.drawable.add16_16);
		moodAddButton.setTag(null);
		
		/** adjust love button */
		LinearLayout loveButton = (LinearLayout)loveLayout.getChildAt(1);
		ImageView loveAddButton = (ImageView)loveButton.getChildAt(1);
		loveAddButton.setImageResource(R.drawable.add16_16);
		loveAddButton.setTag(null);
		
		/** adjust note button */
		LinearLayout noteButton = (LinearLayout)noteLayout.getChildAt(1);
		ImageView noteAddButton = (ImageView)noteButton.getChildAt(1);
		noteAddButton.setImageResource(R.drawable.add16_16);
		noteAddButton.setTag(null);
		
		/** adjust ovulation button */
		LinearLayout ovulationButton = (LinearLayout)ovulationLayout.getChildAt(1);
		ImageView ovulationAddButton = (ImageView)ovulationButton.getChildAt(1);
		ovulationAddButton.setImageResource(R.drawable.add16_16);
		
		/** adjust symptoms button */
		LinearLayout symptomsButton = (LinearLayout)symptomsLayout.getChildAt(1);
		ImageView symptomsAddButton = (ImageView)symptomsButton.getChildAt(1);
		symptomsAddButton.setImageResource(R.drawable.add16_16);
		symptomsAddButton.setTag(null);
		
		/** adjust cervical mucus button */
		LinearLayout cervicalMucusButton = (LinearLayout)cervicalMucusLayout.getChildAt(1);
		ImageView cervicalMucusAddButton = (ImageView)cervicalMucusButton.getChildAt(1);
		cervicalMucusAddButton.setImageResource(R.drawable.add16_16);
		cervicalMucusAddButton.setTag(null);
		
		/** adjust pregnancy button */
		LinearLayout pregnancyButton = (LinearLayout)pregnancyLayout.getChildAt(1);
		ImageView pregnancyAddButton = (ImageView)pregnancyButton.getChildAt(1);
		pregnancyAddButton.setImageResource(R.drawable.add16_16);
		pregnancyAddButton.setTag(null);
		
		/** adjust photos button */
		LinearLayout photosButton = (LinearLayout)photosLayout.getChildAt(1);
		ImageView photosAddButton = (ImageView)photosButton.getChildAt(1);
		photosAddButton.setImageResource(R.drawable.add16_16);
		photosAddButton.setTag(null);
		
		/** adjust notifications button */
		LinearLayout notificationsButton = (LinearLayout)notificationsLayout.getChildAt(1);
		ImageView notificationsAddButton = (ImageView)notificationsButton.getChildAt(1);
		notificationsAddButton.setImageResource(R.drawable.add16_16);
		notificationsAddButton.setTag(null);
		
		/** adjust mood image */
		ImageView moodImage = (ImageView)moodLayout.getChildAt(0);
		// The mood row's face is reset to the neutral face, and nothing in this method sets any
		// other face.
		moodImage.setImageResource(R.drawable.face_none32_32);
		
		// The strip is rebuilt from scratch each time, so icons from the previous day do not pile
		// up.
		dayIconsLayout.removeAllViews();
		
		// Each filled field switches its row icon and appends one icon to the strip, in this fixed
		// order: start, end, temperature, pill, weight, mood, love, note, cervical mucus,
		// ovulation, pregnancy, photos, symptoms, notifications.
		if(currentDayRecord != null){
			
			/** show or hide start period image */
			if(currentDayRecord.isStart){
				// Toggle fields that are already set show the remove icon instead of add.
				startPeriodAddButton.setImageResource(R.drawable.remove16_16);
				
				ImageView imageView = new ImageView(CalendarDayActivity.this);
				imageView.setImageResource(R.drawable.start_period32_32);
				// Padding order is left, top, right, bottom, so each icon gets 5 on the top and
				// right and none on the other sides.
				imageView.setPadding(0, 5, 5, 0);
				dayIconsLayout.addView(imageView);
			}
			
			/** show or hide end period image */
			if(currentDayRecord.isEnd){
				endPeriodAddButton.setImageResource(R.drawable.remove16_16);
				
				ImageView imageView = new ImageView(CalendarDayActivity.this);
				imageView.setImageResource(R.drawable.end_period32_32);
				imageView.setPadding(0, 5, 5, 0);
				dayIconsLayout.addView(imageView);
			}
			
			/** show or hide temperature image */
			if(currentDayRecord.temperature>0){
				// Temperature, weight and love count as filled only when greater than zero, so a
				// stored 0 shows the add icon. Filled value rows get the edit icon and tag "1".
				temperatureAddButton.setImageResource(R.drawable.edit16_16);
				temperatureAddButton.setTag("1");
				
				ImageView imageView = new ImageView(CalendarDayActivity.this);
				imageView.setImageResource(R.drawable.temperature32_32);
				imageView.setPadding(0, 5, 5, 0);
				dayIconsLayout.addView(imageView);
			}
			
			/** show or hide pill image */
			if(currentDayRecord.isPill){
				pillAddButton.setImageResource(R.drawable.remove16_16);
				
				ImageView imageView = new ImageView(CalendarDayActivity.this);
				imageView.setImageResource(R.drawable.pill32_32);
				imageView.setPadding(0, 5, 5, 0);
				dayIconsLayout.addView(imageView);
			}
			
			/** show or hide weight image */
			if(currentDayRecord.weight>0){
				weightAddButton.setImageResource(R.drawable.edit16_16);
				weightAddButton.setTag("1");
				
				ImageView imageView = new ImageView(CalendarDayActivity.this);
				imageView.setImageResource(R.drawable.weight32_32);
				imageView.setPadding(0, 5, 5, 0);
				dayIconsLayout.addView(imageView);
			}
			
			/** show or hide mood image */
			if(currentDayRecord.isMood){
				moodAddButton.setImageResource(R.drawable.edit16_16);
				moodAddButton.setTag("1");
				
				ImageView imageView = new ImageView(CalendarDayActivity.this);
				imageView.setImageResource(R.drawable.face_none32_32);
				imageView.setPadding(0, 5, 5, 0);
				dayIconsLayout.addView(imageView);
			}
			
			/** show or hide love image */
			if(currentDayRecord.sex>0){
				loveAddButton.setImageResource(R.drawable.edit16_16);
				loveAddButton.setTag("1");
				
				ImageView imageView = new ImageView(CalendarDayActivity.this);
				imageView.setImageResource(R.drawable.love32_32);
				imageView.setPadding(0, 5, 5, 0);
				dayIconsLayout.addView(imageView);
			}
			
			/** show or hide note image */
			if(currentDayRecord.hasNote){
				noteAddButton.setImageResource(R.drawable.edit16_16);
				noteAddButton.setTag("1");
				
				ImageView imageView = new ImageView(CalendarDayActivity.this);
				imageView.setImageResource(R.drawable.note32);
				imageView.setPadding(0, 5, 5, 0);
				dayIconsLayout.addView(imageView);
			}
			
			/** show or hide cervical mucus image */
			if(currentDayRecord.cervicalMucus != -1){
				// Cervical mucus and pregnancy use -1 for no value, so a stored 0 counts as a
				// recorded choice.
				cervicalMucusAddButton.setImageResource(R.drawable.edit16_16);
				cervicalMucusAddButton.setTag("1");
				
				ImageView imageView = new ImageView(CalendarDayActivity.this);
				imageView.setImageResource(R.drawable.cervical_mucus32_32);
				imageView.setPadding(0, 5, 5, 0);
				dayIconsLayout.addView(imageView);
			}
			
			/** show or hide ovulation image */
			if(currentDayRecord.isOvulation){
				ovulationAddButton.setImageResource(R.drawable.remove16_16);
				
				ImageView imageView = new ImageView(CalendarDayActivity.this);
				imageView.setImageResource(R.drawable.ovulation32_32);
				imageView.setPadding(0, 5, 5, 0);
				dayIconsLayout.addView(imageView);
			}
			
			/** show or hide pregnancy image */
			if(currentDayRecord.pregnancy != -1){
				pregnancyAddButton.setImageResource(R.drawable.edit16_16);
				pregnancyAddButton.setTag("1");
				
				ImageView imageView = new ImageView(CalendarDayActivity.this);
				imageView.setImageResource(R.drawable.pregnancy32_32);
				imageView.setPadding(0, 5, 5, 0);
				dayIconsLayout.addView(imageView);
			}
			
			/** show or hide photos image */
			if(AppUtils.isNotBlank(currentDayRecord.imagesPath)){
				// Photos count as present when AppUtils.isNotBlank accepts imagesPath.
				photosAddButton.setImageResource(R.drawable.edit16_16);
				photosAddButton.setTag("1");
				
				ImageView imageView = new ImageView(CalendarDayActivity.this);
				imageView.setImageResource(R.drawable.photo32_32);
				imageView.setPadding(0, 5, 5, 0);
				dayIconsLayout.addView(imageView);
			}
			
			/** show or hide symptoms image */
			if(currentDayRecord.isSymptom){
				symptomsAddButton.setImageResource(R.drawable.edit16_16);
				symptomsAddButton.setTag("1");
				
				ImageView imageView = new ImageView(CalendarDayActivity.this);
				imageView.setImageResource(R.drawable.symptoms32_32);
				imageView.setPadding(0, 5, 5, 0);
				dayIconsLayout.addView(imageView);
			}
			/** show or hide notifications image */
			if(currentDayRecord.hasNotification){
				notificationsAddButton.setImageResource(R.drawable.edit16_16);
				notificationsAddButton.setTag("1");
				
				ImageView imageView = new ImageView(CalendarDayActivity.this);
				imageView.setImageResource(R.drawable.notification32_32);
				imageView.setPadding(0, 5, 5, 0);
				dayIconsLayout.addView(imageView);
			}
			
		}
		
		/** directional slide anim */			
		if(numofDays != 0){
			// A zero offset, as in the first call from initContent, skips the slide. Positive
			// offsets slide the table in from the right and negative ones from the left. Example:
			// with a width of 720 and an offset of +1, the table starts 720 px to the right and
			// moves to 0 over 200 ms.
			TranslateAnimation anim;
			if(numofDays > 0)
				anim = new TranslateAnimation(parametersTable.getWidth(), 0, 0, 0);
			else
				anim = new TranslateAnimation(-parametersTable.getWidth(), 0, 0, 0);
			
			// The animation listener is built with this activity.
			anim.setAnimationListener(new DayAnimationListener(this));
			anim.setDuration(200);
			parametersTable.startAnimation(anim);
		}

	}
	
	@Override
	public final void initContent() {
		super.initLayout(R.layout.calendar_day, R.string.app_name);
		
		AppUtils.showBannerAd(this);
		
		// Every view is looked up before shiftDay(0) below, which uses these fields without null
		// checks.
		parametersTable = (TableLayout)findViewById(R.id.tlParameters);
		
		prevDayImage = (ImageView)findViewById(R.id.ivPrevDay);
		nextDayImage = (ImageView)findViewById(R.id.ivNextDay);
		startPeriodLayout = (LinearLayout)findViewById(R.id.lyStartPeriod);
		endPeriodLayout = (LinearLayout)findViewById(R.id.lyEndPeriod);
		temperatureLayout = (LinearLayout)findViewById(R.id.lyTemperature);
		symptomsLayout = (LinearLayout)findViewById(R.id.lySymptoms);
		pillLayout = (LinearLayout)findViewById(R.id.lyPill);
		weightLayout = (LinearLayout)findViewById(R.id.lyWeight);
		moodLayout = (LinearLayout)findViewById(R.id.lyMood);
		loveLayout = (LinearLayout)findViewById(R.id.lyLove);
		dayIconsLayout = (LinearLayout)findViewById(R.id.lyDayIcons);
		noteLayout = (LinearLayout)findViewById(R.id.lyNote);
		cervicalMucusLayout = (LinearLayout)findViewById(R.id.lyCervicalMucus);
		ovulationLayout = (LinearLayout)findViewById(R.id.lyOvulation);
		pregnancyLayout = (LinearLayout)findViewById(R.id.lyPregnancy);
		photosLayout = (LinearLayout)findViewById(R.id.lyPhotos);
		notificationsLayout = (LinearLayout)findViewById(R.id.lyNotifications);
		
		dayTextView = (TextView)findViewById(R.id.tvDayOfCalendar);
		removeAllButton = (ImageButton)findViewById(R.id.btnRemoveAll);
		backButton = (ImageButton)findViewById(R.id.btnBack);
		daysSpinner = (Spinner)findViewById(R.id.sDays);

		/** get clicked day */
		long clickedDay =  this.getIntent().getExtras().getLong("clicked_day");
		// getExtras() must be non-null or the line above throws. If "clicked_day" is missing,
		// getLong returns 0, which is the epoch.
		calendar.setTimeInMillis(clickedDay);
		
		// First render, with no animation. The listeners are attached only after it.
		shiftDay(0);
		
		// One touch listener instance is shared by all fourteen parameter rows.
		touchListener = new CalendarDayTouchListener(this);

		/** set click listeners */
		dayTextView.setOnClickListener(new DateSpinnerPopulator(this));
		
		/** day spinner click listener */
		daysSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this)); 
		
		// Each click listener is built with this activity, kept in a field and attached further
		// down.
		prevDayClickListener = new PreviousDayClickListener(this);
		
		nextDayClickListener = new NextDayClickListener(this);
		
		notificationsClickListener = new NotificationsClickListener(this);
		
		startPeriodClickListener = new StartPeriodClickListener(this);
		
		endPeriodClickListener = new EndPeriodClickListener(this);
		
		temperatureClickListener = new TemperatureClickListener(this);
		
		symptomsClickListener = new SymptomsClickListener(this);
		
		pillClickListener = new TakePillClickListener(this);
		
		weightClickListener = new WeightClickListener(this);
		
		moodClickListener = new MoodsClickListener(this);
		
		loveClickListener = new LoveClickListener(this);
		
		noteClickListener = new NotesClickListener(this);
		
		cervicalMucusClickListener = new CervicalMucusClickListener(this);
		
		ovulationClickListener = new OvulationClickListener(this);
		
		pregnancyClickListener = new PregnancyClickListener(this);
		
		photosClickListener = new PhotosClickListener(this);
		
		removeAllClickListener = new RemoveAllClickListener(this);
		
		backClickListener = new CalendarFinishListener(this);
		
		// Clicking the icon strip goes to its own summary listener.
		dayIconsLayout.setOnClickListener(new CalendarDaySummaryClickListener(this));
		
		/** set click listeners */
		prevDayImage.setOnClickListener(prevDayClickListener);
		nextDayImage.setOnClickListener(nextDayClickListener);
		// shiftDay disables blocked start and end rows. A disabled view delivers neither clicks
		// nor touch events to the listeners set here.
		startPeriodLayout.setOnClickListener(startPeriodClickListener);
		endPeriodLayout.setOnClickListener(endPeriodClickListener);
		temperatureLayout.setOnClickListener(temperatureClickListener);
		symptomsLayout.setOnClickListener(symptomsClickListener);
		pillLayout.setOnClickListener(pillClickListener);
		weightLayout.setOnClickListener(weightClickListener);
		moodLayout.setOnClickListener(moodClickListener);
		loveLayout.setOnClickListener(loveClickListener);
		noteLayout.setOnClickListener(noteClickListener);
		cervicalMucusLayout.setOnClickListener(cervicalMucusClickListener);
		ovulationLayout.setOnClickListener(ovulationClickListener);
		pregnancyLayout.setOnClickListener(pregnancyClickListener);
		photosLayout.setOnClickListener(photosClickListener);
		photosLayout.setOnClickListener(photosClickListener);
		notificationsLayout.setOnClickListener(notificationsClickListener);
		
		removeAllButton.setOnClickListener(removeAllClickListener);
		backButton.setOnClickListener(backClickListener);
		
		/** set on touch listeners */
		startPeriodLayout.setOnTouchListener(touchListener);
		endPeriodLayout.setOnTouchListener(touchListener);
		temperatureLayout.setOnTouchListener(touchListener);
		symptomsLayout.setOnTouchListener(touchListener);
		pillLayout.setOnTouchListener(touchListener);
		weightLayout.setOnTouchListener(touchListener);
		moodLayout.setOnTouchListener(touchListener);
		loveLayout.setOnTouchListener(touchListener);
		noteLayout.setOnTouchListener(touchListener);
		cervicalMucusLayout.setOnTouchListener(touchListener);
		ovulationLayout.setOnTouchListener(touchListener);
		pregnancyLayout.setOnTouchListener(touchListener);
		photosLayout.setOnTouchListener(touchListener);
		notificationsLayout.setOnTouchListener(touchListener);
		
		/** set long click listeners */
		loveLayout.setOnLongClickListener(new DeleteSexLongClickListener(this));
		
		// Long-click handlers cover ten value rows. Start, end, pill and ovulation get none.
		temperatureLayout.setOnLongClickListener(new DeleteTemperatureLongClickListener(this));
		
		symptomsLayout.setOnLongClickListener(new SymptomsLongClickListener(this));
		
		weightLayout.setOnLongClickListener(new WeightLongClickListener(this));
		
		moodLayout.setOnLongClickListener(new MoodLongClickListener(this));
		
		noteLayout.setOnLongClickListener(new NoteLongClickListener(this));
		
		cervicalMucusLayout.setOnLongClickListener(new CervicalLongClickListener(this));
		
		pregnancyLayout.setOnLongClickListener(new PregnancyLongClickListener(this));
		
		photosLayout.setOnLongClickListener(new PhotosClearLongClickListener(this));
		
		notificationsLayout.setOnLongClickListener(new NotificationClearLongClickListener(this));
		
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// For the listed request codes, a non-null result is passed back to this screen's caller
		// as RESULT_OK and this screen closes. resultCode is not checked, and any other code or
		// null data keeps the screen open on the same day.
		switch(requestCode){
			case 0:
				if(data != null){
					setResult(RESULT_OK, data);
					this.finish();
				}
				break;
			case 8:{
				if(data != null){
					setResult(RESULT_OK, data);
					finish();
				}
				break;
			}
			case 11:{
				if(data != null){
					setResult(RESULT_OK, data);
					finish();
				}
				break;
			}
			case 16:{
				if(data != null){
					setResult(RESULT_OK, data);
					finish();
				}
				break;
			}
			case 18:{
				if(data != null){
					setResult(RESULT_OK, data);
					finish();
				}
				break;	
			}
			case 21:{
				if(data != null){
					setResult(RESULT_OK, data);
					finish();
				}
				break;	
			}
			case 29:{
				if(data != null){
					setResult(RESULT_OK, data);
					finish();
				}
				break;	
			}
			case 30:{
				if(data != null){
					setResult(RESULT_OK, data);
					finish();
				}
				break;
			}
			case 41:{
				if(data != null){
					setResult(RESULT_OK, data);
					finish();
				}
				break;	
			}
			case 38:{
				if(data != null){
					setResult(RESULT_OK, data);
					finish();
				}
				break;
			}
		}
		
	}
	
	/** touch listener */
	private View.OnTouchListener touchListener;
	
	/**
	 * Package-private, like the flags above, so the listener classes in this package can reach it.
	 * This class never sets it.
	 */
	float swipeStartX;

	/** click listeners */
	private View.OnClickListener notificationsClickListener;
	/**
	 * Assigned in initContent and null before it runs.
	 */
	private View.OnClickListener prevDayClickListener;
	private View.OnClickListener nextDayClickListener;
	private View.OnClickListener startPeriodClickListener;
	private View.OnClickListener endPeriodClickListener;
	private View.OnClickListener temperatureClickListener;
	private View.OnClickListener symptomsClickListener;
	private View.OnClickListener pillClickListener;
	private View.OnClickListener weightClickListener;
	private View.OnClickListener moodClickListener;
	private View.OnClickListener loveClickListener;
	private View.OnClickListener noteClickListener;
	private View.OnClickListener cervicalMucusClickListener;
	private View.OnClickListener ovulationClickListener;
	private View.OnClickListener pregnancyClickListener;
	private View.OnClickListener photosClickListener;
	
	private View.OnClickListener removeAllClickListener;
	private View.OnClickListener backClickListener;

}
