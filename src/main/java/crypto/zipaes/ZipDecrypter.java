package crypto.zipaes;

/**
 * Common in-place decrypt call: both shown implementations overwrite data from offset for length
 * bytes and return length.
 */
public interface ZipDecrypter {
    public abstract int decrypt(byte[] data, int offset, int length) throws sl.a_2;
}
