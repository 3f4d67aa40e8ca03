/*
 * Sends the app's HTTP GET and POST requests through one process-wide instance and returns each
 * response body as an in-memory stream. Before sending, it adds device query fields to URLs that
 * carry the $packagename$ placeholder or the API host. It then appends a sign field computed over
 * the query and body fields. Each response is gunzipped if its header says so and read as text in
 * the charset from Content-Type. That text is then decrypted for the API host, or otherwise, when
 * it is not JSON, unwrapped from a padded Base64 form. Static helpers pick a device identifier
 * from several sources, with a saved fallback.
 */
package com.brabelio.lib.loader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.param.ParamUtils;
import com.brabelio.lib.util.Decryptor;
import com.brabelio.lib.util.Logger;
import com.brabelio.lib.util.NetworkUtils;
import com.brabelio.lib.util.PrefsHelper;
import com.brabelio.lib.util.StringUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

public class ApiClient {

    /**
     * Supplies the package name, network checks and package manager access, plus the optional
     * logged-in user whose password is the signing key.
     */
    AppContext context;
    /**
     * Third dot-separated segment of the package name; it replaces $packagename$ in request URLs.
     */
    private String appCode;
    /**
     * Set once by init; getInstance returns null until init has run.
     */
    private static ApiClient instance;

    /**
     * Only the first call builds the client; later calls keep the existing instance and ignore
     * their context, so callers such as the submit threads can call it before every request.
     */
    public static void init(AppContext context) {
        if(instance==null)
            instance=new ApiClient(context);
    }

    public static ApiClient getInstance() {
        return instance;
    }

    private ApiClient(AppContext context) {
        this.context = context;
        // For a package named x.y.z.w this gives z; a package name with fewer than three segments
        // puts the index out of range and the constructor throws.
        appCode = context.getPackageName().split("\\.")[2];
    }
        
    
    /**
     * Appends the encoded map to the URL, then leaves auth fields, signing and decoding to get.
     */
    public  InputStream getWithParams(String url, Map params)
    {
    	String paramsStr = ParamUtils.toQueryString(params, true);
    	if(!StringUtils.isEmpty(paramsStr))
    	{
    		// A URL that already has a query is extended with & instead of a second ?; e.g.
    		// a/b?x=1 plus y=2 becomes a/b?x=1&y=2.
    		if(url.contains("?"))
    		{
    			
    			url =url+"&"+paramsStr;
    		}
    		else
    		{
    			url =url+"?"+paramsStr;
    		}
    	}
        return get(url);
    }
        
    

    /**
     * Never returns null: with no network it returns a fixed JSON error body, and when the request
     * fails the caller gets an empty stream.
     */
    public InputStream get(String path) {
        InputStream inStream = null;
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return new ByteArrayInputStream("{\"error\":{\"error_message\":\"网络连接不可用,请打开网络.\"},\"content\":\"\"}".getBytes());
        } else {
            // Auth fields are added before signing so that the signature covers them too.
            path = appendAuthParams(path);

            path = signUrl(path, null);

            Logger.error("http_get=" + path);
            String html = "";

            try {
                URL url = new URL(path);
                URLConnection conn = url.openConnection();
                conn.setRequestProperty("accept", "*/*");
                conn.setRequestProperty("connection", "close");
                conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
                // Gzip is only requested here, so the body is decompressed only when the
                // Content-Encoding header says gzip.
                conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
                conn.connect();
                Map<String, List<String>> headerFields = conn.getHeaderFields();
                // Header keys may differ in case, so both helper methods compare keys
                // case-insensitively.
                String charset = getCharset(headerFields);

                if (isGzipEncoded(headerFields)) {

                    Logger.error("GZIP DATA");

                    inStream = conn.getInputStream();
                    GZIPInputStream gzipStream = new GZIPInputStream(inStream);
                    BufferedReader in = new BufferedReader(new InputStreamReader(gzipStream, charset));
                    StringBuffer xmlData = new StringBuffer();
                    String line = null;
                    // readLine drops line breaks, so a multi-line body is joined into one line
                    // before decoding.
                    while ((line = in.readLine()) != null) {
                        xmlData.append(line);
                    }
                    html = xmlData.toString();

                    // Bodies from the API host are decrypted; all others go through the Base64
                    // unwrapping, which leaves JSON bodies unchanged.
                    if (path.contains("api.exambank.example")) {
                        html = decrypt(html);
                    } else {
                        html = decodeBase64Body(html);
                    }
                    Logger.error("html =====>" + html);


                } else {

                    Logger.error("NO GZIP DATA");
                    inStream = conn.getInputStream();
                    BufferedReader in = new BufferedReader(new InputStreamReader(inStream, charset));
                    StringBuffer xmlData = new StringBuffer();
                    String line = null;
                    while ((line = in.readLine()) != null) {
                        xmlData.append(line);
                    }
                    html = xmlData.toString();
                    if (path.contains("api.exambank.example")) {
                        html = decrypt(html);
                    } else {
                        html = decodeBase64Body(html);
                    }
                    Logger.error("html =====>" + html);
                }


            } catch (Exception e) {
                // Any exception is only logged. html keeps its last value: empty if the connection
                // or read failed, or the raw body if decoding failed.
                System.out.println("发送GET请求出现异常！" + e);
                e.printStackTrace();
            } finally {
                if (inStream != null) {
                    try {
                        inStream.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }


            // String.getBytes uses the platform default charset, not the response charset read
            // above.
            return new ByteArrayInputStream(html.getBytes());
        }
    }

    /**
     * Returns a non-null stream on every path. A null or empty map is sent as a plain signed GET
     * with no body.
     */
    public InputStream post(String path, Map params) {
        InputStream bis = null;
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return new ByteArrayInputStream("{\"error\":{\"error_message\":\"网络连接不可用,请打开网络.\"},\"content\":\"\"}".getBytes());
        } else {
            if (params == null || params.size() == 0) {
                return get(path);
            } else {
                path = appendAuthParams(path);

                // The body fields go to signUrl so that the signature covers them together with
                // the URL query fields.
                path = signUrl(path, params);
                Logger.error("post=" + path);
                String html = "";
                InputStream inStream = null;
                try {
                    URL url = new URL(path);
                    URLConnection conn = url.openConnection();
                    conn.setRequestProperty("accept", "*/*");
                    conn.setRequestProperty("connection", "close");
                    conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
                    // Enabling output makes this a POST, and the body uses the same query-string
                    // encoding as getWithParams.
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    PrintWriter out = new PrintWriter(conn.getOutputStream());
                    out.print(ParamUtils.toQueryString(params, true));
                    out.flush();

                    // Reading the header fields sends the written body and waits for the response.
                    Map<String, List<String>> headerFields = conn.getHeaderFields();
                    String charset = getCharset(headerFields);

                    // Unlike get, this request does not ask for gzip, but a gzip response is still
                    // handled.
                    if (isGzipEncoded(headerFields)) {


                        inStream = conn.getInputStream();
                        GZIPInputStream gzipStream = new GZIPInputStream(inStream);
                        BufferedReader in = new BufferedReader(new InputStreamReader(gzipStream, charset));
                        StringBuffer xmlData = new StringBuffer();
                        String line = null;
                        while ((line = in.readLine()) != null) {
                            Logger.error("XMLDATA part =====>" + line);

                            xmlData.append(line);
                        }


                        html = xmlData.toString();
                        if (path.contains("api.exambank.example")) {
                            html = decrypt(html);
                        } else {
                            html = decodeBase64Body(html);
                        }
                    } else {

                        inStream = conn.getInputStream();
                        BufferedReader in = new BufferedReader(new InputStreamReader(inStream, charset));
                        StringBuffer xmlData = new StringBuffer();
                        String line = null;
                        while ((line = in.readLine()) != null) {
                            Logger.error("XMLDATA part =====>" + line);
                            xmlData.append(line);
                        }
                        html = xmlData.toString();
                        if (path.contains("api.exambank.example")) {
                            html = decrypt(html);
                        } else {
                            html = decodeBase64Body(html);
                        }

                        html = decodeBase64Body(html);


                    }

                    Logger.error("html =====>" + html);

                } catch (Exception e) {
                    // Failures are only printed. html stays empty or holds the undecoded body, and
                    // either way a non-null stream is returned.
                    e.printStackTrace();
                } finally {
                    if (inStream != null) {
                        try {
                            inStream.close();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                bis = new ByteArrayInputStream(html.getBytes());
            }
        }

        return bis;
    }

    /**
    * 返回数据不是JSON时，去掉第2到第7个字符后按base64解码
    */
    private String decodeBase64Body(String html) {
    	
    	if (!StringUtils.isEmpty(html)) {
    		
    		     	
        	// Only bodies longer than ten characters whose trimmed first character is not { are
        	// treated as encoded.
        	if(!html.trim().substring(0,1).equalsIgnoreCase("{") && html.length()>10)
        	{
        		// Keeps indices 0–1 and everything from index 8 on, dropping the six characters at
        		// indices 2–7; e.g. ABxxxxxxCDEF becomes ABCDEF before Base64 decoding with
        		// default flags.
        		String c=html.substring(0, 2)+html.substring(8);
        		Logger.error("c is :"+c);
        		// The decoded bytes are turned into a String using the platform default charset.
        		html=new String(Base64.decode(c,0));
        	}

        }
    	return html;
    }
    /**
    * 数据解密
    */
    private String decrypt(String html) {
    	
		// Empty input is returned as it is, without creating a Decryptor.
		if (!StringUtils.isEmpty(html)) {	
			Decryptor d = new Decryptor();
			html = new String(d.decrypt(html));
		}
    	return html;
    }
    private String appendAuthParams(String path) {
        // Only URLs with the placeholder or the API host get the placeholder replaced and device
        // fields appended; other URLs pass through unchanged.
        if (path.contains("$packagename$") || path.contains("api.exambank.example")) {
            path = path.replace("$packagename$", appCode);


            // This uses indexOf > 0, so a ? at index 0 counts as no query and a second ? is added.
            if (path.indexOf("?") > 0) {
                path += "&" + buildQueryString(context);
            } else {
                path += "?" + buildQueryString(context);
            }
        }
        return path;
    }

    /**
     * Header values are lists, so the check runs on their text form such as [gzip]. The null key,
     * which holds the status line, is skipped.
     */
    private boolean isGzipEncoded(Map headerFields) {
        Iterator iter = headerFields.keySet().iterator();
        String key;
        do {
            if (!iter.hasNext())
                break;
            key = (String) iter.next();
            if (key != null && key.equalsIgnoreCase("Content-Encoding")) {
                return headerFields.get(key).toString().contains("gzip");
            }
        } while (true);
        return false;
    }

    /**
     * Falls back to UTF-8 when there is no Content-Type header or it names no charset.
     */
    private String getCharset(Map headerFields) {
        Iterator iter = headerFields.keySet().iterator();
        String key;
        do {
            if (!iter.hasNext())
                break;
            key = (String) iter.next();
            if (key != null && key.equalsIgnoreCase("Content-Type")) {
                String contentType = headerFields.get(key).toString();
                if (!contentType.contains("charset=")) {
                    break;
                }
                // E.g. the list text [text/html; charset=gbk] loses everything up to charset= and
                // then the closing bracket, leaving gbk.
                contentType = contentType.replaceAll(".+?charset=", "").replaceAll("]", "");
                return contentType;
            }
        } while (true);
        return "UTF-8";
    }


    /**
     * 获得WiFi的MAC地址
     *
     * @param context
     * @return
     */
    public static String getMacAddress2(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String macAd = wifi.getConnectionInfo().getMacAddress();
        return macAd;
    }

    /**
     * Returns an empty string instead of null when the setting is missing or the lookup throws.
     */
    public static String getAndroidId(Context _context) {
        String android_id = "";
        try {
            android_id = android.provider.Settings.Secure.getString(_context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

            if (android_id == null) {
                android_id = "";
            }
        } catch (Exception e) {

            e.printStackTrace();

            if (android_id == null) {
                android_id = "";
            }
        }

        return android_id;
    }

    /**
     * 依次尝试IMEI、ANDROID_ID、IMSI、SIM序列号和MAC地址，
     * 都取不到时使用保存的或新生成的标识
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {

        String deviceId = "";

        // Identifier saved by an earlier call; it is used only as a fallback and is never
        // overwritten once set.
        String deviceFromPrefs = PrefsHelper.getString(context, "dvs");

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        try {

            // Each later source is tried only while the identifier is still empty, in the order
            // given in the comment above.
            deviceId = telephonyManager.getDeviceId();

            if (StringUtils.isEmpty(deviceId)) {
                deviceId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                // This exact ANDROID_ID value is treated as no value, so the search goes on to the
                // next source.
                if ("9774d56d682e549c".equals(deviceId)) {
                    deviceId = "";
                }
            }

            if (StringUtils.isEmpty(deviceId)) {
                deviceId = telephonyManager.getSubscriberId();
            }

            if (StringUtils.isEmpty(deviceId)) {
                deviceId = telephonyManager.getSimSerialNumber();
            }

            if (StringUtils.isEmpty(deviceId)) {
                deviceId = getMacAddress2(context);
            }
        } catch (Exception e) {
            // A failure at any step skips the remaining sources and falls back to the saved
            // identifier, or else to the stored UUID.
            e.printStackTrace();

            if (StringUtils.isEmpty(deviceId)) {

                if (!StringUtils.isEmpty(deviceFromPrefs)) {
                    deviceId = deviceFromPrefs;
                } else {
                    deviceId = getOrCreateDeviceUuid(context);
                }
            }
        } finally {

            // Covers the case where nothing threw but every source came back empty, so the result
            // is never empty.
            if (StringUtils.isEmpty(deviceId) ) {

                if (!StringUtils.isEmpty(deviceFromPrefs)) {
                    deviceId = deviceFromPrefs;
                } else {
                    deviceId = getOrCreateDeviceUuid(context);
                }
            }
           
        }


        // Saves the first identifier found. Later calls may return a different hardware identifier
        // but leave the saved one as it is.
        if (StringUtils.isEmpty(deviceFromPrefs) ) {
            PrefsHelper.putString(context, "dvs", deviceId);
        }
        return deviceId;
    }

    public static String getOrCreateDeviceUuid(Context context) {
        // Kept under its own key, separate from getDeviceId's, so once created the random UUID
        // stays the same across calls.
        String device = PrefsHelper.getString(context, "device", null);
        if (StringUtils.isEmpty(device)) {
            device = UUID.randomUUID().toString();
            PrefsHelper.putString(context, "device", device);
        }

        return device;
    }

    /**
     * Never returns null: if the package is not found, it returns an empty PackageInfo with
     * default field values.
     */
    PackageInfo getPackageInfo2(Context context) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e2) {
            e2.printStackTrace(System.err);
        }
        if (info == null)
            info = new PackageInfo();
        return info;
    }

    private String signUrl(String path, Map params) {
        // URL query fields are added after the body fields, so on a duplicate key the URL value is
        // the one signed.
        HashMap<String, String> urlParams = ParamUtils.parseUrlParams(path);

        Map<String, String> allParams = new HashMap<String, String>();

        if (params != null) {
            allParams.putAll(params);
        }

        allParams.putAll(urlParams);

        String signature = null;
        try {
            // The signing key is the logged-in user's password, or a fixed default key when no
            // user is set.
            signature = ParamUtils.sign(allParams, context.getUserInfo() == null ? "YOUR_DEFAULT_SIGN_KEY" : context.getUserInfo().getPassword());
        } catch (IOException e) {
            Logger.error("签名获取失败了");
            e.printStackTrace();
        }

        return path.indexOf("?") > 0 ? path + "&sign=" + signature : path + "?" + "sign=" + signature;
    }


    /**
     * Joins each device field as key=value with &, writing a null value as an empty string.
     */
    private String buildQueryString(Context context) {
        String queryString = "";
        DeviceInfoParams deviceInfoParams = new DeviceInfoParams(this, context);

        for (Map.Entry<String, String> entry : deviceInfoParams.entrySet()) {
            queryString += (queryString.equalsIgnoreCase("") ? "" : "&")
                    + entry.getKey()
                    + "="
                    + (entry.getValue() == null ? "" : entry.getValue());
        }

        return queryString;
    }

    /**
     * Uses the saved promotion channel first, then the manifest metadata string under that key. It
     * falls back to default only when the package lookup fails.
     */
    final String getChannel() {
        String promotionChannel = PrefsHelper.getString(context, "promotion_channel", "");
        if (StringUtils.isEmpty(promotionChannel)) {
            try {
                promotionChannel = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                promotionChannel = "default";
            }
        }

        return promotionChannel;
    }


    /**
     * Unlike get, this does not check connectivity first, and it returns null when the request
     * fails.
     */
    public Bitmap fetchBitmap(String path) {
        Bitmap bitmap = null;
        InputStream inStream = null;

        path = appendAuthParams(path);

        path = signUrl(path, null);

        try {
            URL url = new URL(path);
            URLConnection conn = url.openConnection();
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "close");
            conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
            conn.connect();
            inStream = conn.getInputStream();
            // BitmapFactory returns null for data it cannot decode, and that null is passed on to
            // the caller.
            bitmap = BitmapFactory.decodeStream(inStream);

        } catch (Exception e) {
            System.out.println("发送GET请求出现异常！" + e);
            e.printStackTrace();
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        return bitmap;
    }
}
