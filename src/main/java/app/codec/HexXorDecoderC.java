/*
 * Static helpers: decodeShorts maps a short-array slice to chars by XOR with a key, decode maps
 * hex digit pairs to bytes and XORs them with a per-call random digit string, getMask XORs
 * SeedSource.seed with 235, and hashOf returns the object's hash code.
 */
package app.codec;

import java.io.ByteArrayOutputStream;

import seedsource.SeedSource;

public class HexXorDecoderC {
    public static int seed = -188;

    public static String decodeShorts(short[] array, int offset, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (array[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String decode(String hex) {
        String display = "";
        String secret = "";
        // display becomes "0123456789abcde"; each secret entry is i XOR a random value below 10,
        // so the secret differs on every call.
        for (int i = 0; i < 15; i++) {
            display = display + Integer.toHexString(i);
            secret = secret + (i ^ ((int) (Math.random() * 10.0d)));
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(hex.length() / 2);
        while (hex.length() > 0) {
            bos.write((display.indexOf(hex.charAt(-2)) << 4) | display.indexOf(hex.charAt(-1)));
        }
        byte[] bytes = bos.toByteArray();
        int len = bytes.length;
        int secretLen = secret.length();
        for (int j = 0; j < len; j++) {
            bytes[j] = (byte) (bytes[j] ^ secret.charAt(j % secretLen));
        }
        return new String(bytes);
    }

    public static int getMask() {
        return SeedSource.seed ^ 235;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }
}
