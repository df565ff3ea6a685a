/*
 * Implements the RC4 stream cipher. The constructor runs the key schedule over a 256-byte state;
 * process XORs the input with the keystream while advancing that state, so encrypting and
 * decrypting are the same call. State carries over between process calls, so one instance handles
 * one stream, in order. deriveKey separately builds a key by iterated MD5.
 */
package org.zalbetro.lichsu;

import java.security.MessageDigest;

public class Rc4Cipher {
    private byte[] sBox = new byte[256];

    private int x, y;

    public Rc4Cipher(byte[] key) {
        for (int i = 0; i < 256; i++) {
            sBox[i] = (byte) i;
        }

        int j = 0;
        x = 0;
        y = 0;

        // Key checks run after the sBox fill.
        if (key == null || key.length == 0) {
            throw new NullPointerException();
        }

        for (int i = 0, k = 0; i < 256; i++) {
            // + binds tighter than &, so this is (key[k] + sBox[i] + j) mod 256, with & 0xFF
            // reading each byte as 0..255; k cycles through the key.
            j = (key[k] & 0xFF) + (sBox[i] & 0xFF) + j & 255;
            byte b = sBox[i];
            sBox[i] = sBox[j];
            sBox[j] = b;
            k++;
            k %= key.length;
        }
    }

    public static byte[] deriveKey(byte[] key, int rounds) {
        byte[] result = null;
        byte[] k;
        MessageDigest md;

        try {
            md = MessageDigest.getInstance("MD5");

            k = md.digest(key);
            byte[] tmp = new byte[32 + key.length];

            // Each round hashes the key followed by the previous digest. With rounds of 0 or less,
            // or if MD5 is unavailable, the result is null.
            for (int i = 0; i < rounds; i += 1) {
                System.arraycopy(key, 0, tmp, 0, key.length);
                System.arraycopy(k, 0, tmp, key.length, k.length);
                k = md.digest(tmp);
                result = k;
            }
        } catch (Exception ex) {
        }

        return result;
    }

    /**
     * Encrypt or Decrypt
     *
     * @param input data to process
     * @return input crypted data
     */
    public byte[] process(byte[] input) {
        if (input == null) {
            return null;
        }

        byte[] output = new byte[input.length];

        // x and y are fields, so a second call continues the keystream where the first stopped
        // rather than restarting it.
        for (int i = 0; i < input.length; i++) {
            x = (x + 1) & 255;
            y = ((sBox[x] & 0xFF) + y) & 255;

            byte b = sBox[x];
            sBox[x] = sBox[y];
            sBox[y] = b;

            byte inKey = sBox[((sBox[x] & 0xFF) + (sBox[y] & 0xFF)) & 255];
            output[i] = (byte) (inKey ^ input[i]);
        }

        return output;
    }
}
