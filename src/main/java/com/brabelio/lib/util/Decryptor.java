/*
 * Decodes Base64 text into the raw bytes it encodes, using the default flags.
 */
package com.brabelio.lib.util;

import android.util.Base64;

/**
 * 解码api.exambank.example返回的数据(Base64编码的UTF-8 JSON)
 */
public class Decryptor {

    public byte[] decrypt(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
