/*
 * Builds the settings screen. initContent binds every row and spinner, then fills each row's
 * summary text through refreshSettingLabels from the current locale and from the preferences file
 * named by UserSession.loadPrefName. It then selects each spinner's stored option, and only after
 * that attaches the row click listeners and spinner selection listeners, each built with this
 * activity. onActivityResult later rewrites three summaries from the extras a child screen
 * returns, without rereading preferences.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norririx.ibrahim.mcc.pro.adapter.LanguageAdapter;
import com.norririx.ibrahim.mcc.pro.enums.DateFormatType;
import com.norririx.ibrahim.mcc.pro.enums.Language;
import com.norririx.ibrahim.mcc.pro.enums.TemperatureUnit;
import com.norririx.ibrahim.mcc.pro.enums.WeightUnit;
import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.UserSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SettingsActivity extends CommonActivity {

	/**
	 * These change flags are package-private, so same-package classes, such as the listeners
	 * handed this activity, can reach them directly.
	 */
	boolean languageChanged = false;
	boolean weekStartChanged = false;
	boolean weekCountChanged = false;
	boolean dateFormatChanged = false;

	private RelativeLayout periodCycleLayout;
	private TextView periodCycleDesc;

	private RelativeLayout userPasswordLayout;
	private TextView userPasswordDesc;

	private RelativeLayout usersLayout;
	private TextView usersDesc;

	private RelativeLayout backupLayout;
	private TextView backupDesc;

	private RelativeLayout symptomsLayout;
	private TextView symptomsDesc;

	private RelativeLayout moodsLayout;
	private TextView moodsDesc;

	private RelativeLayout calendarFormatLayout;
	TextView calendarFormatDesc;

	private RelativeLayout measureLayout;
	private TextView measureDesc;

	private RelativeLayout doctorLayout;
	private TextView doctorDesc;

	private RelativeLayout shareFeedbackLayout;
	private TextView shareFeedbackDesc;

	private RelativeLayout helpLayout;
	private TextView helpDesc;

	private RelativeLayout aboutUsLayout;
	private TextView aboutUsDesc;

	Spinner languageSpinner;
	private AdapterView.OnItemSelectedListener languageListener;

	Spinner weekStartSpinner;
	private AdapterView.OnItemSelectedListener weekStartListener;

	Spinner weekCountSpinner;
	private AdapterView.OnItemSelectedListener weekCountListener;

	Spinner dateFormatSpinner;
	private AdapterView.OnItemSelectedListener dateFormatListener;

	private RelativeLayout languageLayout;
	private TextView languageDesc;

	private RelativeLayout themesLayout;
	private TextView themeDesc;

	private RelativeLayout weekStartLayout;
	TextView weekStartDesc;

	private RelativeLayout weekCountLayout;
	TextView weekCountDesc;

	/**
	 * Fills the summary line under each settings row. With screenChanged true it first rewrites
	 * every row title, found as child 0 of the LinearLayout at child index 1 of the row, so any
	 * change to that row layout breaks these casts.
	 */
	void refreshSettingLabels(boolean screenChanged) {

		if (screenChanged) {

			((TextView) ((LinearLayout) languageLayout.getChildAt(1)).getChildAt(0))
					.setText(R.string.languages);
			((TextView) ((LinearLayout) themesLayout.getChildAt(1)).getChildAt(0))
					.setText(R.string.themes);
			((TextView) ((LinearLayout) weekStartLayout.getChildAt(1)).getChildAt(0))
					.setText(R.string.week_starting_date);
			((TextView) ((LinearLayout) weekCountLayout.getChildAt(1)).getChildAt(0))
					.setText(R.string.week_count);
			((TextView) ((LinearLayout) periodCycleLayout.getChildAt(1)).getChildAt(0))
					.setText(R.string.cycle_and_period);
			((TextView) ((LinearLayout) userPasswordLayout.getChildAt(1)).getChildAt(0))
					.setText(R.string.user_and_password);
			((TextView) ((LinearLayout) usersLayout.getChildAt(1)).getChildAt(0))
					.setText(R.string.users);
			((TextView) ((LinearLayout) backupLayout.getChildAt(1)).getChildAt(0))
					.setText(R.string.backup);
			((TextView) ((LinearLayout) symptomsLayout.getChildAt(1)).getChildAt(0))
					.setText(R.string.custom_symptoms);
			((TextView) ((LinearLayout) moodsLayout.getChildAt(1)).getChildAt(0))
					.setText(R.string.custom_moods);
			((TextView) ((LinearLayout) calendarFormatLayout.getChildAt(1)).getChildAt(0))
					.setText(R.string.calendar_date_format);
			((TextView) ((LinearLayout) measureLayout.getChildAt(1)).getChildAt(0))
					.setText(R.string.units_of_measure);
			((TextView) ((LinearLayout) doctorLayout.getChildAt(1)).getChildAt(0))
					.setText(R.string.going_to_doctor);
			((TextView) ((LinearLayout) shareFeedbackLayout.getChildAt(1)).getChildAt(0))
					.setText(R.string.share_feedback);
			((TextView) ((LinearLayout) helpLayout.getChildAt(1)).getChildAt(0))
					.setText(R.string.help);
			((TextView) ((LinearLayout) aboutUsLayout.getChildAt(1)).getChildAt(0))
					.setText(R.string.about_us);

		}

		// This is the same preferences file the spinner setup methods open, so summaries and
		// spinner selections read the same stored values.
		SharedPreferences prefs =
				getSharedPreferences(UserSession.loadPrefName(getApplicationContext()),
						MODE_PRIVATE);
		// language
		Locale aktifLocale = getResources().getConfiguration().locale;
		// The locale's language code picks the label: Language.getCode is used as an index into
		// R.array.languages, so the array order has to follow the codes. An unknown language
		// leaves the summary as it was.
		String dil = aktifLocale.getLanguage();
		if (dil != null) {
			Language language = Language.fromLanguage(dil);
			if (language != null) {
				String[] langs = getResources().getStringArray(R.array.languages);
				languageDesc.setText(langs[language.getCode()]);
			}
		}
		// theme
		int aktifTema = prefs.getInt("thema_option", -1);
		String[] themes = getResources().getStringArray(R.array.themes_options);
		// With no stored "thema_option", entry 1 is shown. A stored value is used directly as the
		// array index, so it must stay within the themes array.
		String theme = themes[1]; // varsayilan tema secenegi.
		if (aktifTema != -1) {
			theme = themes[aktifTema];
		}
		themeDesc.setText(theme);
		// starting date
		int date_option = prefs.getInt("week_starting_date", -1);
		// Only a stored value of 1 shows Sunday. An unset value or any other stored value shows
		// Monday.
		String weekStartName = getString((R.string.monday));
		if (date_option != -1) {
			if (date_option == 1) {
				weekStartName = getString(R.string.sunday);
			}
		}
		weekStartDesc.setText(weekStartName);
		// week count
		int week_c = prefs.getInt("week_count", -1);
		int defaultWeekcnt = 0;
		String dc = getResources().getStringArray(R.array.week_count_options)[defaultWeekcnt];
		if (week_c != -1) {
			// Stored week counts start at 6: a stored 8 maps to index 2, and an unset value shows
			// index 0, the same as a stored 6.
			dc = getResources().getStringArray(R.array.week_count_options)[week_c - 6];
		}
		weekCountDesc.setText(dc);
		// period and cycle
		int cycle = prefs.getInt("cycle_lenght", 28);
		int period = prefs.getInt("period_lenght", 5);
		String cyclePer = cycle + " & " + period + " " + getString(R.string.day);
		periodCycleDesc.setText(cyclePer);
		// user and password
		String passStr =
				UserSession.getUsername(getApplicationContext())
				+ " & "
				+ (AppUtils.isNotBlank(UserSession.loadPassword(getApplicationContext())) ?
						getString(R.string.active) : getString(R.string.passive));
		// The summary is the username plus active or passive, depending only on whether the stored
		// password is non-blank.
		userPasswordDesc.setText(passStr);
		// users
		usersDesc.setText(R.string.users_setting_info);
		// backup
		backupDesc.setText(R.string.backup_setting_info);
		// custom symptomps
		symptomsDesc.setText(R.string.cs_setting_info);
		// custom moods
		moodsDesc.setText(R.string.cm_setting_info);
		// date format
		int dfOption = prefs.getInt("calendar_dateformat", -1);
		// An unset format falls back to code 0. The summary is today's date formatted with that
		// pattern in the current locale, so the user sees a sample date, not the pattern itself.
		DateFormatType aktifDfOption = DateFormatType
				.fromCode(dfOption == -1 ? 0 : dfOption);
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat(aktifDfOption.getPattern(),
				getResources().getConfiguration().locale);
		String dateStr = sdf.format(d);
		calendarFormatDesc.setText(dateStr);
		// temperature and weight
		int tempOption =
				prefs.getInt("temperature", TemperatureUnit.CELCIUS.getCode());
		int weightOption =
				prefs.getInt("weight", WeightUnit.KILOGRAM.getCode());
		// Any stored temperature code other than Celsius's is shown as Fahrenheit. The weight line
		// below treats any non-kilogram code as pounds in the same way.
		String tmpOpt = tempOption == TemperatureUnit.CELCIUS.getCode() ?
				getString(R.string.celsius) : getString(R.string.fahrenheit);
		String weightOpt = weightOption == WeightUnit.KILOGRAM.getCode() ?
				getString(R.string.kilogram) : getString(R.string.pound);
		String measureStr = tmpOpt + ", " + weightOpt;
		measureDesc.setText(measureStr);
		// going to the doctor
		doctorDesc.setText(R.string.gtd_setting_info);
		// share feedback
		shareFeedbackDesc.setText(R.string.sf_setting_info);
		// help
		helpDesc.setText(R.string.help_setting_info);
		// about
		aboutUsDesc.setText(R.string.about_us_setting_info);
	}

	// setup to handle the date spinner
	final void setupDateFormatSpinner() {

		// One entry is added per DateFormatType, in values() order, each showing today's date in
		// that pattern.
		String pattern = null;
		DateFormatType[] options = DateFormatType.values();
		Date d = new Date();
		List<String> format_options = new ArrayList<String>();
		Locale currentLocale = getResources().getConfiguration().locale;
		for (DateFormatType option : options) {
			pattern = option.getPattern();
			SimpleDateFormat sdf = new SimpleDateFormat(pattern, currentLocale);
			String dateStr = sdf.format(d);
			format_options.add(dateStr);
		}
		ArrayAdapter<String> dateFormatAdapter = new ArrayAdapter<String>(getApplicationContext(),
				R.layout.spinner_item, format_options);
		dateFormatSpinner.setAdapter(dateFormatAdapter);
		dateFormatSpinner.setPrompt(getString(R.string.calendar_date_format)); // tarih
		// goster
		// Set selected
		SharedPreferences prefs =
				getSharedPreferences(UserSession.loadPrefName(getApplicationContext()),
						MODE_PRIVATE);
		int dfOption = prefs.getInt("calendar_dateformat", -1);
		dfOption = dfOption != -1 ? dfOption : 0;
		// The stored code is used as a spinner position, which lines up with the entries only
		// while each enum code equals its declaration position. Unset selects position 0.
		dateFormatSpinner.setSelection(dfOption);
	}

	// setup to handle the activity of the week start spinner
	final void setupWeekStartSpinner() {

		String[] options =
				getResources().getStringArray(R.array.week_starting_dates);
		ArrayAdapter<String> dateAdapter =
				new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, options);
		weekStartSpinner.setAdapter(dateAdapter);
		// pref
		SharedPreferences prefs =
				getSharedPreferences(UserSession.loadPrefName(getApplicationContext()),
						MODE_PRIVATE);

		weekStartSpinner.setPrompt(getString(R.string.week_starting_date));
		// hafta baslangic tarihini vurgula
		int date_option = prefs.getInt("week_starting_date", -1);
		// Position 1 is the default, and only a stored 1 moves the selection to position 0. This
		// is the same value that refreshSettingLabels shows as Sunday.
		weekStartSpinner.setSelection(1);
		// default degeri isaretle
		if (date_option != -1) {
			if (date_option == 1) {
				weekStartSpinner.setSelection(0);
			}
		}
	}

	// setup to handle the week count sepinner
	final void setupWeekCountSpinner() {

		String[] options =
				getResources().getStringArray(R.array.week_count_options);
		ArrayAdapter<String> dateAdapter =
				new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, options);
		weekCountSpinner.setAdapter(dateAdapter);
		// pref
		SharedPreferences prefs =
				getSharedPreferences(UserSession.loadPrefName(getApplicationContext()),
						MODE_PRIVATE);
		// The prompt is set only when the "language_changed" flag is stored as true; otherwise the
		// spinner keeps its existing prompt.
		boolean langChanged = prefs.getBoolean("language_changed", false);
		if (langChanged) {
			weekCountSpinner.setPrompt(getString(R.string.week_count));
		}
		int week_c = prefs.getInt("week_count", -1);
		int defaultWeekcnt = 6;
		if (week_c != -1) {
			defaultWeekcnt = week_c;
		}
		// The stored count minus 6 is the position, so the default 6 selects position 0. This
		// matches the index refreshSettingLabels uses for the summary.
		weekCountSpinner.setSelection(((defaultWeekcnt - 6)));
	}

	/**
	 * Order matters here. The layout must be set before any findViewById, and every field must be
	 * bound before refreshSettingLabels dereferences them. Spinner adapters and selections are set
	 * up before the selection listeners are attached.
	 */
	@Override
	public final void initContent() {
		// Inflates R.layout.settings through the shared base setup; without this the lookups below
		// find no views.
		super.initLayout(R.layout.settings);

		AppUtils.showInterstitialAd(this);
		languageSpinner = (Spinner) findViewById(R.id.sLanguage);
		weekStartSpinner =
				(Spinner) findViewById(R.id.sWeekStartingDate);
		weekCountSpinner = (Spinner) findViewById(R.id.sWeekCount);
		dateFormatSpinner = (Spinner) findViewById(R.id.sDateformat);

		languageLayout = (RelativeLayout) findViewById(R.id.lyLanguages);
		languageDesc = (TextView) findViewById(R.id.tvLanguageDesc);
		themesLayout = (RelativeLayout) findViewById(R.id.lyThemes);
		themeDesc = (TextView) findViewById(R.id.tvThemeDesc);
		weekStartLayout = (RelativeLayout) findViewById(R.id.lyWeekStart);
		weekStartDesc = (TextView) findViewById(R.id.tvWeekStartDesc);
		weekCountLayout = (RelativeLayout) findViewById(R.id.lyWeekCount);
		weekCountDesc = (TextView) findViewById(R.id.tvWeekCountDesc);
		periodCycleLayout = (RelativeLayout) findViewById(R.id.lyPeriodCycle);
		periodCycleDesc = (TextView) findViewById(R.id.tvPeriodCycleDesc);
		userPasswordLayout = (RelativeLayout) findViewById(R.id.lyUserPassword);
		userPasswordDesc = (TextView) findViewById(R.id.tvUserPasswordDesc);
		usersLayout = (RelativeLayout) findViewById(R.id.lyUsers);
		usersDesc = (TextView) findViewById(R.id.tvUsersDesc);
		backupLayout = (RelativeLayout) findViewById(R.id.lyBackup);
		backupDesc = (TextView) findViewById(R.id.tvBackupDesc);
		symptomsLayout = (RelativeLayout) findViewById(R.id.lySymptoms);
		symptomsDesc = (TextView) findViewById(R.id.tvSymptomsDesc);
		moodsLayout = (RelativeLayout) findViewById(R.id.lyMoods);
		moodsDesc = (TextView) findViewById(R.id.tvMoodsDesc);
		calendarFormatLayout = (RelativeLayout) findViewById(R.id.lyCalendarFormat);
		calendarFormatDesc = (TextView) findViewById(R.id.tvCalendarFormatDesc);
		measureLayout = (RelativeLayout) findViewById(R.id.lyMeasure);
		measureDesc = (TextView) findViewById(R.id.tvMeasureDesc);
		doctorLayout = (RelativeLayout) findViewById(R.id.lyDoctor);
		doctorDesc = (TextView) findViewById(R.id.tvDoctorDesc);
		shareFeedbackLayout = (RelativeLayout) findViewById(R.id.lyShareFeedback);
		shareFeedbackDesc = (TextView) findViewById(R.id.tvShareFeedbackDesc);
		helpLayout = (RelativeLayout) findViewById(R.id.lyHelp);
		helpDesc = (TextView) findViewById(R.id.tvHelpDesc);
		aboutUsLayout = (RelativeLayout) findViewById(R.id.lyAboutUs);
		aboutUsDesc = (TextView) findViewById(R.id.tvAboutUsDesc);
		AppUtils.showBannerAd(this);
		// settingsMenuButton, used here but not declared in this class, is shown pressed and made
		// unclickable while this screen is open.
		settingsMenuButton.setBackgroundResource(R.drawable.tema_ortak_menu_settings_pressed_img);
		settingsMenuButton.setClickable(false);
		// Passing false keeps the row titles from the layout and fills only the summaries.
		refreshSettingLabels(false);
		// language
		LanguageAdapter languageAdapter = new LanguageAdapter(this);
		languageSpinner.setAdapter(languageAdapter);
		Locale aktifLocale = getResources().getConfiguration().locale;
		String dil = aktifLocale.getLanguage();
		if (dil != null) {
			Language language = Language.fromLanguage(dil);
			if (language != null) {
				// The language code doubles as the spinner position. An unrecognised language
				// leaves the adapter's default selection.
				languageSpinner.setSelection(language.getCode());
			}
		}
		// Spinner'lari ayarlayalim
		setupWeekStartSpinner();
		setupWeekCountSpinner();
		setupDateFormatSpinner();

		// listener'lari olustur
		languageListener = new LanguageSelectedListener(this);
		weekStartListener = new WeekStartListener(this);
		weekCountListener = new WeekCountListener(this);
		dateFormatListener = new DateFormatListener(this);

		// liste button'larini olustur

		languageLayout.setOnClickListener(new LanguageRowClickListener(this));
		themesLayout.setOnClickListener(new OpenThemesListener(this));
		weekStartLayout.setOnClickListener(new WeekStartRowClickListener(this));
		weekCountLayout.setOnClickListener(new WeekCountRowClickListener(this));
		periodCycleLayout.setOnClickListener(new OpenCyclePeriodListener(this));
		userPasswordLayout.setOnClickListener(new OpenUpdateUserListener(this));
		usersLayout.setOnClickListener(new OpenUsersListener(this));
		backupLayout.setOnClickListener(new OpenBackupListener(this));
		symptomsLayout.setOnClickListener(new OpenCustomSymptomsListener(this));
		moodsLayout.setOnClickListener(new CustomMoodClickListener(this));
		calendarFormatLayout.setOnClickListener(new DateFormatRowClickListener(this));
		measureLayout.setOnClickListener(new UnitsOfMeasureClickListener(this));
		doctorLayout.setOnClickListener(new GoingToDoctorClickListener(this));
		shareFeedbackLayout.setOnClickListener(new ShareFeedbackClickListener(this));
		helpLayout.setOnClickListener(new HelpClickListener(this));
		aboutUsLayout.setOnClickListener(new AboutUsClickListener(this));

		// Spinner'lara Listener ekle
		languageSpinner.setOnItemSelectedListener(languageListener);
		weekStartSpinner.setOnItemSelectedListener(weekStartListener);
		weekCountSpinner.setOnItemSelectedListener(weekCountListener);
		dateFormatSpinner.setOnItemSelectedListener(dateFormatListener);
	}

	/**
	 * Request codes 12, 15 and 42 refresh one summary from the returned extras. A null intent or
	 * any other code leaves the screen unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 12: // cycle and period
			if (data != null) {
				// The fallbacks of 28 and 5 match the defaults refreshSettingLabels reads from
				// preferences.
				int cycle = data.getIntExtra("cycle_lenght", 28);
				int period = data.getIntExtra("period_lenght", 5);
				String cyclePer =
						cycle + " & " + period + " " + getString(R.string.day);
				periodCycleDesc.setText(cyclePer);
			}
			break;
		case 15: // user and password
			if (data != null) {
				// The summary is rewritten only when the child screen reports an update.
				boolean updated = data.getBooleanExtra("update", false);
				if (updated) {
					String userName =
							data.getStringExtra("username");
					// A blank or missing password shows as passive.
					String passStr = data.getStringExtra("password");

					String passStrDesc =
							userName
							+ " & "
							+ (AppUtils.isNotBlank(passStr) ? getString(R.string.active)
									: getString(R.string.passive));
					userPasswordDesc.setText(passStrDesc);
				}
			}
			break;
		case 42: // units of measure
			if (data != null) {
				int tempOption =
						data.getIntExtra("temperature", TemperatureUnit.CELCIUS.getCode());
				int weightOption =
						data.getIntExtra("weight", WeightUnit.KILOGRAM.getCode());
				String tmpOpt = tempOption == TemperatureUnit.CELCIUS.getCode() ?
						getString(R.string.celsius) : getString(R.string.fahrenheit);
				String weightOpt = weightOption == WeightUnit.KILOGRAM.getCode() ?
						getString(R.string.kilogram) : getString(R.string.pound);
				String measureStr = tmpOpt + ", " + weightOpt;
				measureDesc.setText(measureStr);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * After the default back handling, the calendar screen is started with
	 * FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing instance in the task is brought forward
	 * instead of a new one being stacked.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent i = new Intent(getApplicationContext(), CalendarActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(i);
	}
}
