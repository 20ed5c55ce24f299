package com.norririx.ibrahim.mcc.pro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Lists the day's moods from activity.moodItems; count and rows both read that list, so it must
 * not change without refreshing the adapter.
 */
final class MoodsAdapter extends BaseAdapter 
{
    /**
	 * @param activity owning activity
	 */
	public MoodsAdapter(final MoodsActivity activity)
	{
	    super();
	    this.activity = activity;
		this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
	}
	
	/**
	 * Item Count
	 * @return item count
	 */
	@Override
	public final int getCount()
	{
		return this.activity.moodItems.size();
	}
	
	/**
	 * Returns the item
	 * @return item
	 */
	@Override
	public final Object getItem(final int position)
	{
		return this.activity.moodItems.get(position);
	}
	
	/**
	 * Returns the item id.
	 * @return item id.
	 */
	@Override
	public final long getItemId(final int position)
	{
		// The id is the row position, so it does not stay with an item when the list changes.
		return position;
	}
	
	/**
	 * Creates the view and the view holder.
	 * @param position of the item
	 * @param convertView of view item
	 * @param parent view 
	 * @return view
	 */
	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) 
    {
		MoodViewHolder holder;
		// A row is inflated only when no recycled view is given; its holder is kept in the tag so
		// later calls skip the lookups.
		if (convertView == null)
		{
			holder = new MoodViewHolder(this.activity);
			convertView = this.inflater.inflate(R.layout.moods_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tvMoodName);
			holder.timeView = (TextView) convertView.findViewById(R.id.tvMoodTime);
			holder.icon = (ImageView) convertView.findViewById(R.id.ivMoodIcon);
			convertView.setTag(holder);
		}
		else holder = (MoodViewHolder) convertView.getTag();
		// Every field is reset on each call, since a recycled row still shows its previous item.
		MoodItem lItem = (MoodItem) this.activity.moodItems.get(position);	
		holder.nameView.setText(lItem.name);
		holder.timeView.setText(lItem.time);
		holder.icon.setImageResource(lItem.iconRes);
		return convertView;
	}
	
	/**
     * Activity which is the place we come from.
     */
    final MoodsActivity activity;
	
	private LayoutInflater inflater;
}
