/*
 * Applies the merchant detail reply after hiding the loading view. Failure shows the empty view.
 * Success parses msg.obj three times in separate try blocks: once for the header (logo and
 * description), once for the product page, and once for the bulletins. An error in one section
 * does not stop the others.
 */
package net.drateno.woyanyan.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.image.BitmapUtils;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 详情加载结果处理
 */
class ShippingDetailHandler extends Handler {
    final MerchantShippingItem owner;

    ShippingDetailHandler(MerchantShippingItem itemActivity) {
        super();
        this.owner = itemActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.hideLoading();
        if (msg.what == ApiClient.MSG_FAILURE) {
            owner.showNoData();
        } else if (msg.what == ApiClient.MSG_SUCCESS) {
            // 解析头部数据
            try {
                JSONObject rootJObj = new JSONObject((String) msg.obj);
                // 加载图片：本地已缓存则直接读取，否则从网络加载
                String logoUri = rootJObj.getString("photo");
                try {
                    // The cached logo is looked up in logoDir by the last path segment of the
                    // photo URI; a URI ending in /a/b.png maps to logoDir/b.png.
                    File logoFile = new File(AppConstants.logoDir + "/" + logoUri.substring(logoUri.lastIndexOf("/") + 1, logoUri.length()));
                    // A cached file is decoded and passed through BitmapUtils.scale before
                    // display; otherwise imageLoader loads the URI into the avatar.
                    if (logoFile != null && logoFile.isFile()) {
                        // 显示图片
                        String imagePath = logoFile.getAbsolutePath();
                        Bitmap bitmap = BitmapUtils.decodeFile(imagePath);
                        bitmap = BitmapUtils.scale(bitmap, 2, false);
                        owner.avatar.setImageBitmap(bitmap);
                    } else {
                        owner.imageLoader.displayImage(logoUri, owner.avatar);
                    }
                } catch (Exception e) {

                }
                // 加载描述
                String logoDesc = JsonUtil.getString(rootJObj, "explain");
                owner.descriptionText.setText(logoDesc);
                // The logo takes the description's current width at a 4:1 ratio; an 800 px width
                // gives 200 px height. A view that is not yet laid out reports 0, which gives 0 by
                // 0.
                int tw = owner.descriptionText.getWidth();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) owner.avatar.getLayoutParams();
                params.width = tw;
                params.height = tw / 4;
                owner.avatar.setLayoutParams(params);
            } catch (Exception e) {
            }

            try {
                JSONObject rootObj = new JSONObject((String) msg.obj);

                JSONObject jproducts = rootObj.getJSONObject("products");
                // applyProductPage gets the nested products object here, while
                // ShippingResultHandler passes its whole reply, so both sources are given the same
                // page shape.
                MerchantShippingItem.applyProductPage(owner, jproducts);
            } catch (Exception e) {
            }

            try {
                JSONObject jobj = new JSONObject((String) msg.obj);
                JSONArray jbulletins = jobj.getJSONArray("notices");
                // Existing bulletins are replaced only when the array has at least one entry. An
                // empty array keeps the old entries and shows the hint. A missing notices key
                // throws into the catch and changes nothing.
                if (jbulletins != null && jbulletins.length() > 0) {
                    if (owner.bulletins != null && owner.bulletins.size() > 0) {
                        owner.bulletins.clear();
                    }
                    for (int i = 0; i < jbulletins.length(); i++) {
                        Map<String, Object> data = new HashMap<String, Object>();
                        JSONObject jb = jbulletins.getJSONObject(i);
                        data.put("title", jb.getString("title"));
                        // time is read as epoch milliseconds and formatted with the owner's
                        // dateFormat.
                        data.put("date", owner.dateFormat.format(new Date(jb.getLong("time"))));
                        data.put("content", jb.getString("content"));
                        // Entries are HashMaps, which lets BulletinItemClickListener pass them as
                        // Serializable extras.
                        owner.bulletins.add(data);
                    }
                    // The adapter is notified once, after every entry has been added.
                    owner.bulletinAdapter.notifyDataSetChanged();
                    owner.hintText.setVisibility(View.GONE);
                } else {
                    owner.hintText.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }
    }
}
