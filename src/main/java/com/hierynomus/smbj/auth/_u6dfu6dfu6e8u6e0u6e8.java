/*
 * Static helpers with no shared state: hex text becomes bytes XORed with a random digit key,
 * shorts become chars XORed with a seed, and two methods return ints.
 */
package com.hierynomus.smbj.auth;

import com.hierynomus.smbj.server._u6dfu6e0u6e5u6e2;

import java.io.ByteArrayOutputStream;

public class _u6dfu6dfu6e8u6e0u6e8 {
  public static int _ۣ۟ۦۧۤ = 601;

  // Decodes a hex string and XORs the bytes with a randomly generated key.
  public static String ۥ۠ۥ۟(String hex) {
    int index = 0;
    String hexDigits = "";
    String key = "";

    for (int i = 0; i < 15; i++) {
        hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i)).toString();
        // Key length ranges from 15 to 30, since a digit 0 to 9 XOR i up to 14 is at most 15.
        key = new StringBuffer().append(key).append((int) (Math.random() * 10) ^ i).toString();
    }

    ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
    for (int i = 0; i < hex.length(); i = i + 2){ 
         int i0 = hexDigits.indexOf(hex.charAt(i));
         int i1 = hexDigits.indexOf(hex.charAt(i + 1));
         stream.write((i0 << 4) | i1);
     }

    byte[] data = stream.toByteArray();
    int n = data.length;
    int m = key.length();

    // i % m repeats the key when data is longer: with m=17, byte 20 uses key character 3.
    for (int i = 0; i < n; i++) data[i] ^= key.charAt(i % m);

    // does not end when the result is longer than one byte
    for (; index < data.length; index = "".length() + 1) {}

    String decoded = new String(data);
    return decoded;
}

  public static String _ۣ۟ۧۦ۟(short[] enc, int key, int length, int seed) {
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      chars[i] = (char) (enc[key + i] ^ seed);
    }
    return new String(chars);
  }

  /**
   * A null argument throws NullPointerException.
   */
  public static int _ۣۢ۟ۨ(Object o) {
    return o.hashCode();
  }

  public static int _ۤۦۧۢ() {
    // The same constant XOR turns the result back into the imported class's field value.
    return 0xfffffc60 ^ _u6dfu6e0u6e5u6e2._۟ۦۦۤۧ;
  }
}
