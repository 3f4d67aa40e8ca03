/*
 * Holds the comment and share configuration for a Socialization instance, backed by a ConfigStore
 * of key-value entries that outlives the object. Construction loads the saved server address and
 * may start a ConfigUpdateThread, which refreshes server settings and then the comment language
 * data in the background. The other methods build endpoint URLs from the shared serverUrl and post
 * form parameters through one NetworkHelper. They either return the reply text or hand it to a
 * MapResponseCallback that fills a caller's map. Throttling times, the server clock offset and the
 * filter rules are read back from the store, and the comment filter is built lazily and cached.
 */
package cn.sharesdk.socialization.config;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.sharesdk.framework.Service;
import cn.sharesdk.framework.utils.R;
import cn.sharesdk.socialization.CommentFilter;
import cn.sharesdk.socialization.Socialization;
import cn.sharesdk.socialization.storage.ConfigStore;
import cn.sharesdk.socialization.model.InteractData;
import cn.sharesdk.socialization.component.MapResponseCallback;
import cn.sharesdk.socialization.component.RegularFilterSet;

import java.util.ArrayList;
import java.util.HashMap;

import m.framework.network.KVPair;
import m.framework.network.NetworkHelper;
import m.framework.utils.Data;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CommentConfig {

	/** 连接服务器对象 */
	private NetworkHelper networkHelper;

	/** 当前服务器地址 */
	private String serverUrl;

	/**
	 * Persistent settings shared with the background update; keys such as serverUrl, timeDeff,
	 * cmtinterval and the indexed filter entries are written and read here.
	 */
	private ConfigStore configStore;

	/**
	 * Cached result of getCommentFilter; null means it is rebuilt from the store on the next
	 * access.
	 */
	private CommentFilter commentFilter;

	/**
	 * 调试模式，模式开启后，会输出基础的网络请求信息，
	 * 记录异常捕获信息
	 */
	public static boolean debugMode = false;

	/**
	 * Supplies the app key, device key and Context used by every request and cache path.
	 */
	private Socialization socialization;

	public CommentConfig(Socialization socialization) {
		this.socialization = socialization;
		networkHelper = new NetworkHelper();
		// A saved server address from an earlier fetchServerConfig takes precedence over the
		// built-in default.
		configStore = ConfigStore.getInstance(socialization.getContext());
		serverUrl = configStore.getString("serverUrl");
		if (TextUtils.isEmpty(serverUrl)) {
			serverUrl = "http://api.service.example:80";
		}

		// The stored clock offset decides whether a refresh runs: any value below the current
		// millisecond time, including zero or negative, starts the background thread.
		long lastTime = configStore.getLong("timeDeff");
		if (lastTime <= 0) {
			// With no offset recorded yet, a next-update time one day ahead (86,400,000 ms) is
			// written under update_conf_time.
			configStore.put("update_conf_time", System.currentTimeMillis() + 24 * 1000 * 60 * 60);
		}
		if (lastTime < System.currentTimeMillis()) {
			// Runs fetchServerConfig, then fetchLangConfig, off the caller's thread, so the
			// constructor returns before any network reply arrives.
			ConfigUpdateThread thread = new ConfigUpdateThread(this);
			thread.start();
		}
	}

	/**
	 * Encrypts content with Data.AES128Encode under key and Base64-encodes it; returns null if
	 * anything throws, so callers may send a null parameter.
	 */
	public static String encodeAes(String content, String key) {
		String encData = null;
		try {
			byte[] encByte = Data.AES128Encode(key, content);
			encData = Base64.encodeToString(encByte, Base64.DEFAULT);
			// Base64.DEFAULT wraps its output with line breaks; removing them keeps the value on
			// one line as a single form field.
			if (encData.contains("\n")) {
				encData = encData.replace("\n", "");
			}
		} catch (Throwable t) {
			if (debugMode) {
				t.printStackTrace();
			}
		}
		return encData;
	}

	/**
	 * 拉取服务器配置并保存到本地。
	 */
	final void fetchServerConfig() {

		ArrayList<KVPair<String>> params = new ArrayList<KVPair<String>>();
		params.add(new KVPair<String>("appkey", socialization.getAppKey()));

		ArrayList<KVPair<String>> headerList = new ArrayList<KVPair<String>>();
		headerList.add(new KVPair<String>("User-Agent",
				"Social ShareSDK CmtConf"));
		try {
			String response = networkHelper.httpPost(getConfUrl(), params,
					null, headerList);
			// An empty or null reply becomes an empty object, whose status reads as 0 and so falls
			// into the non-200 branch, leaving the stored values unchanged.
			if (response == null || response.length() <= 0) {
				response = "{}";
			}

			if (debugMode) {
				Log.i(" get server config response == %s", response);
			}
			JSONObject resp = new JSONObject(response);

			int status = resp.optInt("status");
			if (status != 200) {
				if (debugMode) {
					// Only in debug mode is a bad status turned into a throwable, which the catch
					// below prints; otherwise it is ignored silently.
					throw new Throwable(response);
				}
			} else {
				// If res is absent, the has() call below throws, the catch swallows it and nothing
				// is saved.
				JSONObject res = resp.optJSONObject("res");
				int cmtinterval = 3000;
				if (res.has("cmtinterval")) {
					cmtinterval = res.optInt("cmtinterval");
				}
				int shareinterval = 3000;
				if (res.has("shareinterval")) {
					shareinterval = res.optInt("shareinterval");
				}
				// The default refresh period is one day: 24 × 3,600,000 = 86,400,000 ms after now.
				long updateconfinterval = 24 * 1000 * 60 * 60;
				long timestamp = System.currentTimeMillis();
				long upConfTime = timestamp + updateconfinterval;
				if (res.has("upconfinterval")) {
					upConfTime = timestamp + res.optLong("upconfinterval");
				}
				String host = res.optString("requesthost");
				String port = res.optString("requestport");
				long serverTime = res.optLong("timestamp");
				// Offset of the local clock from the server's clock: local 1,000,000 and server
				// 999,400 give 600, which getServerTime later subtracts.
				long timeDiff = System.currentTimeMillis() - serverTime;
				// Debug mode keeps the current address instead of the server-supplied host and
				// port, though that address is still saved below.
				if (!debugMode) {
					serverUrl = "http://" + host + ":" + port;
				}

				// All five values are written only on a 200 status.
				configStore.put("cmtinterval", cmtinterval);
				configStore.put("shareinterval", shareinterval);
				configStore.put("upconftime", upConfTime);
				configStore.put("timeDeff", timeDiff);
				configStore.put("serverUrl", serverUrl);
			}
		} catch (Throwable t) {
			if (debugMode) {
				t.printStackTrace();
			}
		}
	}

	/**
	 * 拉取评论语言数据并缓存到本地。
	 */
	final void fetchLangConfig() {
		// The saved version is sent with the request; when none is stored, en-0 is sent instead.
		String lang = configStore.getString("cmtLangVersion");
		ArrayList<KVPair<String>> params = new ArrayList<KVPair<String>>();
		params.add(new KVPair<String>("appkey", socialization.getAppKey()));
		if (TextUtils.isEmpty(lang)) {
			lang = "en-0";
		}
		params.add(new KVPair<String>("version", lang));

		ArrayList<KVPair<String>> headerList = new ArrayList<KVPair<String>>();
		headerList.add(new KVPair<String>("User-Agent", "Social ShareSDK CmtConf"));
		try {
			HashMap<String, Object> configMap = new HashMap<String, Object>();
			// The callback stores the reply text in configMap under response, which is read back
			// just below.
			networkHelper.httpPost(getRegionLangUrl(), params, null, headerList,
					new MapResponseCallback(configMap));
			if (debugMode) {
				Log.i(" get server config response == %s", configMap.toString());
			}
			String response = (String) configMap.get("response");
			JSONObject resp = new JSONObject(response);

			int status = resp.optInt("status");
			if (200 != status) {
				if (debugMode) {
					throw new Throwable(response);
				}
			} else {
				JSONObject res = resp.optJSONObject("res");
				if (res != null) {
					String version = res.optString("version");
					// The version is saved before the list, so it stays recorded even when the
					// list is absent or its cache write fails.
					configStore.put("cmtLangVersion", version);
					JSONArray array = res.optJSONArray("list");
					if (array != null) {
						// The list is cached as JSON text in the commentsLangData file that
						// getCachedLangData reads.
						R.saveObjectToFile(R.getCachePath(
								socialization.getContext(), "commentsLangData"),
								array.toString());
					}
				}
			}
		} catch (Throwable t) {
			if (debugMode) {
				t.printStackTrace();
			}
		}
	}

	/**
	 * Each URL getter appends a fixed path to serverUrl while holding the instance lock.
	 */
	private synchronized String getRegularUrl() {
		return serverUrl + "/cmtregular2";
	}

	private synchronized String getConfUrl() {
		return serverUrl + "/cmtconf";
	}

	private synchronized String getInteractUrl() {
		return serverUrl + "/interact";
	}

	private synchronized String getPutCommentUrl() {
		return serverUrl + "/putcomt";
	}

	private synchronized String getCommentsUrl() {
		return serverUrl + "/comts";
	}

	private synchronized String getCountInteractUrl() {
		return serverUrl + "/countInteract";
	}

	private synchronized String getCommentIdsUrl() {
		return serverUrl + "/comtids";
	}

	private synchronized String getRegionLangUrl() {
		return serverUrl + "/impl/regionlang";
	}

	/**
	 * 获取下次发表评论的允许时间。
	 */
	public long getReplyAllowedTime() {
		// The allowed time is the last reply plus cmtinterval: a reply at 10,000 ms with the 3,000
		// ms default gives 13,000.
		long lasttime = configStore.getLong("last_reply_time");
		long inv = configStore.getInt("cmtinterval");
		return lasttime + inv;
	}

	/**
	 * 获取下一次分享的允许时间。
	 */
	public long getShareAllowedTime(int mediaId) {
		// Share times are kept per mediaId, so each medium is throttled separately against the
		// shared shareinterval.
		long lasttime = configStore.getLong("last_share_time_" + mediaId);
		long inv = configStore.getInt("shareinterval");
		return lasttime + inv;
	}

	/*
	 * 上报数据
	 */
	public String postInteract(Service.ServiceEvent event) {
		ArrayList<KVPair<String>> params = new ArrayList<KVPair<String>>();
		// The event's string form is sent encrypted as the single m field, with no appkey pair.
		params.add(new KVPair<String>("m", CommentConfig.encodeAes(event.toString(), "AES_KEY_16_BYTES")));
		ArrayList<KVPair<String>> headerList = new ArrayList<KVPair<String>>();
		headerList.add(new KVPair<String>("User-Agent",
				"Social ShareSDK Interact"));
		// The reply text is returned unparsed to the caller.
		String text = networkHelper.httpPost(getInteractUrl(), params, null,
				headerList);
		if (debugMode) {
			System.out.println("> interact " +  " resp: "  + text);
		}
		return text;
	}

	/*
	 * 上报发表的评论数据
	 */
	public String putComment(InteractData data) {
		ArrayList<KVPair<String>> params = new ArrayList<KVPair<String>>();
		// Uses the same encrypted m field as postInteract, built from the comment data's string
		// form and sent to the putcomt path.
		params.add(new KVPair<String>("m", CommentConfig.encodeAes(data.toString(), "AES_KEY_16_BYTES")));
		ArrayList<KVPair<String>> headerList = new ArrayList<KVPair<String>>();
		headerList.add(new KVPair<String>("User-Agent",
				"Social ShareSDK Interact"));
		String text = networkHelper.httpPost(getPutCommentUrl(), params, null,
				headerList);
		if (debugMode) {
			System.out.println("> interact " + " resp: " + text);
		}
		return text;
	}

	/*
	 * 查询话题的互动统计
	 */
	public String countInteract(String topicId) {
		ArrayList<KVPair<String>> params = new ArrayList<KVPair<String>>();
		params.add(new KVPair<String>("appkey", socialization.getAppKey()));
		params.add(new KVPair<String>("topicid", topicId));
		ArrayList<KVPair<String>> headerList = new ArrayList<KVPair<String>>();
		headerList.add(new KVPair<String>("User-Agent",
				"Social ShareSDK CMT_SHARESDK_COUNT_INTERACT"));
		// Returns the unparsed reply text for the caller to read.
		String text = networkHelper.httpPost(getCountInteractUrl(), params,
				null, headerList);
		if (debugMode) {
			System.out.println(">countInteract" + " resp: " + text);
		}
		return text;
	}

	public void updateFilter(int filterver, boolean filterSwitch) {
		// The switch is saved first, so turning filtering off takes effect in the rebuild at the
		// end without any request.
		configStore.put("filterSwitcher", filterSwitch);
		if (filterSwitch) {
			int tempVer = configStore.getInt("filterVer");
			/* 如果filterver和本地的版本不同，则请求服务器更新。 */
			if (tempVer != filterver) {
				HashMap<String, Object> configMap = new HashMap<String, Object>();
				// A synchronous call; the reply text arrives in configMap under response.
				fetchCountInteract(configMap);
				String response = (String) configMap.get("response");
				if (response == null || response.length() <= 0) {
					response = "{}";
				}
				if (debugMode) {
					Log.i(" get server config response == %s", response);
				}
				try {
					JSONObject resp = new JSONObject(response);
					int status = resp.optInt("status");
					if (status != 200) {
						if (debugMode) {
							throw new Throwable(response);
						}
						// A non-200 status returns here and skips the filter rebuild at the end,
						// so the cached filter stays as it was.
						return;
					} else {
						JSONObject res = resp.optJSONObject("res");
						int filtervNew = res.optInt("filterver");
						ArrayList<String> regular = new ArrayList<String>();
						ArrayList<Integer> code = new ArrayList<Integer>();
						if (res.has("list")) {
							JSONArray list = res.optJSONArray("list");
							if (list != null) {
								int size = list.length();
								for (int i = 0; i < size; i++) {
									JSONObject item = list.optJSONObject(i);
									if (item != null) {
										// Items lacking either field are skipped, which keeps
										// regular and code aligned by index: with three items
										// where the second lacks filtercode, two rules are stored,
										// at indexes 0 and 1.
										if (item.has("regular")
												&& item.has("filtercode")) {
											regular.add(item
													.optString("regular"));
											code.add(item.optInt("filtercode"));
										}

									}
								}
							}

						}
						configStore.put("filterVer", filtervNew);

						// This count bounds the reads in getCommentFilter, so entries left over
						// from a longer earlier list are never read.
						configStore.put("filterRegularSize",
								regular.size());

						int size = regular.size();
						for (int i = 0; i < size; i++) {
							configStore.put("filterRegular_" + i, regular.get(i));
							configStore.put("filtercode_" + i, code.get(i).intValue());
						}

					}

				} catch (Throwable t) {
					if (debugMode) {
						t.printStackTrace();
					}
				}
			}
		}
		// Dropping the cache and then calling getCommentFilter rebuilds the filter from the store
		// at once.
		commentFilter = null;
		getCommentFilter();
	}

	/** 获取评论数据 */
	public void fetchComments(String topicId, ArrayList<String> ids,
			HashMap<String, Object> map) {
		try {
			ArrayList<KVPair<String>> params = new ArrayList<KVPair<String>>();
			params.add(new KVPair<String>("appkey", socialization.getAppKey()));
			params.add(new KVPair<String>("topicid", topicId));
			params.add(new KVPair<String>("device", socialization.getDeviceKey()));
			// Each id is sent as its own commentid pair, repeating the key.
			for (String commentid : ids) {
				params.add(new KVPair<String>("commentid", commentid));
			}
			ArrayList<KVPair<String>> headerList = new ArrayList<KVPair<String>>();
			headerList.add(new KVPair<String>("User-Agent",
					"Social ShareSDK CMT_SHARESDK_COMTS"));
			// MapResponseCallback writes the reply into the caller's map; any failure is only
			// printed, and only in debug mode.
			networkHelper.httpPost(getCommentsUrl(), params, null, headerList,
					new MapResponseCallback(map));
		} catch (Throwable t) {
			if (debugMode) {
				t.printStackTrace();
			}
		}
	}

	/** 获取评论ID集合 */
	public void fetchCommentIds(String topicId, HashMap<String, Object> map) {
		try {
			ArrayList<KVPair<String>> params = new ArrayList<KVPair<String>>();
			params.add(new KVPair<String>("appkey", socialization.getAppKey()));
			params.add(new KVPair<String>("topicid", topicId));
			params.add(new KVPair<String>("device", socialization.getDeviceKey()));

			ArrayList<KVPair<String>> headerList = new ArrayList<KVPair<String>>();
			headerList.add(new KVPair<String>("User-Agent",
					"Social ShareSDK CMT_SHARESDK_COMTIDS"));
			networkHelper.httpPost(getCommentIdsUrl(), params, null, headerList,
					new MapResponseCallback(map));
		} catch (Throwable t) {
			if (debugMode) {
				t.printStackTrace();
			}
		}
	}


	/** 获取评论过滤规则 */
	public void fetchCountInteract(HashMap<String, Object> map) {
		ArrayList<KVPair<String>> params = new ArrayList<KVPair<String>>();
		params.add(new KVPair<String>("appkey", socialization.getAppKey()));
		ArrayList<KVPair<String>> headerList = new ArrayList<KVPair<String>>();
		headerList.add(new KVPair<String>("User-Agent",
				"Social ShareSDK CMT_SHARESDK_COUNT_INTERACT"));
		try {
			// Posts to the cmtregular2 path; updateFilter reads the filter rules from the map this
			// call fills.
			networkHelper.httpPost(getRegularUrl(), params, null, headerList,
					new MapResponseCallback(map));
		} catch (Throwable t) {
			if (debugMode) {
				t.printStackTrace();
			}
		}
	}

	public void recordReplyTime() {
		// Stamps the local time to which getReplyAllowedTime adds cmtinterval.
		configStore.put("last_reply_time",
				System.currentTimeMillis());
	}

	public void recordShareTime(int mediaId) {
		configStore.put("last_share_time_" + mediaId,
				System.currentTimeMillis());
	}

	public long getServerTime() {
		long now = System.currentTimeMillis();
		long diff = configStore.getLong("timeDeff");
		// Local time minus the stored offset estimates the server clock: now 1,500,000 and offset
		// 600 give 1,499,400.
		return now - diff;
	}

	public CommentFilter getCommentFilter() {
		// The filter is built once and reused until updateFilter clears it.
		if (commentFilter == null) {
			CommentFilter.Builder builder = new CommentFilter.Builder();
			boolean filterSwicher = configStore
					.getBoolean("filterSwitcher");
			/* 过滤使能 */
			if (filterSwicher) {
				// Rules are read back in index order, pairing filterRegular_i with filtercode_i in
				// one RegularFilterSet.
				int size = configStore.getInt("filterRegularSize");
				if (size > 0) {
					RegularFilterSet s = new RegularFilterSet();
					for (int i = 0; i < size; i++) {
						String key0 = "filterRegular_" + i;
						String key1 = "filtercode_" + i;
						String regular = configStore.getString(key0);
						s.addRegular(regular);
						int code = configStore.getInt(key1);
						s.addFilterCode(code);

					}
					builder.append(s);
				}
			}
			// With filtering off or no rules, the builder yields a filter with no rule set
			// appended.
			commentFilter = builder.build();
		}
		return commentFilter;
	}

	public JSONArray getCachedLangData() {
		try {
			String data = (String) R.readObjectFromFile(R.getCachePath(
					socialization.getContext(), "commentsLangData"));
			// An empty or missing cache, or text that does not parse, yields null.
			if (!TextUtils.isEmpty(data)) {
				return new JSONArray(data);
			}
		} catch (Exception e) {
			if (debugMode) {
				e.printStackTrace();
			}
		}
		return null;
	}

}
