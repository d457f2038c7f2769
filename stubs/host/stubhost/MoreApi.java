/*
 * Part of the stand-in server (see StubServer): the More tab's feedback. company/addFeedback takes the body
 * {content, contact}, keeps it (feedback, oldest first) and answers {ok:true}; empty content is refused with 400.
 */
package stubhost;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MoreApi {
	/** The feedback received, oldest first. */
	public static final List<JSONObject> feedback = new CopyOnWriteArrayList<>();

	private MoreApi() {
	}

	static void register() {
		StubServer.on("/api/company/addFeedback", MoreApi::addFeedback);
	}

	private static Reply addFeedback(Call call) throws Exception {
		String content = call.param("content");
		if (content == null || content.trim().isEmpty()) {
			return new Reply(400, "application/json; charset=utf-8", "{\"ok\":false,\"msg\":\"content is empty\"}".getBytes("UTF-8"));
		}
		String contact = call.param("contact");
		feedback.add(new JSONObject().put("content", content.trim()).put("contact", contact == null ? "" : contact.trim())
				.put("time", System.currentTimeMillis()));
		return Reply.json(new JSONObject().put("ok", true));
	}
}
