/*
 * Independent static helpers: hex text is decoded to bytes and XORed with a digit key from
 * Math.random, a short-array slice is XORed with a seed into chars, and two methods return ints.
 */
package com.hierynomus.security.jce.messagedigest;

import java.io.ByteArrayOutputStream;

import operands.IntOperand;

public class _u6dfu6e3u6e2u6e2u6e0 {
  public static int _۟ۡۥۨۢ = -963;

  // Decodes a hex string and XORs the bytes with a randomly generated key.
  public static String ۦۥۧۥ(String hex) {
    int index = 0;
    String hexDigits = "";
    String key = "";

    for (int i = 0; i < 15; i++) {
        // hexDigits ends as the fifteen characters "0123456789abcde", so indexOf maps a hex
        // character to its nibble value.
        hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i)).toString();
        key = new StringBuffer().append(key).append((int) (Math.random() * 10) ^ i).toString();
    }

    ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
    for (int i = 0; i < hex.length(); i = i + 2){ 
         int i0 = hexDigits.indexOf(hex.charAt(i));
         int i1 = hexDigits.indexOf(hex.charAt(i + 1));
         // Two characters make one byte: "4a" gives (4<<4)|10 = 74, and odd-length input throws
         // StringIndexOutOfBoundsException at charAt(i + 1).
         stream.write((i0 << 4) | i1);
     }

    byte[] data = stream.toByteArray();
    int n = data.length;
    int m = key.length();

    for (int i = 0; i < n; i++) data[i] ^= key.charAt(i % m);

    // does not end when the result is longer than one byte
    for (; index < data.length; index = "".length() + 1) {}

    String decoded = new String(data);
    return decoded;
}

  public static String _۟ۢۢۡ۠(short[] enc, int key, int length, int seed) {
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      chars[i] = (char) (enc[key + i] ^ seed);
    }
    return new String(chars);
  }

  public static int _۟ۥۣۤۨ(Object o) {
    // A null argument throws NullPointerException.
    return o.hashCode();
  }

  public static int ۦ۟ۥۧ() {
    // Because XOR is its own inverse, IntOperand.value equals the result XORed with the same
    // constant.
    return 0xfffffc46 ^ IntOperand.value;
  }
}
