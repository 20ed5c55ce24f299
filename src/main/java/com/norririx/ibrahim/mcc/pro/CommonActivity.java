/*
 * Builds every screen's view tree in code and wires the shared header and bottom menu. onCreate
 * applies the theme and calls the subclass's initContent, which calls initLayout to build the
 * header, the inflated screen layout and the menu bar, and to fill the protected TextView and
 * Button fields. The class also has toast, network-check and exit helpers that subclasses share.
 */
package com.norririx.ibrahim.mcc.pro;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norririx.ibrahim.mcc.pro.utils.AppUtils;
import com.norririx.ibrahim.mcc.pro.utils.ThemeManager;

import java.util.List;

/**
 * Shared screen base: applies the theme, runs the subclass's initContent() and lays each screen
 * out as a header (title, subtitle, info text, users icon), the screen's own layout and the menu
 * bar at the bottom.
 */
public abstract class CommonActivity extends Activity {

    /**
     * Users shown by the header's users dialog, in list order.
     */
    public List users;
    protected TextView titleText;
    protected TextView subtitleText;
    protected TextView headerInfoText;
    /**
     * The header's users icon.
     */
    protected View headerActionView;
    public Button calendarMenuButton;
    public Button thermometerMenuButton;
    public Button weightMenuButton;
    public Button settingsMenuButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before initContent creates any view, so everything built
        // afterwards sees the theme.
        ThemeManager.applyTheme(this);
        super.onCreate(savedInstanceState);
        // Until this calls initLayout, the header and menu fields are still null.
        initContent();
    }

    /**
     * Sets up the screen; each screen calls initLayout from here.
     */
    public abstract void initContent();

    public void initLayout(int layoutId) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(this);
        header.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout texts = new LinearLayout(this);
        texts.setOrientation(LinearLayout.VERTICAL);
        titleText = new TextView(this);
        titleText.setTextSize(20);
        subtitleText = new TextView(this);
        // Kept GONE, taking no space, until a subclass shows it.
        subtitleText.setVisibility(View.GONE);
        headerInfoText = new TextView(this);
        headerInfoText.setVisibility(View.GONE);
        texts.addView(titleText);
        texts.addView(subtitleText);
        texts.addView(headerInfoText);
        // Width 0 with weight 1 gives the text column all the header width the users button leaves
        // free.
        header.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button usersIcon = new Button(this);
        usersIcon.setText(R.string.users);
        usersIcon.setOnClickListener(new ShowUsersDialogListener(this));
        headerActionView = usersIcon;
        header.addView(usersIcon);
        root.addView(header);

        // Passing root with attachToRoot false resolves the layout's params against a LinearLayout
        // without adding it; it is added below with new params.
        View content = LayoutInflater.from(this).inflate(layoutId, root, false);
        // Height 0 with weight 1 stretches the content to fill the space between the header and
        // the menu.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout menu = new LinearLayout(this);
        menu.setId(R.id.bottom_menu);
        calendarMenuButton = addMenuButton(menu, R.string.calendar);
        thermometerMenuButton = addMenuButton(menu, R.string.temperature);
        weightMenuButton = addMenuButton(menu, R.string.weight);
        settingsMenuButton = addMenuButton(menu, R.string.settings);
        root.addView(menu);
        setContentView(root);
        // Called only after all four buttons exist, since it sets listeners on each.
        setupMenuBar();
    }

    /**
     * Each menu bar button opens its screen.
     */
    private void setupMenuBar() {
        // Each navigation listener receives this activity as both of its arguments.
        calendarMenuButton.setOnClickListener(new CalendarNavigationListener(this, this));
        thermometerMenuButton.setOnClickListener(new TemperatureStatisticsNavigationListener(this, this));
        weightMenuButton.setOnClickListener(new WeightStatisticsNavigationListener(this, this));
        settingsMenuButton.setOnClickListener(new SettingsNavigationListener(this, this));
    }

    /**
     * The title is set after initLayout because titleText is created there.
     */
    public void initLayout(int layoutId, int titleId) {
        initLayout(layoutId);
        titleText.setText(titleId);
    }

    private Button addMenuButton(LinearLayout menu, int textId) {
        Button button = new Button(this);
        button.setText(textId);
        // Each button gets width 0 and weight 1, so four buttons split the bar into quarters.
        menu.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public Toast showToast(int messageId, boolean longDuration) {
        return showToast(getString(messageId), longDuration);
    }

    public Toast showToast(String message, boolean longDuration) {
        return AppUtils.showToast(this, message, longDuration);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that counts as
        // unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void exitApplication() {
        // Finishes this activity and the ones below it in the task that share its affinity.
        finishAffinity();
    }
}
