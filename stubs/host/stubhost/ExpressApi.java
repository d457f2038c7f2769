/*
 * Part of the stand-in server (see StubServer): the express-tracking host (www.kuaidi100.com/query), answering from
 * stubs/data/express.json by courier key ("type") and waybill number ("postid").
 */
package stubhost;

import org.json.JSONArray;
import org.json.JSONObject;

final class ExpressApi {
	private ExpressApi() {
	}

	static void register() {
		StubServer.on("/query", ExpressApi::query);
	}

	private static Reply query(Call call) throws Exception {
		String type = call.param("type");
		String number = call.param("postid");
		JSONObject company = Data.object("express.json").optJSONObject(type == null ? "" : type);
		JSONArray steps = company == null || number == null ? null : company.optJSONArray(number);
		JSONObject answer = new JSONObject();
		answer.put("com", type).put("nu", number);
		if (steps == null) {
			answer.put("status", "201").put("message", "快递公司参数异常：单号不存在或者已经过期");
		} else {
			answer.put("status", "200").put("message", "ok").put("data", steps);
		}
		return Reply.json(answer);
	}
}
