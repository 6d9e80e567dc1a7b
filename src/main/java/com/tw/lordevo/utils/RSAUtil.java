/*
 * Encrypts text with a server's RSA public key: getPublicKey turns Base64 X.509 text into a key,
 * and publicEncrypt encrypts the data's UTF-8 bytes with it.
 */
package com.tw.lordevo.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密：公钥为服务端下发的 Base64 (X.509)，密文为 Base64 (RSA/ECB/PKCS1Padding)
 */
public class RSAUtil {

    /**
     * @return 公钥，解析失败返回 null
     */
    public static PublicKey getPublicKey(String publicKey) {
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return 密文，加密失败返回空串
     */
    public static String publicEncrypt(String data, PublicKey publicKey) {
        try {
            // PKCS#1 padding caps the input at the key size in bytes minus 11, e.g. 245 bytes for
            // a 2048-bit key; longer data throws here and yields the empty string.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        }
    }
}
