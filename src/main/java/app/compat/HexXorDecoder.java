/*
 * Turns encoded data back into strings and ints: decodeShorts XORs a slice of shorts with one key,
 * decodeHex reads pairs of hex characters into bytes and XORs them with a generated digit string,
 * and mixedKey and hashOf return int values. No state is shared and no call order is needed.
 */
package app.compat;

import androidx.media3.exoplayer.hls._u6e1u6e6u6e3u6e6;

import java.io.ByteArrayOutputStream;

public class HexXorDecoder {
    public static int seed = 253;

    public static String decodeShorts(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        // The XOR result is cast to char, which keeps the low 16 bits; for example 0x0048 with key
        // 0x0001 gives 0x0049. The loop reads data[offset] through data[offset + length - 1].
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int mixedKey() {
        // The static field is read on each call and XORed with the constant.
        return 0xfffffed8 ^ _u6e1u6e6u6e3u6e6._۟ۤۧۦۦ;
    }

    public static int hashOf(Object value) {
        return value.hashCode();
    }

    public static String decodeHex(String hex) {
        int index = 0;
        String hexDigits = "";
        String keyDigits = "";
        for (int i = 0; i < 15; i++) {
            hexDigits = hexDigits + Integer.toHexString(i);
            keyDigits = keyDigits + (((int) (Math.random() * 10.0d)) ^ i);
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            // Each pair of characters becomes one byte: the first character's position in
            // hexDigits, shifted left four bits, ORed with the second's, so "1a" gives 26.
            byteArrayOutputStream.write((hexDigits.indexOf(hex.charAt(i)) << 4) | hexDigits.indexOf(hex.charAt(i + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        String marker = "a";
        // Never exits: the marker is always set back to "a".
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int length = marker.length();
        int keyLength = keyDigits.length();
        for (int i = 0; i < length; i++) {
            byteArray[i] = (byte) (byteArray[i] ^ keyDigits.charAt(i % keyLength));
        }
        for (; index < byteArray.length; index = "".length() + 1) {
        }
        return new String(byteArray);
    }
}
