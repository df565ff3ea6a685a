/*
 * Checks the cipher's guards: a null or empty key makes the constructor throw
 * NullPointerException, and deriving a key with zero rounds returns null.
 */
package org.zalbetro.lichsu;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class Rc4CipherTest {

    @Test
    public void refusesNullOrEmptyKey() {
        assertThrows(NullPointerException.class, () -> new Rc4Cipher(null));
        assertThrows(NullPointerException.class, () -> new Rc4Cipher(new byte[0]));
    }

    @Test
    public void derivesNoKeyWithoutRounds() {
        assertNull(Rc4Cipher.deriveKey(new byte[]{1, 2, 3}, 0));
    }
}
