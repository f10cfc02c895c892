/*
 * Static helpers: decodeShorts XORs each element of a short-array slice with one key to form a
 * string, decode turns hex digit pairs into bytes and then XORs them with a digit string built
 * from Math.random on each call, getMask XORs a static field of another class with 361, and hashOf
 * returns hashCode.
 */
package app.codec;

import java.io.ByteArrayOutputStream;

import okhttp3.internal.http._u6dfu6e6u6dfu6e0u6e1;

public class HexXorDecoderD {
    public static int seed = -621;

    public static String decodeShorts(short[] array, int offset, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (array[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String decode(String hex) {
        int i = 0;
        String display = "";
        String secret = "";
        for (int i2 = 0; i2 < 15; i2++) {
            display = display + Integer.toHexString(i2);
            secret = secret + (i2 ^ ((int) (Math.random() * 10.0d)));
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(hex.length() / 2);
        // Steps two characters at a time; a pair's value is the first digit's alphabet index times
        // 16 plus the second's, e.g. "1c" gives 16+12 = 28.
        for (int j = 0; j < hex.length(); j += 2) {
            bos.write((display.indexOf(hex.charAt(j)) << 4) | display.indexOf(hex.charAt(j + 1)));
        }
        byte[] bytes = bos.toByteArray();
        int len = bytes.length;
        int secretLen = secret.length();
        // Byte j is XORed with the character code of secret digit j modulo the secret's length, so
        // the secret repeats across longer inputs.
        for (int j2 = 0; j2 < len; j2++) {
            bytes[j2] = (byte) (bytes[j2] ^ secret.charAt(j2 % secretLen));
        }
        for (; i < bytes.length; i = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int getMask() {
        return _u6dfu6e6u6dfu6e0u6e1._ۣۧۥۨ ^ 361;
    }
}
