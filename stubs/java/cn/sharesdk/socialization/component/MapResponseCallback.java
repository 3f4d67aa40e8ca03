// Stand-in for the share SDK's MapResponseCallback (cn.sharesdk.socialization.component), which
// cannot be had: puts a response body into the caller's map under "response" (CommentConfig).
package cn.sharesdk.socialization.component;

import m.framework.network.NetworkHelper;

import java.util.HashMap;

public class MapResponseCallback implements NetworkHelper.ResponseCallback {
	private final HashMap<String, Object> map;

	public MapResponseCallback(HashMap<String, Object> map) {
		this.map = map;
	}

	@Override
	public void onResponse(String response) {
		map.put("response", response);
	}
}
