/*
 * Part of the stand-in server (see StubServer): the business centres (dealers). The province list comes from
 * stubs/data/provinces.json, sent on one line; the dealers from stubs/data/dealers.json, filtered by province id
 * or by a keyword and cut into pages:
 * dealer/queryDealer/{type}/{provinceId}/{keyword|null}/{cityId}/{districtId}/{page}/{size}.
 */
package stubhost;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

final class DealerApi {
	private DealerApi() {
	}

	static void register() {
		StubServer.on("/api/dealer/queryAllProvince", call -> Reply.json(Data.array("provinces.json")));
		StubServer.on("/api/dealer/queryDealer/", DealerApi::queryDealer);
	}

	private static Reply queryDealer(Call call) throws Exception {
		String[] s = call.segments();
		if (s.length < 7) {
			return null;
		}
		int provinceId = Integer.parseInt(s[1]);
		String keyword = URLDecoder.decode(s[2], StandardCharsets.UTF_8).trim();
		int page = Math.max(1, Integer.parseInt(s[5]));
		int size = Math.max(1, Integer.parseInt(s[6]));
		JSONArray all = Data.array("dealers.json");
		JSONArray found = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject d = all.getJSONObject(i);
			boolean match;
			if (!"null".equals(keyword)) {
				match = !keyword.isEmpty() && (d.getString("address").contains(keyword) || d.getString("area").contains(keyword)
						|| d.getString("province_name").contains(keyword));
			} else {
				match = d.getInt("province_id") == provinceId;
			}
			if (match) {
				found.put(d);
			}
		}
		return Reply.json(Data.page(found, page, size));
	}
}
