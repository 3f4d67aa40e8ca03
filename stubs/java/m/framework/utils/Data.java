// Stand-in for the share SDK's Data helpers (m.framework.utils), which cannot be had:
// AES-128 encryption of a text with a 16-byte key (CommentConfig.encodeAes).
package m.framework.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Data {
	public static byte[] AES128Encode(String key, String content) throws Exception {
		byte[] keyBytes = new byte[16];
		byte[] given = key.getBytes("UTF-8");
		System.arraycopy(given, 0, keyBytes, 0, Math.min(given.length, keyBytes.length));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
		return cipher.doFinal(content.getBytes("UTF-8"));
	}
}
