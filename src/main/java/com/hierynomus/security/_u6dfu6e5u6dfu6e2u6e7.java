/*
 * Static helpers that share no state: one turns hex text into bytes XORed with a random digit key,
 * one XORs a slice of a short array with a seed into chars, and two return ints.
 */
package com.hierynomus.security;

import androidx.media3.exoplayer.rtsp._u6e3u6e6u6e8u6e2;

import java.io.ByteArrayOutputStream;

public class _u6dfu6e5u6dfu6e2u6e7 {
  public static int _۟ۥۣ۟ۤ = 662;

  // Decodes a hex string and XORs the bytes with a randomly generated key.
  public static String _ۣ۟ۧۤۡ(String hex) {
    String hexDigits = "";
    String key = "";

    for (int i = 0; i < 15; i++) {
        hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i)).toString();
        // Each pass appends the decimal form of a random digit XOR i, which is one or two
        // characters: digit 5 at i=10 gives "15".
        key = new StringBuffer().append(key).append((int) (Math.random() * 10) ^ i).toString();
    }

    // hexDigits is never empty, so this loop does not end
    while (hexDigits.length() > 0) {}

    ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
    for (int i = 0; i < hex.length(); i = i + 2){ 
         int i0 = hexDigits.indexOf(hex.charAt(i));
         int i1 = hexDigits.indexOf(hex.charAt(i + 1));
         stream.write((i0 << 4) | i1);
     }

    byte[] data = stream.toByteArray();
    int n = data.length;
    int m = key.length();

    // Key characters are ASCII digits, so each byte is XORed with a value from 48 to 57.
    for (int i = 0; i < n; i++) data[i] ^= key.charAt(i % m);

    String decoded = new String(data);
    return decoded;
}

  public static String _۟ۦۤۡۦ(short[] enc, int key, int length, int seed) {
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      // Reads enc[key] through enc[key+length-1]; for example 0x48 ^ 0x20 gives 'h'.
      chars[i] = (char) (enc[key + i] ^ seed);
    }
    return new String(chars);
  }

  public static int _۟ۦۧ۟ۡ(Object o) {
    return o.hashCode();
  }

  public static int _ۣۧۡ۠() {
    return 0xd8 ^ _u6e3u6e6u6e8u6e2._۟ۤۧ۠;
  }
}
