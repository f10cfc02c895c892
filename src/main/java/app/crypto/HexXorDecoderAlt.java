/*
 * Holds the same helpers as the compat decoder. decodeShorts XORs a short slice with one key into
 * a string, and decodeHex converts hex pairs into bytes. mixedKey XORs a constant with another
 * class's static field, and hashOf returns the object's hashCode. No state is shared between
 * calls.
 */
package app.crypto;

import androidx.media3.exoplayer.rtsp._u6e3u6e6u6e8u6e2;

import java.io.ByteArrayOutputStream;

public class HexXorDecoderAlt {
    public static int seed = -975;

    public static String decodeShorts(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int hashOf(Object value) {
        return value.hashCode();
    }

    public static int mixedKey() {
        return 0xfffffd64 ^ _u6e3u6e6u6e8u6e2._۟ۤۧ۠;
    }

    public static String decodeHex(String hex) {
        int index = 0;
        String hexDigits = "";
        String keyDigits = "";
        for (int i = 0; i < 15; i++) {
            hexDigits = hexDigits + Integer.toHexString(i);
            // Each entry is a random digit from 0 to 9 XORed with i, so it can be one or two
            // characters long, and the key's length can differ between calls.
            keyDigits = keyDigits + (((int) (Math.random() * 10.0d)) ^ i);
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            byteArrayOutputStream.write((hexDigits.indexOf(hex.charAt(i)) << 4) | hexDigits.indexOf(hex.charAt(i + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int keyLength = keyDigits.length();
        // Index -1 is always out of bounds, so non-empty input throws here.
        while (length > 0) {
            byteArray[-1] ^= keyDigits.charAt(-1 % keyLength);
        }
        for (; index < byteArray.length; index = "".length() + 1) {
        }
        return new String(byteArray);
    }
}
