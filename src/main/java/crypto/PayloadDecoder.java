/*
 * Opens the backend's enciphered answers. open parses the envelope, decode derives the key and IV
 * from its version, build and token, and decrypt runs AES over the base64 data. The plaintext JSON
 * then replaces data in place. open hands back anything that fails to parse or decipher unchanged,
 * while decode and decrypt throw.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The backend's answer envelope: {"code","msg","status","data","version","build","token"}, where
 * data is the JSON payload enciphered with AES/CBC/PKCS5Padding and written in base64. Key and IV
 * are the two halves of the hex MD5 of version + build + token (16 characters each, used as UTF-8
 * bytes).
 */
public final class PayloadDecoder {

    /** Deciphers an envelope's data with its version, build and token. */
    public static String decode(String data, String version, String build, long token) {
        // The long token is appended as decimal text, e.g. version "1", build "2" and token 3 hash
        // the text "123".
        String digest = md5Hex(version + build + token);
        // MD5 hex is always 32 characters, so each half is 16 ASCII bytes: an AES-128 key and a
        // full-block IV.
        return decrypt(data, digest.substring(0, 16), digest.substring(16));
    }

    /** AES/CBC/PKCS5 deciphering of base64 text; key and iv are UTF-8 text of 16 bytes. */
    public static String decrypt(String cipherText, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            // trim drops surrounding whitespace and newlines before decoding; a wrong key or bad
            // padding fails in doFinal and is rewrapped below.
            byte[] plain = cipher.doFinal(Base64.decode(cipherText.trim(), Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot decipher the data", e);
        }
    }

    /**
     * An answer with its enciphered data deciphered and put back in place as JSON (object or
     * array); an answer without enciphered data, or one that doesn't decipher, as it is.
     */
    public static String open(String body) {
        try {
            JSONObject envelope = new JSONObject(body);
            Object data = envelope.opt("data");
            // All three key fields must be present, and data must be a string; data that is
            // already an object or array is left alone.
            if (data instanceof String && envelope.has("version") && envelope.has("build") && envelope.has("token")) {
                String plain = decode((String) data, envelope.getString("version"), envelope.getString("build"),
                        envelope.getLong("token"));
                // nextValue turns the plaintext into a JSONObject, JSONArray or bare value, so
                // data becomes nested JSON rather than an escaped string.
                envelope.put("data", new JSONTokener(plain).nextValue());
                return envelope.toString();
            }
        } catch (Exception ignored) {
            // not an envelope: handed on as it is
        }
        return body;
    }

    /** The lower-case hex MD5 of the UTF-8 text. */
    public static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // b & 0xff turns the signed byte into 0..255 so each byte prints as two digits, e.g.
            // -1 becomes ff.
            for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
