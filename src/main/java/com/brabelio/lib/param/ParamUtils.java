/*
 * Static helpers for request parameters: building and parsing query strings, URL-encoding values
 * and computing an MD5 request signature, plus download and share addresses built from the package
 * name. No state is kept between calls.
 */
package com.brabelio.lib.param;

import android.content.Context;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数工具: 拼接、解析、编码和签名
 */
public class ParamUtils {

    /**
     * URL编码(UTF-8), null转为""
     */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // Form encoding is used, so a space becomes "+".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so this branch is not expected to run.
            return value;
        }
    }

    /**
     * 参数拼接为 k1=v1&k2=v2 (null值为空串)
     * @param encode 是否对键和值做URL编码
     */
    public static String toQueryString(Map params, boolean encode) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        // Pairs follow the map's iteration order, which a HashMap does not fix; for example {a="x
        // y", b=null} with encode true gives "a=x+y&b=".
        for (Object o : params.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            String key = String.valueOf(entry.getKey());
            String value = entry.getValue() == null ? "" : String.valueOf(entry.getValue());
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(encode ? encode(key) : key).append("=").append(encode ? encode(value) : value);
        }
        return sb.toString();
    }

    /**
     * 解析URL中?之后的参数, 值按UTF-8做URL解码
     */
    public static HashMap<String, String> parseUrlParams(String url) {
        HashMap<String, String> params = new HashMap<String, String>();
        int start = url == null ? -1 : url.indexOf("?");
        if (start < 0) {
            return params;
        }
        for (String pair : url.substring(start + 1).split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf("=");
            // The pair is split at the first '=', so "a=b=c" gives key a and value "b=c"; keys are
            // not decoded, and a repeated key keeps its last value.
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                // Decoding turns "+" into a space; a malformed % escape throws
                // IllegalArgumentException, which is caught below.
                value = URLDecoder.decode(value, "UTF-8");
            } catch (Exception e) {
                // 不是合法的编码时保留原值
            }
            params.put(key, value);
        }
        return params;
    }

    /**
     * 请求签名: 除sign外的参数按键排序, 拼成 k1=v1&k2=v2 (原始值, null为空串), 后接key, 取MD5(小写十六进制)
     */
    public static String sign(Map<String, String> params, String key) throws IOException {
        // TreeMap orders keys by String.compareTo, so uppercase keys sort before lowercase ones.
        TreeMap<String, Object> sorted = new TreeMap<String, Object>();
        for (Object o : params.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            String name = String.valueOf(entry.getKey());
            if (!"sign".equals(name)) {
                sorted.put(name, entry.getValue());
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : sorted.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
        }
        // The key follows the last value with no separator: {b=2, a=1} with key K hashes
        // "a=1&b=2K".
        sb.append(key);
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes from sign-extending; each byte gives two
                // hex digits, 32 in all.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * 应用安装包的下载地址
     */
    public static String getDownloadUrl(Context context) {
        // Only the package name varies in this address, and ".apk" follows it.
        return "http://cdn.exam-app.example/assets/apk/" + context.getPackageName() + ".apk";
    }

    /**
     * 分享链接(未配置share_url时使用)
     */
    public static String getShareUrl(Context context) {
        // Returns the same value as getDownloadUrl; nothing here reads a share_url setting.
        return getDownloadUrl(context);
    }

    public static String getShareParam(Context context) {
        return getDownloadUrl(context);
    }
}
