/*
 * Slices one derived byte array into the pieces a zip entry decrypter needs: the first part keys
 * the cipher, the next keys the mac, and the last two bytes are the password verifier. deriveKey
 * must run first, and the other slicing methods must get the same keyStrength so their offsets
 * line up. encodeCounter fills the per-span counter block that AesZipDecrypter encrypts.
 */
package crypto.zipaes;

public abstract class AesKeyUtil {

    /**
     * Asks the deriver for keyLength + macLength + 2 bytes, using the salt, the name "HmacSHA1"
     * and a count of 1000. Any null or wrongly sized result becomes an sl.a_2. For example, if b()
     * and c() both return 16, exactly 34 bytes must come back.
     */
    public static byte[] deriveKey(byte[] salt, char[] password, wl.a_2 keyStrength, boolean passwordFlag) throws sl.a_2 {
        ql.c_2 pbkdf2Params = new ql.c_2("HmacSHA1", "ISO-8859-1", salt, 1000);
        ql.b_2 pbkdf2Deriver = new ql.b_2(pbkdf2Params);
        int keyLength = keyStrength.b();
        int macLength = keyStrength.c();
        byte[] derive = pbkdf2Deriver.f(password, keyLength + macLength + 2, passwordFlag);
        if (derive != null && derive.length == keyLength + macLength + 2) {
            return derive;
        }
        throw new sl.a_2(String.format("Derived Key invalid for Key Length [%d] MAC Length [%d]", new Object[]{Integer.valueOf(keyLength), Integer.valueOf(macLength)}));
    }

    public static byte[] extractPasswordVerifier(byte[] derivedKey, wl.a_2 keyStrength) {
        byte[] verifier = new byte[2];
        // The verifier sits right after the key and mac parts; with b() and c() both 16 it is
        // bytes 32 and 33.
        System.arraycopy(derivedKey, keyStrength.b() + keyStrength.c(), verifier, 0, 2);
        return verifier;
    }

    public static rl.a_2 createAesCipher(byte[] derivedKey, wl.a_2 keyStrength) throws sl.a_2 {
        byte[] aesKey = new byte[keyStrength.b()];
        System.arraycopy(derivedKey, 0, aesKey, 0, aesKey.length);
        return new rl.a_2(aesKey);
    }

    public static ql.a_2 createMac(byte[] derivedKey, wl.a_2 keyStrength) {
        byte[] macKey = new byte[keyStrength.c()];
        // The mac part starts at offset b() and runs for c() bytes, so it never overlaps the
        // cipher key.
        System.arraycopy(derivedKey, keyStrength.b(), macKey, 0, macKey.length);
        ql.a_2 hmacSha1Mac = new ql.a_2("HmacSHA1");
        hmacSha1Mac.c(macKey);
        return hmacSha1Mac;
    }

    // Writes the counter little-endian into the first four bytes and zeroes the rest of the block
    public static void encodeCounter(byte[] block, int counter) {
        block[0] = (byte) counter;
        block[1] = (byte) (counter >> 8);
        block[2] = (byte) (counter >> 16);
        block[3] = (byte) (counter >> 24);
        // Bytes 4 to 15 are cleared, so block needs at least 16 bytes. For example, counter 258
        // gives 02 01 00 00 followed by twelve zeros.
        for (int i = 4; i <= 15; i++) {
            block[i] = 0;
        }
    }
}
