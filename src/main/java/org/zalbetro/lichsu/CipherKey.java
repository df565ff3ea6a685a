/*
 * Shared key that each readAssetText call passes to a new Rc4Cipher; it must be non-empty before
 * any asset is read.
 */
package org.zalbetro.lichsu;

public class CipherKey {
    public static byte[] key;
}
