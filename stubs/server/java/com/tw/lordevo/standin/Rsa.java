// Stand-in of the app's backend (test code, not the app): the RSA keys the app encrypts secrets and its token with.
package com.tw.lordevo.standin;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * Keys travel as base64: the public key X.509-encoded (what the app's RSAUtil.getPublicKey reads),
 * the private key PKCS#8-encoded. The app sends base64 ciphertext (line breaks allowed) made with
 * the public key; padding may be PKCS#1 or none, depending on the platform's default for "RSA".
 */
public final class Rsa {

    private Rsa() {
    }

    public static KeyPair newPair() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            return g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String publicKey(KeyPair pair) {
        return Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
    }

    public static String privateKey(KeyPair pair) {
        return Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded());
    }

    /**
     * Decrypts a value the app encrypted with the public half of privateKeyB64. A value that does
     * not decrypt is taken as sent (plain text), as the API notes allow.
     */
    public static String decrypt(String privateKeyB64, String value) {
        try {
            byte[] der = Base64.getMimeDecoder().decode(privateKeyB64);
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
            String plain = decrypt(key, value);
            return plain == null ? value : plain;
        } catch (Exception e) {
            return value;
        }
    }

    /** The plain text, or null when value is not ciphertext for this key. */
    public static String decrypt(PrivateKey key, String value) {
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, key);
            return new String(c.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // not PKCS#1: try the unpadded form
        }
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/NoPadding");
            c.init(Cipher.DECRYPT_MODE, key);
            byte[] out = c.doFinal(data);
            int i = 0;
            while (i < out.length && out[i] == 0) {
                i++;
            }
            String s = new String(Arrays.copyOfRange(out, i, out.length), StandardCharsets.UTF_8);
            return s.isEmpty() || s.indexOf('\uFFFD') >= 0 ? null : s;
        } catch (Exception e) {
            return null;
        }
    }
}
