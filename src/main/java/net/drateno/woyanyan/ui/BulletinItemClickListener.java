/*
 * Opens the bulletin detail screen for a tapped list row. It passes the owner's bulletin entry at
 * the same position as the "detail" extra and slides the new screen in from the right.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

import net.drateno.woyanyan.R;

/**
 * 公告列表项点击监听 - 打开公告详情
 */
class BulletinItemClickListener implements AdapterView.OnItemClickListener {
    final MerchantShippingItem owner;

    BulletinItemClickListener(MerchantShippingItem merchantShippingItem) {
        this.owner = merchantShippingItem;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(owner, BulletinDetail.class);
        // The position indexes owner.bulletins directly. The cast fails unless the entry is
        // Serializable; ShippingDetailHandler builds these entries as HashMaps.
        intent.putExtra("detail", (Serializable) owner.bulletins.get(position));
        owner.startActivity(intent);
        owner.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
