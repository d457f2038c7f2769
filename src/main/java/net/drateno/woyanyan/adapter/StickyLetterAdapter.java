/*
 * Backs a sticky-header list of ExpressCompany items with a section index. updateItems maps each
 * item to a name, the label 已添加 when normalUse is set and the company key otherwise, then finds
 * runs of equal first characters to get section starts and letters. Headers, counts and section
 * lookups read these names, while getView binds rows straight from items. Only adjacent names
 * merge into one section, so equal first characters must sit next to each other.
 */
package net.drateno.woyanyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import java.util.ArrayList;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.c.ExpressCompany;

public class StickyLetterAdapter extends BaseAdapter implements
		SectionIndexer, StickyListHeadersAdapter {
	
	private LayoutInflater inflater;
	private String[] names;

	/**
	 * Ascending start index in names of each section; the first entry is always 0.
	 */
	private int[] sectionPositions;
	private Character[] sectionLetters;
	/**
	 * Package-visible so ItemCheckClickListener can reach the rows; elements must be
	 * ExpressCompany.
	 */
	ArrayList items;

	/**
	 * 物流查询列表适配器
	 */
	public StickyLetterAdapter(Context context, ArrayList items) {
		inflater = LayoutInflater.from(context);
		updateItems(items);
	}

	/**
	 * 设置列表数据
	 */
	public void setItems(ArrayList items) {
		if (items == null) {
			this.items = new ArrayList();
		} else {
			this.items = items;
		}
	}
	
	/**
	 * Reads names through sectionPositions, so positions must be built first; 已添加 yields 已, which
	 * upper-casing leaves as is.
	 */
	private Character[] buildSectionLetters() {
		Character[] letters = new Character[sectionPositions.length];
		for (int i = 0; i < sectionPositions.length; i++) {
			letters[i] = names[sectionPositions[i]].toUpperCase().charAt(0);
		}
		return letters;
	}

	/**
	 * Records index 0 and each index whose first character differs from the one before: names 已添加,
	 * 已添加, a, b, b give 0, 2, 3. Reads names[0], so the list needs at least one item.
	 */
	private int[] buildSectionPositions() {
		ArrayList<Integer> sectionPositions = new ArrayList<Integer>();
		char previousKey = names[0].charAt(0);
		sectionPositions.add(0);
		for (int i = 1; i < names.length; i++) {
			if (names[i].charAt(0) != previousKey) {
				previousKey = names[i].charAt(0);
				sectionPositions.add(i);
			}
		}

		int[] positions = new int[sectionPositions.size()];
		for (int i = 0; i < sectionPositions.size(); i++) {
			positions[i] = sectionPositions.get(i);
		}
		return positions;
	}
	
	/**
	 * The first character's code is the id, so adjacent rows with the same first character share
	 * one header.
	 */
	@Override
	public long getHeaderId(int position) {
		return names[position].subSequence(0, 1).charAt(0);
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		StickyHeaderViewHolder holder;
		if (convertView == null) {
			holder = new StickyHeaderViewHolder();
			convertView = inflater.inflate(R.layout.sticky_list_header, parent,
					false);
			holder.titleView = (TextView) convertView.findViewById(R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (StickyHeaderViewHolder) convertView.getTag();
		}

		// set header text as first char in name
		String headerText;
		// The fixed label is shown whole rather than only its first character.
		if (names[position].equals("已添加")) {
			headerText = "已添加";
		} else {
			headerText = "" + names[position].subSequence(0, 1).charAt(0);
			headerText = headerText.toUpperCase();
		}
		holder.titleView.setText(headerText);

		return convertView;
	}

	/**
	 * 更新数据
	 */
	public void updateItems(ArrayList items) {
		// names and the section arrays are built for each list, the constructor's included.
		setItems(items);
		// names is a snapshot of normalUse at this call; later toggles change what getView draws,
		// but not names or sections until updateItems runs again.
		names = new String[this.items.size()];
		for (int i=0; i<this.items.size(); i++) {
			if (((ExpressCompany)this.items.get(i)).normalUse) {
				names[i] = "已添加";
			} else {
				names[i] = ((ExpressCompany)this.items.get(i)).key;
			}
		}
		sectionPositions = buildSectionPositions();
		sectionLetters = buildSectionLetters();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The count comes from names, which is built for each list.
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// Out-of-range indexes are clamped: with starts 0, 2, 3, index 5 returns 3 and index -1
		// returns 0.
		if (sectionIndex >= sectionPositions.length) {
			sectionIndex = sectionPositions.length - 1;
		} else if (sectionIndex < 0) {
			sectionIndex = 0;
		}
		return sectionPositions[sectionIndex];
	}
	
	/**
	 * With starts 0, 2, 3, position 4 gives section 2 and start 3.
	 */
	public int getSectionStart(int position) {
		int section = getSectionForPosition(position);
		return getPositionForSection(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the section before the first start greater than position: with starts 0, 2, 3,
		// position 2 stops at index 2 and returns 1.
		for (int i = 0; i < sectionPositions.length; i++) {
			if (position < sectionPositions[i]) {
				return i - 1;
			}
		}
		return sectionPositions.length - 1;
	}

	@Override
	public Object[] getSections() {
		return sectionLetters;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExpressItemViewHolder holder;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.express_query_list_item, null);
			holder = new ExpressItemViewHolder();
			holder.container = (RelativeLayout) convertView.findViewById(R.id.rl);
			holder.photo = (ImageView) convertView.findViewById(R.id.photo);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.checkView = (ImageView) convertView.findViewById(R.id.iv_check);
			convertView.setTag(holder);
		} else {
			holder = (ExpressItemViewHolder) convertView.getTag();
		}

		// A new listener on each bind makes a recycled row toggle the item at its current
		// position.
		holder.container.setOnClickListener(new ItemCheckClickListener(this, position));
		
		holder.photo.setImageResource(((ExpressCompany) items.get(position)).photoResId);
		holder.nameView.setText(((ExpressCompany) items.get(position)).name);
		holder.checkView.setImageResource(((ExpressCompany) items.get(position)).normalUse ? R.drawable.checkbox_checked_selector : R.drawable.checkbox_unchecked_selector);

		return convertView;
	}

}
