/*
 * Part of the stand-in server (see StubServer): scanning. product/detail verifies a scanned product code
 * against stubs/data/products.json, counting each product's verifications in memory, and answers the product
 * as ProductApi builds it for the asking user; getBarcodeInfo
 * serves the barcode information page for a code from stubs/data/barcodes.json.
 */
package stubhost;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ScanApi {
	/** Verifications so far, by product code. */
	static final Map<String, Integer> verifications = new ConcurrentHashMap<>();

	private ScanApi() {
	}

	static void register() {
		StubServer.on("/product/detail", ScanApi::verify);
		StubServer.on("/front/barcode/getBarcodeInfo", ScanApi::barcodeInfo);
	}

	/** POST body {company_code, longitude, latitude, city, mobile, channel, code}; answers {flag, prompt, data: PRODUCT}. */
	private static Reply verify(Call call) throws Exception {
		if (!call.rest.isEmpty() || !"POST".equals(call.method)) {
			return null;
		}
		String code = call.param("code");
		JSONObject product = code == null ? null : Data.find(Data.array("products.json"), "code", code);
		JSONObject reply = new JSONObject();
		if (product == null) {
			return Reply.fail("该产品码未登记，请谨防假冒");
		}
		int times = verifications.merge(code, 1, Integer::sum);
		String city = call.param("city");
		product.put("verify_times", times);
		product.put("verify_time", System.currentTimeMillis());
		JSONArray rows = product.getJSONArray("data").getJSONObject(0).getJSONArray("data");
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			if ("valid_times".equals(row.optString("data_type"))) {
				row.put("value", times == 1 ? "您查询的产品为首次验证，是正品。"
						: "您查询的产品已验证" + times + "次，若你是购买后首次验证，注意假冒风险。");
			} else if ("验证城市".equals(row.optString("key"))) {
				row.put("value", city == null ? "" : city);
			}
		}
		return Reply.json(reply.put("flag", true).put("prompt", "").put("data", ProductApi.asSeenBy(call, product)));
	}

	/** GET ?code=...: an HTML page with the code's product and company information. */
	private static Reply barcodeInfo(Call call) throws Exception {
		String code = call.param("code");
		JSONObject info = Data.find(Data.array("barcodes.json"), "product_code", code);
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>条码信息</title></head><body>");
		if (info == null) {
			html.append("<p>条码号：").append(Reply.escape(code)).append("</p><p>未找到该条码的商品信息</p>");
		} else {
			html.append("<h3>").append(Reply.escape(info.optString("product_name"))).append("</h3>");
			line(html, "商品条码：", info.optString("product_code"));
			line(html, "商标：", info.optString("product_trademark"));
			line(html, "商品规格：", info.optString("product_specification"));
			line(html, "商品描述：", info.optString("product_remark"));
			line(html, "建议零售价：", info.getJSONObject("productInfoMap").optString("建议零售价"));
			line(html, "企业名称：", info.optString("company_name"));
			line(html, "厂商代码：", info.optString("company_code"));
			line(html, "企业地址：", info.optString("company_address"));
		}
		return Reply.html(html.append("</body></html>").toString());
	}

	private static void line(StringBuilder html, String label, String value) {
		if (!value.isEmpty()) {
			html.append("<p>").append(label).append(Reply.escape(value)).append("</p>");
		}
	}
}
