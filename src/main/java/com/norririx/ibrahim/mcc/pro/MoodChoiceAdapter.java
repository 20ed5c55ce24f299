/*
 * Supplies the rows of the mood choice list, one for each entry of the activity's moodOptions,
 * each with an icon and a checkable label. The choices are copied once in the constructor, so
 * moodOptions must be filled before the adapter is built, and later changes to it are not seen. A
 * row is drawn checked only when its position equals the activity's moodIndex, which
 * ChoiceItemClickListener sets on a click.
 */
package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import java.util.ArrayList;

final class MoodChoiceAdapter extends BaseAdapter
{
	/**
	 * @param activity where we are.
	 */
	public MoodChoiceAdapter(final NewMoodActivity activity)
	{
		super();
		this.activity = activity;
		this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.choices = new ArrayList();
		// Rows follow the order of moodOptions, so a row's position is also the index kept in
		// moodIndex and saved as the mood's moodPosition.
		for (int i = 0; i < this.activity.moodOptions.length; i++)
		{
		    MoodChoice lMoodChoice = new MoodChoice(this.activity);
		    lMoodChoice.label = this.activity.moodOptions[i].name;
		    lMoodChoice.iconRes = this.activity.moodOptions[i].icon;
		    this.choices.add(lMoodChoice);
		}
	}
	
	/**
	 * Array size.
	 */
	@Override
	public final int getCount()
	{
		return this.choices.size();
	}
	
	/**
	 * Chooses the array item
	 */
	@Override
	public final Object getItem(final int position)
	{
		return this.choices.get(position);
	}
	
	/**
	 * @return item id, which index
	 */
	@Override
	public final long getItemId(final int position)
	{
		return position;
	}
	
	/**
	 * @param position of the item
	 * @param convertView use an existing view instance
	 * @return view.
	 */
	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent)
	{
		MoodChoiceViewHolder lHolder;
		View lConvertView = convertView;
		// A row is inflated only when the list has none to recycle; its child views are looked up
		// once and kept in a holder on the row's tag.
		if (convertView == null)
		{
			lHolder = new MoodChoiceViewHolder(this.activity);
			lConvertView = this.inflater.inflate(R.layout.new_mood_item,null);
			lHolder.checkedLabel = (CheckedTextView) lConvertView.findViewById(R.id.ctvMood);
			lHolder.icon = (ImageView) lConvertView.findViewById(R.id.ivIcon);
			lConvertView.setTag(lHolder);
		}
		else lHolder = (MoodChoiceViewHolder) convertView.getTag();
		MoodChoice lChoice = (MoodChoice) this.choices.get(position);
		lHolder.icon.setImageResource(lChoice.iconRes);
		// The checked state is set on every bind because a recycled row still shows the state of
		// the position it held before.
		if (this.activity.moodIndex != position) lHolder.checkedLabel.setChecked(false);
		else lHolder.checkedLabel.setChecked(true);
		lHolder.checkedLabel.setText(lChoice.label);
		// Each label's view id becomes its position, so the third row's label gets id 2.
		lHolder.checkedLabel.setId(position);
		return lConvertView;
	}
	
	/**
	 * New Mood Activity
	 */
	final NewMoodActivity activity;
	
	/**
	 *Mood Choices 
	 */
	private ArrayList choices;
	
	private LayoutInflater inflater;
}
