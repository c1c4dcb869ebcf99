/*
 * Turns a list of Chord objects into grid cells, each a ChordView labelled with the chord's name
 * and sized from one size value. Each time a cell is bound, a tap on its background is routed to
 * an ItemClickHandler built from this adapter and that cell's position.
 */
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

	/**
	 * Base dimension for the cells: with size 520 a cell is 130 wide and 80 high.
	 */
	private int size;
	private Context context;

	private List<Chord> items;

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	public ItemGridAdapter(Context context, List<Chord> chords, int size) {
		this.size = size;
		this.context = context;
		this.items = chords;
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
		// Every item reports id 0, so ids do not tell items apart.
		return 0;
	}

	/**
	 * Stays null until setOnItemClickListener is called.
	 */
	OnItemClickListener listener;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled view is reused as it is; a new cell is built only when there is none.
		ChordView cell = (ChordView) convertView;

		if (cell == null) {
			try {
				cell = new ChordView(context);
				cell.getBg().setToggling(false);
				cell.getBg().setColor(Color.TRANSPARENT);
				// a quarter of the size wide, size / 6.5 high
				cell.setLayoutParams(new AbsListView.LayoutParams((size / 4), (int) (size / 6.5)));
			} catch (OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException |
                    Resources.NotFoundException | NullPointerException | StackOverflowError e) {
				e.printStackTrace();
			}
		}

		// The handler is replaced on every bind because a recycled cell may still hold an earlier
		// position.
		cell.getBg().setOnClickListener(new ItemClickHandler(this, position));

                Chord chord = null;
		try {
			chord = getItem(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The name is set only when an item was found; otherwise a recycled cell keeps its old
		// text.
		if (chord != null) {
			try {
                            cell.getTextView().setText(chord.getName());
            } catch (OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException |
                    Resources.NotFoundException | NullPointerException | StackOverflowError e) {
                e.printStackTrace();
            }
		}

		return cell;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

}
