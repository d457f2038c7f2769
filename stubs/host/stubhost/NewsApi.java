/*
 * Part of the stand-in server (see StubServer): news and the consumer-rights (315) lists, from stubs/data.
 * news/queryCoverList/{page} pages news.json (PAGE items a page, newest first) and news_detail.jsp?id= shows one
 * article (title, source, date, picture, summary); redlist/list/{page}[?keywords=] and blacklist/list/{page} page
 * redlist.json / blacklist.json (20 a page), keeping the entries whose name (red) or title (black) holds the
 * keywords; 315/{redlist|blacklist}/{id} is the entry's page.
 */
package stubhost;

import org.json.JSONArray;
import org.json.JSONObject;

final class NewsApi {
	static final int NEWS_PAGE = 10;
	static final int LIST_PAGE = 20;

	private NewsApi() {
	}

	static void register() {
		StubServer.on("/news/queryCoverList/", call -> page(Data.array("news.json"), call.rest, NEWS_PAGE, null, null));
		StubServer.on("/woyanyan/news_detail.jsp", call -> article(call.param("id")));
		StubServer.on("/redlist/list/", call -> page(Data.array("redlist.json"), call.rest, LIST_PAGE, "name", call.query.get("keywords")));
		StubServer.on("/blacklist/list/", call -> page(Data.array("blacklist.json"), call.rest, LIST_PAGE, "title", call.query.get("keywords")));
		StubServer.on("/315/", NewsApi::entry);
		StubServer.on("/img/", call -> Reply.file("image/png", "news.png"));
	}

	/** {empty, hasNext, page, data[]}: page n (from 1) of the items whose field holds the keywords. */
	private static Reply page(JSONArray all, String rest, int size, String field, String keywords) throws Exception {
		int page = Math.max(1, Integer.parseInt(rest.replaceAll("\\D", "").isEmpty() ? "1" : rest.replaceAll("\\D", "")));
		String kw = keywords == null ? "" : keywords.trim();
		JSONArray hits = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (kw.isEmpty() || all.getJSONObject(i).optString(field).contains(kw)) {
				hits.put(all.getJSONObject(i));
			}
		}
		return Reply.json(Data.page(hits, page, size));
	}

	private static Reply article(String id) throws Exception {
		JSONObject news = Data.find(Data.array("news.json"), "id", id);
		return news == null ? null : Reply.html("<html><body><h1>" + news.optString("title") + "</h1><p>"
				+ news.optString("source") + " " + String.format("%tF", news.optLong("time")) + "</p><img src=\""
				+ news.optString("img_medium") + "\"><p>" + news.optString("summary") + "</p></body></html>");
	}

	/** 315/redlist/{id} or 315/blacklist/{id}. */
	private static Reply entry(Call call) throws Exception {
		String[] parts = call.segments();
		if (parts.length != 2 || !parts[0].matches("redlist|blacklist")) {
			return null;
		}
		JSONObject item = Data.find(Data.array(parts[0] + ".json"), "id", parts[1]);
		return item == null ? null : Reply.html("<html><body><h1>" + item.optString("name", item.optString("title"))
				+ "</h1><p>" + item.optString("summary") + "</p></body></html>");
	}
}
