/*
 * Signs an order string with an RSA private key given as Base64 PKCS#8 bytes. The rsa2 flag picks
 * the SHA-256 or SHA-1 variant, and the signature comes back as single-line Base64.
 */
package com.tw.alipay;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单串签名：私钥为 Base64 (PKCS#8)，RSA 用 SHA1WithRSA，RSA2 用 SHA256WithRSA
 */
public class SignUtils {

    /**
     * @return Base64 签名，私钥无效时返回 null
     */
    public static String sign(String content, String privateKey, boolean rsa2) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(key);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the Base64 text free of line breaks.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, from bad Base64 or key bytes to an unknown algorithm, ends here.
            return null;
        }
    }
}
