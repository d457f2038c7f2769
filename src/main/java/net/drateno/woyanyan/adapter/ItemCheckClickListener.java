package net.drateno.woyanyan.adapter;

import android.view.View;

import net.drateno.woyanyan.c.ExpressCompany;

/**
 * Toggles normalUse of the bound row's item, then redraws the list; the rows keep their sections.
 */
class ItemCheckClickListener implements View.OnClickListener {
	
    final StickyLetterAdapter adapter;
    private final int position;


    ItemCheckClickListener(StickyLetterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	// 切换选中状态并刷新列表
    	((ExpressCompany) adapter.items.get(position)).normalUse = !((ExpressCompany) adapter.items.get(position)).normalUse;
    	adapter.notifyDataSetChanged();
    }
}
