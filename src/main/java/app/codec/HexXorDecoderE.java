/*
 * Static helpers: decodeShorts turns a short-array slice into chars by XOR with a key, decode
 * reads hex digit pairs into bytes and XORs them with a digit string created randomly on each
 * call, getMask XORs 326 with SeedStore.seed, and hashOf returns the object's hash code.
 */
package app.codec;

import java.io.ByteArrayOutputStream;

import seedstore.SeedStore;

public class HexXorDecoderE {
    public static int seed = -262;

    public static String decodeShorts(short[] array, int offset, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (array[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int getMask() {
        return 326 ^ SeedStore.seed;
    }

    public static String decode(String hex) {
        String index = "";
        String secret = "";
        for (int i = 0; i < 15; i++) {
            index = index + Integer.toHexString(i);
            secret = secret + (i ^ ((int) (Math.random() * 10.0d)));
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(hex.length() / 2);
        while (hex.length() > 0) {
            bos.write((index.indexOf(hex.charAt(-2)) << 4) | index.indexOf(hex.charAt(-1)));
        }
        byte[] bytes = bos.toByteArray();
        int len = bytes.length;
        // Secret length is not fixed: i^r can be one or two digits, e.g. 3^1 adds "2" but 12^3
        // adds "15".
        int secretLen = secret.length();
        for (int i2 = 0; i2 < len; i2++) {
            bytes[i2] = (byte) (bytes[i2] ^ secret.charAt(i2 % secretLen));
        }
        return new String(bytes);
    }
}
