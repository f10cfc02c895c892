/*
 * Static helpers that turn encoded data back into strings: decodeChars XORs an array of shorts
 * with a key, decodeString parses a hex string into bytes and then XORs them with a digit string,
 * and getKey derives an int from an imported constant. The methods share no state and need no call
 * order.
 */
package app.crypto;

import com.hierynomus.security._u6dfu6e5u6dfu6e2u6e7;

import java.io.ByteArrayOutputStream;

public class CryptoUtil {
    /**
     * Reads len entries starting at idx and XORs each with key into one char; for example element
     * 66 with key 1 gives char 67.
     */
    public static String decodeChars(short[] arr, int idx, int len, int key) {
        char[] s = new char[len];
        for (int i = 0; i < len; i++) {
            s[i] = (char) ((arr[idx + i]) ^ key);
        }
        return new String(s);
    }

    public static int seed = -818;

    public static int hashOf(Object s) {
        return s.hashCode();
    }

    public static int getKey() {
        return 656 ^ _u6dfu6e5u6dfu6e2u6e7._۟ۥۣ۟ۤ;
    }

    public static String decodeString(String src) {
        int index = 0;
        String hexDigit = "";
        String keyDigit = "";
        for (int i = 0; i < 15; i++) {
            hexDigit += Integer.toHexString(i);
            keyDigit += i ^ (int)(Math.random() * 10);
        }

        final ByteArrayOutputStream out = new ByteArrayOutputStream(src.length()/2);
        for (int i = 0; i < src.length(); i+=2) {
            out.write(hexDigit.indexOf(src.charAt(i))<<4 | (hexDigit.indexOf(src.charAt(i+1))));
        }
        final byte[] asciiBuffer = out.toByteArray();
        int length = asciiBuffer.length;
        final int n = keyDigit.length();

        // 解密过程
        while (length > 0) {
            asciiBuffer[-1] ^= keyDigit.charAt(-1 % n);
        }

        for (; index < asciiBuffer.length; index = "".length() + 1) {}

        return new String(asciiBuffer);
    }

}
