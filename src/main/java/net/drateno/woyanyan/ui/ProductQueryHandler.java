/*
 * Fills the barcode query result screen from the server reply. On success it shows the product
 * block when productFound is true and the company block when companyFound is true, and the
 * not-found view when neither is; setTextOrHide on the owner fills each labelled field. The
 * suggested price comes from the productInfoMap object, and its rows are hidden when that key is
 * absent. A failed request shows the not-found view and the no-data state.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.R;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

class ProductQueryHandler extends Handler{
	final ProductQueryResult owner;
	ProductQueryHandler(ProductQueryResult productQueryResult)
	{
		owner = productQueryResult;
	}
	@Override
	public void handleMessage(Message msg){
		// Loading is hidden before the outcome is checked, so both success and failure clear it.
		owner.hideLoading();
		if(msg.what==ApiClient.MSG_SUCCESS){
			try {
				JSONObject json = new JSONObject((String)msg.obj);
				if(json.getBoolean("productFound")){
					owner.setTextOrHide(R.id.product_code_dote, R.id.product_code, json, "商品条码：", "product_code");
					owner.setTextOrHide(R.id.product_name_dote, R.id.product_name, json, "商品名称：", "product_name");
					owner.setTextOrHide(R.id.product_trade_mark_dote, R.id.product_trade_mark, json, "商标：", "product_trademark");
					owner.setTextOrHide(R.id.product_specifications_dote, R.id.product_specifications, json, "商品规格：", "product_specification");
					owner.setTextOrHide(0, R.id.product_description, json, "商品描述：", "product_remark");
					owner.findViewById(R.id.product_found).setVisibility(View.VISIBLE);
					// A fresh loader is created for each reply and caches under the product search
					// directory.
					ImageLoader imageLoader = new ImageLoader();
					imageLoader.setCacheDir(AppConstants.productSearchDir);
					// getString throws when product_photo is missing, and the catch then skips the
					// company section and the price rows.
					imageLoader.displayImage(json.getString("product_photo"),
							(ImageView) owner.findViewById(R.id.product_img));
				}
				if (json.getBoolean("companyFound")) {
					owner.setTextOrHide(R.id.company_code_dote, R.id.company_code,
							json, "厂商代码：", "company_code");
					owner.setTextOrHide(R.id.company_address_dote,
							R.id.company_address, json, "企业地址：","company_address");
					owner.setTextOrHide(0, R.id.company_email, json, "企业邮箱：","company_postalcode");
					owner.setTextOrHide(R.id.company_name_dote, R.id.company_name,
							json, "企业名称：", "company_name");
					owner.findViewById(R.id.company_found).setVisibility(View.VISIBLE);
				}
				if(json.getBoolean("productFound")||json.getBoolean("companyFound")){
				} else {
					owner.findViewById(R.id.product_not_found).setVisibility(View.VISIBLE);
				}
				JSONObject more = json.getJSONObject("productInfoMap");
				// The price is read under the Chinese key for suggested retail price and shown
				// with the same label.
				if(more!=null&&more.has("建议零售价")){
					String price = more.getString("建议零售价");
					TextView text = (TextView)owner.findViewById(R.id.product_price);
					text.setText("建议零售价："+price);
				} else {
					owner.findViewById(R.id.product_price).setVisibility(View.GONE);
					owner.findViewById(R.id.product_price_dote).setVisibility(View.GONE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			owner.findViewById(R.id.product_not_found).setVisibility(View.VISIBLE);
			owner.showNoData();
		}
	}
}
