/*
 * Builds one list row per Record for the records screen, filling in title, date and duration and
 * wiring a play button to that row's position. A fresh row is inflated on every call, so
 * convertView is never reused, and each row gets a new holder as its tag.
 */
package com.draronor.womensalwarphotosuit.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class RecordsAdapter extends ArrayAdapter<Record> {

	/**
	 * The same list given to the base adapter, read by position when rows are filled.
	 */
	private final List<Record> records;
	private final Context context;

	public RecordsAdapter(Context context, List<Record> records) {
		super(context, R.layout.records_list_row, records);
		this.records = records;
		this.context = context;
	}
	
	@Override
	@SuppressLint("WrongConstant")
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) 
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflated with no parent, so the layout params of the row's root are not applied.
		View rowView = inflater.inflate(R.layout.records_list_row, null);
		
		ViewHolder holder = new ViewHolder();
		holder.position = position;
		holder.titleView = (TextView) rowView.findViewById(R.id.item_title);
		holder.titleView.setText(records.get(position).getTitle());
		holder.dateView = (TextView) rowView.findViewById(R.id.item_date);
		holder.dateView.setText(records.get(position).getDate());
		holder.durationView = (TextView) rowView.findViewById(R.id.item_duration);
		holder.durationView.setText(records.get(position).getDuration());
		holder.playButton = (ImageButton) rowView.findViewById(R.id.item_play);
		
		// Not focusable, so the button does not take focus from the row and taps on the row still
		// reach the list's item click handling.
		holder.playButton.setFocusable(false);
		holder.playButton.setOnClickListener(new RecordPlayClickListener(this, position));
		holder.logoView = (ImageView) rowView.findViewById(R.id.item_logo);
		
		rowView.setTag(holder);
		
		return rowView;
	}

	static class ViewHolder {

		protected TextView titleView;
		protected TextView dateView;
		protected TextView durationView;
		protected ImageView logoView;
		protected ImageButton playButton;
		protected int position;
	}
}
