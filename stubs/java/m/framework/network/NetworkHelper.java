// Stand-in for the share SDK's NetworkHelper (m.framework.network), which cannot be had:
// a form POST over HttpURLConnection with the given headers, as CommentConfig calls it. The body
// is returned, or handed to a ResponseCallback. No caller sends a file (always null).
package m.framework.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public class NetworkHelper {

	public interface ResponseCallback {
		void onResponse(String response);
	}

	/** 请求失败时返回null */
	public String httpPost(String url, ArrayList<KVPair<String>> params, KVPair<String> file,
			ArrayList<KVPair<String>> headers) {
		try {
			return post(url, params, headers);
		} catch (IOException e) {
			return null;
		}
	}

	public void httpPost(String url, ArrayList<KVPair<String>> params, KVPair<String> file,
			ArrayList<KVPair<String>> headers, ResponseCallback callback) throws IOException {
		callback.onResponse(post(url, params, headers));
	}

	private String post(String url, ArrayList<KVPair<String>> params,
			ArrayList<KVPair<String>> headers) throws IOException {
		StringBuilder body = new StringBuilder();
		if (params != null) {
			for (KVPair<String> p : params) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(p.name, "UTF-8")).append('=')
						.append(URLEncoder.encode(p.value == null ? "" : p.value, "UTF-8"));
			}
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			if (headers != null) {
				for (KVPair<String> h : headers) {
					conn.setRequestProperty(h.name, h.value);
				}
			}
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			if (in != null) {
				byte[] b = new byte[4096];
				int n;
				while ((n = in.read(b)) != -1) {
					buf.write(b, 0, n);
				}
				in.close();
			}
			return buf.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
