/*
 * Feeds an expandable city list. groups holds one inner list of ScanCounter items per group, and
 * groupNames gives each group's header text at the same index. Group rows show that name and an
 * open or closed arrow chosen by isExpanded; child rows show each item's key. Counts and lookups
 * read groups directly, so groups must be set, non-null and aligned with groupNames before the
 * list asks for views.
 */
package net.drateno.woyanyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.c.ScanCounter;

/**
 * 城市选择可展开列表适配器
 */
public class CityChooseAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater = null; 
	private String[] groupNames = null;
	/**
	 * Each element must be an ArrayList whose items are ScanCounter; getChildList and getChildItem
	 * cast them when they are read.
	 */
	private ArrayList  groups = null;
	
	public CityChooseAdapter(Context context, ArrayList groups, String[] groupNames) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		this.groupNames = groupNames;
		setGroups(groups);
	}
	
	public ArrayList  getChildList(int groupPosition) {
		return (ArrayList) groups.get(groupPosition);
	}

	@SuppressWarnings("unchecked")
	public ScanCounter getChildItem(int groupPosition, int childPosition) {
		return ((ArrayList<ScanCounter>) groups.get(groupPosition)).get(childPosition);
	}
	
	@SuppressWarnings("unchecked")
	public void setGroups(ArrayList  groups) {
		// Stores null as is, and does not call notifyDataSetChanged, so callers must pass a list
		// and refresh the view themselves after a swap.
		this.groups = groups;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildItem(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions within one group, so they repeat across groups; hasStableIds returns
		// false to match.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		CityChildViewHolder holder = null;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.city_choose_elv_child_item, null);
			holder = new CityChildViewHolder();
			
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_elv_child_name);
			convertView.setTag(holder);
		} else {
			holder = (CityChildViewHolder) convertView.getTag();
		}

		ScanCounter item = getChildItem(groupPosition, childPosition);

		holder.nameView.setText(item.key);
			
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return getChildList(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getChildList(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		CityGroupViewHolder holder = null;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.city_choose_elv_group_item, null);
			holder = new CityGroupViewHolder();
			
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_elv_group_name);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_group_expanded);
			convertView.setTag(holder);
		} else {
			holder = (CityGroupViewHolder) convertView.getTag();
		}
		
		// groupNames needs at least getGroupCount entries, or this index throws.
		holder.nameView.setText(groupNames[groupPosition]);
			
		// The arrow is set on every bind because a recycled group view may still show the other
		// state.
		if (isExpanded) {
			holder.arrowView.setImageResource(R.drawable.drawable_expand_open);
		} else {
			holder.arrowView.setImageResource(R.drawable.drawable_expand_close);
		}
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
