/*
 * Decrypts an entry in place by XORing each 16-byte span with what cipher.e writes into keyStream
 * for a little-endian counter block. Each span goes to the mac object before it is altered. The
 * constructor derives the keys and checks the password verifier, so a wrong password fails at
 * construction. After that, decrypt carries blockCounter across calls, and getAuthCode reads from
 * the same mac that decrypt feeds.
 */
package crypto.zipaes;

import java.util.Arrays;

public class AesZipDecrypter implements ZipDecrypter {
    public rl.a_2 cipher;
    /**
     * Starts at 1 and is only ever incremented, never reset, so one instance serves one stream.
     */
    public int blockCounter = 1;
    /**
     * counterBlock and keyStream are reused for every span rather than allocated per call.
     */
    public byte[] counterBlock = new byte[16];
    public byte[] keyStream = new byte[16];
    public ql.a_2 mac;

    public AesZipDecrypter(vl.a_2 zipConfig, char[] password, byte[] salt, byte[] passwordVerifier, boolean passwordFlag) throws sl.a_2 {
        initialize(salt, passwordVerifier, password, zipConfig, passwordFlag);
    }

    @Override
    public int decrypt(byte[] data, int offset, int length) throws sl.a_2 {
        int position = offset;
        while (true) {
            int end = offset + length;
            if (position >= end) {
                return length;
            }
            int blockLength = 16;
            int next = position + 16;
            if (next <= end) {
                end = next;
                blockLength = 16;
            } else {
                blockLength = end - position;
            }
            // The mac gets the bytes as read, before the XOR below; moving this after the loop
            // would feed it decrypted bytes instead.
            this.mac.f(data, position, blockLength);
            AesKeyUtil.encodeCounter(this.counterBlock, this.blockCounter);
            this.cipher.e(this.counterBlock, this.keyStream);
            // On a short span only the first blockLength bytes of keyStream are used.
            for (int k = 0; k < blockLength; k++) {
                int index = position + k;
                data[index] = (byte) (keyStream[k] ^ data[index]);
            }
            this.blockCounter++;
            position = end;
        }
    }

    /**
     * Delegates to d on the same mac object that decrypt feeds each span to.
     */
    public byte[] getAuthCode(int length) {
        return this.mac.d(length);
    }

    /**
     * Order matters: cipher and mac are set only after the verifier matches, so a failed check
     * throws WRONG_PASSWORD and leaves both null. A null passwordVerifier never equals the
     * two-byte array and fails the same way.
     */
    public final void initialize(byte[] salt, byte[] passwordVerifier, char[] password, vl.a_2 zipConfig, boolean passwordFlag) throws sl.a_2 {
        if (password == null || password.length <= 0) {
            throw new sl.a_2("empty or null password provided for AES decryption", sl.a_2.a_3.WRONG_PASSWORD);
        }
        wl.a_2 keyStrength = zipConfig.b();
        byte[] deriveKey = AesKeyUtil.deriveKey(salt, password, keyStrength, passwordFlag);
        if (!Arrays.equals(passwordVerifier, AesKeyUtil.extractPasswordVerifier(deriveKey, keyStrength))) {
            throw new sl.a_2("Wrong Password", sl.a_2.a_3.WRONG_PASSWORD);
        }
        this.cipher = AesKeyUtil.createAesCipher(deriveKey, keyStrength);
        this.mac = AesKeyUtil.createMac(deriveKey, keyStrength);
    }
}
