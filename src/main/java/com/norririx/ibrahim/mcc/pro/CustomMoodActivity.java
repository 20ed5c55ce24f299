/*
 * Shows the custom moods from the custom mood database in a list, with an empty-view text when
 * there are none. Long clicks, the new-mood button and cancel go to listener objects built with
 * this activity. The list is reloaded when a child screen returns on request code 28.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ListView;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;

import java.util.List;

public class CustomMoodActivity extends CommonActivity {
    List moods;
    private ListView moodList;
    private CustomMoodAdapter moodAdapter;
    private ImageButton newMoodButton;
    private ImageButton cancelButton;
    /**
     * Builds a new adapter on each call. The adapter receives only this activity, not the list, so
     * moods is refreshed before it is created.
     */
    private void loadMoods(){
        moods = DatabaseProvider.getCustomMoodDatabase(getApplicationContext()).getAllMoods();
        moodAdapter = new CustomMoodAdapter(this);
        moodList.setAdapter(moodAdapter);
    }

    @Override
    public final void initContent() {
        super.initLayout(R.layout.custom_mood, R.string.custom_mood);

        moodList = (ListView) findViewById(R.id.lvCustomMood);
        moodList.setEmptyView(findViewById(R.id.tvEmptyList));
        newMoodButton = (ImageButton) findViewById(R.id.btnNewMood);
        cancelButton = (ImageButton) findViewById(R.id.btnCancel);

        loadMoods();

        moodList.setOnItemLongClickListener(new CustomMoodLongClickListener(this));
        newMoodButton.setOnClickListener(new AddCustomMoodListener(this));
        cancelButton.setOnClickListener(new CustomMoodCloseListener(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent, as on a plain back press from the child screen, leaves the
        // list as it is; the result code is not checked.
        if (data == null)
            return;

        switch (requestCode) {
            case 28:
                loadMoods();
                break;
        }
    }


}
