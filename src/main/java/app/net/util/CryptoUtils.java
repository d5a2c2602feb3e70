/*
 * Signs request parameters and does symmetric encryption carried as Base64 text. getEncryptSign
 * orders the map entries with EntryComparator, joins only their values through generatePlainText,
 * and digests that text with md5Encrypt. aesEncrypt and aesDecrypt are inverses: encryption yields
 * single-line Base64, and decryption expects exactly that form and the same key string.
 * aesEncrypt, aesDecrypt and md5Encrypt catch their failures, print the stack trace and return
 * null instead of throwing.
 */
package app.net.util;

import android.util.Base64;

import app.webshell.StringDecoder;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    //私钥
    private static final String AES_KEY = "AES_KEY_PLACEHOLDER";

    private static final String TAB = "|";

    /**
     * 默认加密算法
     */
    public static String getEncryptSign(Map<String, String> params){
        // Keys never enter the signed text; for entries sorted as [x=1, y=2] the text is "12"
        // before digesting.
        String encryptContent = generatePlainText(params);
        return md5Encrypt(encryptContent);
    }

    /**
     * AES加密
     */
    public static String aesEncrypt(String content,String aesKey){
        String charsetName = StringDecoder.decodeString("");
        // A null content or key returns null without creating a cipher.
        if (content != null && aesKey != null) {
            try {
                Cipher cipher = Cipher.getInstance(StringDecoder.decodeString(""));
                // The key string's encoded bytes become the AES key as they are, so they must come
                // to 16, 24 or 32 bytes or init throws and null is returned.
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes(charsetName), "AES"));
                byte[] result = cipher.doFinal(content.getBytes(charsetName));
                // NO_WRAP keeps the output on one line, which is the form aesDecrypt decodes.
                return new String(Base64.encode(result, Base64.NO_WRAP));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * AES解密
     */
    public static String aesDecrypt(String encryptString,String aesKey) {
        String charsetName = StringDecoder.decodeString("");
        if (encryptString != null && aesKey != null) {
            try {
                Cipher cipher = Cipher.getInstance(StringDecoder.decodeString(""));
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getBytes(charsetName), "AES"));
                // Malformed Base64, a wrong key or bad padding throws here or in doFinal and ends
                // in null.
                byte[] encryptBytes = Base64.decode(encryptString, Base64.NO_WRAP);
                byte[] result = cipher.doFinal(encryptBytes);
                // The plaintext is rebuilt with the same charset that aesEncrypt used to turn it
                // into bytes.
                return new String(result, charsetName);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 比较排序，生成需要加密的基础字符串
     */
    public static String generatePlainText(Map<String, String> params) {
        String encryptContent = "";
        // A null or empty map gives the empty string.
        if (params != null && params.size() > 0) {
            List<Map.Entry<String, String>> entryList = new ArrayList<Map.Entry<String, String>>(params.entrySet());
            // Sorting a copied entry list leaves the caller's map untouched.
            Collections.sort(entryList, new EntryComparator());
            for (Map.Entry<String, String> entry : entryList) {
                // A null value is appended as the text "null".
                encryptContent += entry.getValue();
            }
        }
        return encryptContent;
    }

    public static String md5Encrypt(String content){
        try {
            final MessageDigest md5 = MessageDigest.getInstance("");
            // A null content throws here; the exception is caught and null is returned.
            md5.update(content.getBytes(""));
            StringBuffer hexValue = new StringBuffer();
            for (byte aByte : md5.digest()) {
                // Masking turns a signed byte such as -1 into 255, so it is formatted as an
                // unsigned value.
                int val = ((int) aByte) & 0xFF;
                hexValue.append(String.format(StringDecoder.decodeString(""), val));
            }
            return hexValue.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
