package app.crypto;

import android.util.Base64;

/**
 * Provides simple XOR based Base64 decryption for obfuscated strings.
 */
public final class XorCipher {

    /**
     * Built once at class load. It is ten chars long, so char i of the text uses key char i % 10.
     */
    public static final String xorKey = create();


    /**
     * Decodes a Base64 encoded string that was protected using a simple XOR
     * operation. If decoding fails for any reason {@code null} is returned.
     *
     * @param base64Data the cipher text encoded as Base64
     * @return the decoded plain text or {@code null} when decoding fails
     */
    public static String decryptXor(String base64Data) {
        if (base64Data == null) {
            return null;
        }
        try {
            // Bad Base64 throws IllegalArgumentException, which the catch turns into null.
            byte[] decodedBytes = Base64.decode(base64Data, Base64.DEFAULT);
            String encodedString = new String(decodedBytes, "UTF-8");
            int keyLength = xorKey.length();
            char[] result = new char[encodedString.length()];
            // XOR runs over each UTF-16 char of the decoded text, not over each byte.
            for (int i = 0; i < encodedString.length(); i++) {
                int encodedChar = encodedString.charAt(i);
                int keyChar = xorKey.charAt(i % keyLength);
                result[i] = (char) (encodedChar ^ keyChar);
            }

            return new String(result);
        } catch (Exception e) {
            return null;
        }
    }

    private static String create() {
        int[] codePoints = { 48, 48, 48, 48, 48, 48, 48, 48, 48, 48 };
        StringBuilder key = new StringBuilder();
        for (int codePoint : codePoints) {
            key.append((char) codePoint);
        }
        return key.toString();
    }
}
