/*
 * Part of the stand-in server (see StubServer): the shop and the merchants. The Main tab's shop banners
 * (productIndex/productList, stubs/data/shop_banners.json), the ad banners and recommended merchants
 * (company/listADBanner, company/listRCDCompany; ad_banners.json, merchants.json), a merchant's page with its
 * products (from products.json by company id, in pages, each with its series' name from series.json) and
 * bulletins, the dealers of the merchant logged in for shipping (dealer/queryDealers, company_dealers.json), the
 * serial check of a scanned code (product/get_serial, serials.json by company id) and the placeholder images all
 * these name (/merchant/...). The web pages the app opens from these: a shop banner's list
 * (front/productList?typeId=), the mall (front/, its list of banners) and an ad (ad/{n}), each with the title, text
 * and picture its data entry holds.
 */
package stubhost;

import org.json.JSONArray;
import org.json.JSONObject;

final class CompanyApi {
	private static final int PAGE_SIZE = 10;

	private CompanyApi() {
	}

	static void register() {
		StubServer.on("/api/productIndex/productList",
				call -> Reply.json(new JSONObject().put("errorCode", 0).put("value", Data.array("shop_banners.json"))));
		StubServer.on("/api/company/listADBanner", call -> Reply.json(Data.array("ad_banners.json")));
		StubServer.on("/api/company/listRCDCompany", CompanyApi::merchants);
		StubServer.on("/company/", CompanyApi::merchantPage);
		StubServer.on("/product/company/", CompanyApi::productPage);
		StubServer.on("/api/dealer/queryDealers", call -> Reply.json(Data.array("company_dealers.json")));
		StubServer.on("/product/get_serial", CompanyApi::serial);
		StubServer.on("/merchant/", call -> Reply.file("image/png", "merchant.png"));
		StubServer.on("/front/productList", call -> webPage(call, "shop_banners.json", "url", "title", "sub_title", "img"));
		StubServer.on("/front/", CompanyApi::mall);
		// An ad entry holds no text.
		StubServer.on("/ad/", call -> webPage(call, "ad_banners.json", "website", "name", "", "photo"));
	}

	private static Reply page(String title, String body) {
		return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + Reply.escape(title) + "</title></head><body><h1>"
				+ Reply.escape(title) + "</h1>" + body + "</body></html>");
	}

	/** The page of the data file's entry whose link is the address asked for: its title, text and picture; null for none. */
	private static Reply webPage(Call call, String file, String link, String title, String text, String picture) throws Exception {
		JSONObject item = Data.find(Data.array(file), link, call.url());
		return item == null ? null : page(item.getString(title), "<p>" + Reply.escape(item.optString(text)) + "</p><img src=\""
				+ item.optString(picture) + "\">");
	}

	/** The mall's front page: each shop banner, linked to its list. */
	private static Reply mall(Call call) throws Exception {
		if (!call.rest.isEmpty()) {
			return null;
		}
		JSONArray banners = Data.array("shop_banners.json");
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < banners.length(); i++) {
			JSONObject b = banners.getJSONObject(i);
			body.append("<p><a href=\"").append(b.getString("url")).append("\">").append(Reply.escape(b.getString("title")))
					.append("</a> ").append(Reply.escape(b.optString("sub_title"))).append("</p>");
		}
		return page("验验商城", body.toString());
	}

	private static Reply merchants(Call call) throws Exception {
		JSONArray all = Data.array("merchants.json");
		JSONArray list = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject m = all.getJSONObject(i);
			list.put(new JSONObject().put("id", m.get("id")).put("name", m.get("name")).put("address", m.get("address"))
					.put("logo", m.get("logo")).put("webSite", m.get("webSite")));
		}
		return Reply.json(list);
	}

	/** One page of the merchant's products: {empty, page, hasNext, data:[{product_id, product_name, ...}]}. */
	private static JSONObject products(String companyId, int page) throws Exception {
		JSONArray all = Data.array("products.json");
		JSONArray series = Data.array("series.json");
		JSONArray found = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject p = all.getJSONObject(i);
			if (String.valueOf(p.get("company_id")).equals(companyId)) {
				JSONObject s = p.optBoolean("series") ? Data.find(series, "series_id", String.valueOf(p.get("series_id"))) : null;
				found.put(new JSONObject().put("product_id", p.getInt("product_id")).put("product_name", p.getString("name"))
						.put("company_name", p.getString("company_name")).put("cover", p.getString("cover"))
						.put("series_name", s == null ? "无" : s.getString("series_name")));
			}
		}
		return Data.page(found, page, PAGE_SIZE);
	}

	private static Reply merchantPage(Call call) throws Exception {
		JSONObject m = Data.find(Data.array("merchants.json"), "id", call.rest);
		if (m == null) {
			return null;
		}
		return Reply.json(new JSONObject().put("photo", m.get("photo")).put("explain", m.get("explain"))
				.put("products", products(call.rest, 1)).put("notices", m.get("notices")));
	}

	private static Reply productPage(Call call) throws Exception {
		String[] s = call.segments();
		if (s.length < 2 || Data.find(Data.array("merchants.json"), "id", s[0]) == null) {
			return null;
		}
		return Reply.json(products(s[0], Math.max(1, Integer.parseInt(s[1]))));
	}

	/** [code, num]: num is the serial's label when the company made that code, "" when it is unknown. */
	private static Reply serial(Call call) throws Exception {
		String company = call.param("company_id");
		String code = call.param("data");
		if (code == null) {
			return Reply.fail("缺少序列号");
		}
		JSONObject serials = Data.object("serials.json").optJSONObject(String.valueOf(company));
		String num = serials == null ? "" : serials.optString(code, "");
		return Reply.json(new JSONObject().put("flag", true).put("data", new JSONArray().put(code).put(num)));
	}
}
