/*
 * Form for creating or editing one custom mood, made of a name field and a spinner of face icons.
 * The spinner gets one row per faceIcons entry. A "mood_id" extra switches the form to edit mode:
 * that mood is loaded and its name and icon position are copied into the controls. Saving and
 * closing are handled by listener objects built with this activity, which leaves moodId,
 * moodNameEdit and iconSpinner package-visible.
 */
package com.norririx.ibrahim.mcc.pro;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.norririx.ibrahim.mcc.pro.database.DatabaseProvider;
import com.norririx.ibrahim.mcc.pro.database.Mood;
import com.norririx.ibrahim.mcc.pro.utils.ClearableEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomMoodNewActivity extends CommonActivity {
    /**
     * Position in this array is the spinner position and the value matched by a mood's icon.
     * Reordering or removing entries changes the icon that existing moods show.
     */
    public static int[] faceIcons = {
            R.drawable.custom_face1,
            R.drawable.custom_face2,
            R.drawable.custom_face3,
            R.drawable.custom_face4,
            R.drawable.custom_face5,
            R.drawable.custom_face6,
            R.drawable.custom_face7,
            R.drawable.custom_face8,
            R.drawable.custom_face9,
            R.drawable.custom_face10,
            R.drawable.custom_face11,
            R.drawable.custom_face12,
            R.drawable.custom_face13,
            R.drawable.custom_face14,
            R.drawable.custom_face15,
            R.drawable.custom_face16,
            R.drawable.custom_face17,
            R.drawable.custom_face18,
            R.drawable.custom_face19,
            R.drawable.custom_face20,
            R.drawable.custom_face21,
            R.drawable.custom_face22,
            R.drawable.custom_face23,
            R.drawable.custom_face24,
            R.drawable.custom_face25,
            R.drawable.custom_face26,
            R.drawable.custom_face27,
            R.drawable.custom_face28,
            R.drawable.custom_face29,
            R.drawable.custom_face30,
            R.drawable.custom_face31,
            R.drawable.custom_face32,
            R.drawable.custom_face33,
            R.drawable.custom_face34,
            R.drawable.custom_face35,
            R.drawable.custom_face36,
            R.drawable.custom_face37,
            R.drawable.custom_face38,
    };
    /**
     * -1 marks a new mood. Any other value is the id of the mood being edited, taken from the
     * "mood_id" extra.
     */
    int moodId = -1;
    ClearableEditText moodNameEdit;
    Spinner iconSpinner;
    private ImageButton saveButton;
    private ImageButton cancelButton;
    private View.OnClickListener saveListener;

    @Override
    public final void initContent() {
        super.initLayout(R.layout.custom_mood_new, R.string.custom_mood);

        saveButton = (ImageButton) findViewById(R.id.btnSave);
        cancelButton = (ImageButton) findViewById(R.id.btnCancel);
        moodNameEdit = (ClearableEditText) findViewById(R.id.etMoodName);
        iconSpinner = (Spinner) findViewById(R.id.sMoodIcons);

        List moodIconsLst = new ArrayList();
        HashMap moodIconMap = new HashMap();

        // Each row is a map with the index as text under "Name" and the drawable id under "Icon".
        // For i = 4 that is "4" and custom_face5. Rows keep array order, so spinner position i
        // shows faceIcons[i].
        for (int i = 0; i < faceIcons.length; i++) {
            moodIconMap = new HashMap();
            moodIconMap.put("Name", "" + i);
            moodIconMap.put("Icon", faceIcons[i]);

            moodIconsLst.add(moodIconMap);
        }

        // The key array and the view id array are parallel: "Name" goes to tvCustomMoodIcon and
        // "Icon" to ivCustomMoodIcon. Both arrays must keep the same order.
        MoodIconAdapter mia = new MoodIconAdapter(this, this, moodIconsLst, new String[]{"Name", "Icon"}, new int[]{R.id.tvCustomMoodIcon, R.id.ivCustomMoodIcon});
        iconSpinner.setAdapter(mia);


        Bundle bn = getIntent().getExtras();
        if (bn != null) {
            // A missing "mood_id" falls back to -1, so extras without it still open an empty form.
            moodId = bn.getInt("mood_id", -1);
            if (moodId != -1) {
                // Edit mode fills the form from the stored mood, with icon used as the icon
                // spinner position.
                Mood mood = DatabaseProvider.getCustomMoodDatabase(getApplicationContext()).getMood(moodId);
                moodNameEdit.setText(mood.name);
                // Puts the cursor after the loaded name so that typing appends to it.
                moodNameEdit.setSelection(moodNameEdit.getText().length());
                iconSpinner.setSelection(mood.icon);
            }
        }

        saveListener = new SaveCustomMoodListener(this);

        saveButton.setOnClickListener(saveListener);
        cancelButton.setOnClickListener(new CustomMoodNewCloseListener(this));
    }




}
