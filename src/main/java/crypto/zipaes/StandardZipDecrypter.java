/*
 * Decrypts an entry in place one byte at a time, advancing the cipher engine's state with each
 * plaintext byte. The constructor seeds the engine from the password, then runs the 12-byte header
 * through it and rejects the password unless the last header byte decrypts to an expected check
 * byte. decrypt continues from that state, so it only works on an instance whose constructor
 * finished.
 */
package crypto.zipaes;

public class StandardZipDecrypter implements ZipDecrypter {
    public rl.b_2 cipher = new rl.b_2();

    public StandardZipDecrypter(char[] password, long primaryCheck, long secondaryCheck, byte[] header, boolean passwordFlag) throws sl.a_2 {
        initialize(header, password, secondaryCheck, primaryCheck, passwordFlag);
    }

    @Override
    public int decrypt(byte[] data, int offset, int length) throws sl.a_2 {
        // A negative offset or length throws sl.a_2; a length of 0 returns 0 without touching
        // state.
        if (offset >= 0 && length >= 0) {
            for (int i = offset; i < offset + length; i++) {
                // b() is read before d() updates the engine with the decrypted byte; swapping the
                // two calls would change every later byte.
                int decryptedByte = (this.cipher.b() ^ (data[i] & 255)) & 255;
                cipher.d((byte) decryptedByte);
                data[i] = (byte) decryptedByte;
            }
            return length;
        }
        throw new sl.a_2("one of the input parameters were null in standard decrypt data");
    }

    public final void initialize(byte[] header, char[] password, long secondaryCheck, long primaryCheck, boolean passwordFlag) throws sl.a_2 {
        if (password == null || password.length <= 0) {
            throw new sl.a_2("Wrong password!", sl.a_2.a_3.WRONG_PASSWORD);
        }
        this.cipher.c(password, passwordFlag);
        byte b = header[0];
        // Exactly header[0] to header[11] are read, so a header shorter than 12 bytes throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 12; i++) {
            if (i + 1 == 12) {
                // The last decrypted header byte has to match one of the two check bytes
                byte checkByte = (byte) (b ^ this.cipher.b());
                // Compares with bits 24-31 of primaryCheck, or else with bits 8-15 of
                // secondaryCheck. For example, primaryCheck 0x12345678 gives 0x12 and
                // secondaryCheck 0xABCD gives 0xAB.
                if (checkByte != ((byte) ((int) (primaryCheck >> 24)))) {
                    if (checkByte != ((byte) ((int) (secondaryCheck >> 8)))) {
                        throw new sl.a_2("Wrong password!", sl.a_2.a_3.WRONG_PASSWORD);
                    }
                }
            }
            rl.b_2 engine = this.cipher;
            // Each decrypted header byte advances the engine just as data bytes do in decrypt, so
            // data decryption starts from the state left after the header.
            engine.d((byte) (engine.b() ^ b));
            if (i + 1 != 12) {
                b = header[i + 1];
            }
        }
    }
}
