/*
 * Handles the banner reply on the merchant screen. It builds one image view per banner plus an
 * index dot in the header row, installs the pager adapter, and starts autoplay when there is more
 * than one banner. It shares firstReplyArrived with MerchantShippingListHandler, so loading hides
 * only after both replies have arrived.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.adapter.BannerPagerAdapter;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;

class MerchantShippingBannerHandler extends Handler {

	final MerchantShipping shipping;

	MerchantShippingBannerHandler(MerchantShipping shipping) {
		this.shipping = shipping;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == ApiClient.MSG_SUCCESS) {
			JSONArray jarray;
			try {
				jarray = new JSONArray((String) msg.obj);
				for (int i = 0; i < jarray.length(); i++) {
					ImageView imageView = new ImageView(shipping);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					// The plain tag carries the banner's website link, and the tag under the
					// app_name key carries its name.
					imageView.setTag(jarray.getJSONObject(i).getString("website"));
					imageView.setTag(R.string.app_name, JsonUtil.getString(jarray.getJSONObject(i), "name"));
					shipping.imageLoader.displayImage(jarray.getJSONObject(i).getString("photo"), imageView);
					// items and the dot row are added to, not cleared, so each reply adds its
					// banners after those already present.
					shipping.items.add(imageView);
					imageView.setOnClickListener(new WebLinkClickListener(this));
					// 图片索引指示
					ImageView indexImageView = new ImageView(shipping);
					// Only the first dot starts with yuan2; all others use yuan1.
					if (i == 0) {
						indexImageView.setImageResource(R.drawable.yuan2);
					} else {
						indexImageView.setImageResource(R.drawable.yuan1);
					}
					indexImageView.setPadding(2, 0, 2, 0);
					// 指定布局模式和布局权重值
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					// Equal weights spread the dots evenly across headerLayout.
					params.weight = 1.0f;
					shipping.headerLayout.addView(indexImageView, params);
				}
				shipping.pagerAdapter = new BannerPagerAdapter(shipping.items);
				shipping.viewPager.setAdapter(shipping.pagerAdapter);
				// 延迟切换图片
				shipping.delayMillis = 4000L;
				// Removing pending callbacks first means at most one scroll task is queued, even
				// when this handler runs again.
				shipping.scrollHandler.removeCallbacks(shipping.scrollRunnable);
				// A single banner leaves nothing to scroll to, so autoplay stays off.
				if (shipping.items.size() > 1) {
					shipping.autoPlayEnabled = true;
					shipping.scrollHandler.postDelayed(shipping.scrollRunnable, shipping.delayMillis);
				}
			} catch (JSONException e) {
				// A parse failure stops the loop partway, leaving the banners built so far in
				// items with no new adapter set.
				e.printStackTrace();
			}
		} else if (!shipping.errorShown) {
			// errorShown is shared with the list handler, so when both requests fail only one
			// error message appears.
			shipping.showNoData();
			shipping.errorShown = true;
		}
		// The list and banner handlers share firstReplyArrived: the first reply to arrive sets it and the
		// second dismisses the progress.
		if (shipping.firstReplyArrived)
			shipping.hideLoading();
		else
			shipping.firstReplyArrived = true;
	}
}
