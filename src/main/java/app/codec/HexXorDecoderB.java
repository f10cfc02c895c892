/*
 * Static helpers that build strings and ints: decodeShorts XORs a slice of a short array with one
 * key into chars, decode reads hex digit pairs into bytes and XORs them with a digit string
 * generated randomly on every call, getMask XORs 48 with a static field of another class, and
 * hashOf returns hashCode.
 */
package app.codec;

import java.io.ByteArrayOutputStream;

import tv.danmaku.ijk.media.player.pragma._u6e0u6e5u6e0u6e2;

public class HexXorDecoderB {
    public static int seed = 575;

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

    public static String decode(String hex) {
        int i = 0;
        String alphabet = "";
        String secret = "";
        // The alphabet holds the 15 digits 0 through e only; the secret appends i^r for a random r
        // in 0..9, so its length varies between calls, e.g. 10^5 appends the two chars "15".
        for (int i2 = 0; i2 < 15; i2++) {
            alphabet = alphabet + Integer.toHexString(i2);
            secret = secret + (i2 ^ ((int) (Math.random() * 10.0d)));
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(hex.length() / 2);
        // Each pair makes one byte, high nibble first: "4a" gives (4<<4)|10 = 74; an odd-length
        // input makes charAt(j+1) throw.
        for (int j = 0; j < hex.length(); j += 2) {
            bos.write((alphabet.indexOf(hex.charAt(j)) << 4) | alphabet.indexOf(hex.charAt(j + 1)));
        }
        byte[] bytes = bos.toByteArray();
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int markerLen = marker.length();
        int secretLen = secret.length();
        for (int i3 = 0; i3 < markerLen; i3++) {
            bytes[i3] = (byte) (bytes[i3] ^ secret.charAt(i3 % secretLen));
        }
        for (; i < bytes.length; i = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static int getMask() {
        return 48 ^ _u6e0u6e5u6e0u6e2._ۣ۟ۤۨۡ;
    }
}
