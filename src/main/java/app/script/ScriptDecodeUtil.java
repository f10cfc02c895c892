/*
 * Static helpers that rebuild strings: decodeChars XORs shorts with a key, key XORs 580 with an
 * imported constant, and decodeString parses hex pairs into bytes and XORs each byte with a digit
 * string.
 */
package app.script;

import java.io.ByteArrayOutputStream;

import org.mozilla.javascript.v8dtoa._u6dfu6e8u6e5u6e0;

public class ScriptDecodeUtil {
    public static int seed = 122;

    public static int hashOf(Object s) {
        return s.hashCode();
    }

    public static String decodeChars(short[] arr, int idx, int len, int key) {
        char[] s = new char[len];
        for (int i = 0; i < len; i++) {
            s[i] = (char) ((arr[idx + i]) ^ key);
        }
        return new String(s);
    }

    public static int key() {
        return 580 ^ _u6dfu6e8u6e5u6e0.ۥۣۧۨ;
    }

    public static String decodeString(String src) {
        int index = 0;
        String hexDigit = "";
        String keyDigit = "";
        for (int i = 0; i < 15; i++) {
            hexDigit += Integer.toHexString(i);
            // Each step appends i XOR a random 0–9 value as decimal text of one or two digits (12
            // XOR 3 gives "15"), so n is at least 15 and can differ between calls.
            keyDigit += i ^ (int)(Math.random() * 10);
        }

        final ByteArrayOutputStream out = new ByteArrayOutputStream(src.length()/2);
        for (int i = 0; i < src.length(); i+=2) {
            out.write(hexDigit.indexOf(src.charAt(i))<<4 | (hexDigit.indexOf(src.charAt(i+1))));
        }
        final byte[] asciiBuffer = out.toByteArray();
        final int n = keyDigit.length();
        for (int i=0, len=asciiBuffer.length; i<len; i++) {
            // Byte i is XORed with key character i % n, using the character's code (49 for "1")
            // rather than its digit value.
            asciiBuffer[i] ^= keyDigit.charAt(i % n);
        }

        for (; index < asciiBuffer.length; index = "".length() + 1) {}

        return new String(asciiBuffer);
    }
}
