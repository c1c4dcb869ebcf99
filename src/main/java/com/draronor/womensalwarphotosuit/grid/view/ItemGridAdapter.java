package com.draronor.womensalwarphotosuit.grid.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.draronor.womensalwarphotosuit.editor.chords.Chord;

import java.util.List;

public class ItemGridAdapter extends BaseAdapter {

	private int size;
	private Context context;

	private List<Chord> items;

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	public ItemGridAdapter(Context context, List<Chord> glyphs, int size) {
		this.size = size;
		this.context = context;
		this.items = glyphs;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Chord getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	OnItemClickListener listener;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ChordView items = (ChordView) convertView;

		// Only a newly created view gets this one-time setup. Recycled views keep toggling off,
		// the transparent color and the cell size.
		if (items == null) {
			try {
				Context context = this.context;
				// For example, a size of 1040 gives cells 260 wide and 160 high.
				items = new ChordView(context);
				items.getBg().setToggling(false);
				items.getBg().setColor(Color.TRANSPARENT);
				// a quarter of the size wide, size / 6.5 high
				items.setLayoutParams(new AbsListView.LayoutParams((size / 4), (int) (size / 6.5)));
			} catch (OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException |
                    Resources.NotFoundException | NullPointerException | StackOverflowError e) {
				e.printStackTrace();
			}
		}

		// The handler is replaced on every call because a recycled view may still carry the
		// handler for the row it showed before.
		items.getBg().setOnClickListener(new ItemClickHandler(this, position));

                Chord chords = null;
		try {
			chords = getItem(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If the lookup fails, a recycled view keeps its previous row's text.
		if (chords != null) {
			try {
                            items.getTextView().setText(chords.getName());
            } catch (OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException |
                    Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
		}

		return items;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

}
