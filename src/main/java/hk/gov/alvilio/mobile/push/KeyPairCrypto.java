/*
 * Thin RSA helpers over java.security and javax.crypto. genKeyPair makes a 2048-bit pair,
 * keyToBytes and bytesToKey convert keys to their encoded bytes and back, crypt runs a Cipher over
 * a byte array in one call, and sign produces a SHA256withRSA signature. Encoded RSA keys
 * round-trip as X.509 bytes for public keys and PKCS#8 bytes for private keys, which are the
 * formats bytesToKey parses.
 */
package hk.gov.alvilio.mobile.push;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class KeyPairCrypto {

    public static KeyPair genKeyPair() throws NoSuchAlgorithmException {

        // java.security.KeyPairGenerator, not javax.crypto.KeyGenerator
        KeyPairGenerator keyGen = KeyPairGenerator
                .getInstance(Constants.PKI_CRYPT_ALGO);
        // The key size must be set before generating; otherwise the provider's default size would
        // apply.
        keyGen.initialize(Constants.PKI_KEY_LEN);
        return keyGen.genKeyPair();
    }

    public static byte[] keyToBytes(Key key) {
        // Key.getEncoded may return null for a key that does not support encoding.
        return key.getEncoded();
    }

    /**
     * Any selector other than Constants.KEY_PUBLIC or KEY_PRIVATE, including null, returns null
     * instead of throwing. Bytes in the wrong format throw InvalidKeySpecException.
     */
    public static Key bytesToKey(String publicOrprivate, byte[] keyBytes)
            throws ClassNotFoundException, NoSuchAlgorithmException,
            InvalidKeySpecException {

        Key key = null;

        if (Constants.KEY_PUBLIC.equals(publicOrprivate)) {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory
                    .getInstance(Constants.PKI_CRYPT_ALGO);
            key = keyFactory.generatePublic(keySpec);
        } else if (Constants.KEY_PRIVATE.equals(publicOrprivate)) {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory
                    .getInstance(Constants.PKI_CRYPT_ALGO);
            key = keyFactory.generatePrivate(keySpec);
        }
        return key;
    }

    /**
     * algorithm is a Cipher transformation string, and encryptMode is a Cipher mode such as
     * ENCRYPT_MODE or DECRYPT_MODE. With plain "RSA", the provider chooses the mode and padding.
     */
    public static byte[] crypt(String algorithm, int encryptMode, Key key,
            byte[] plainTextData) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException,
            IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(encryptMode, key);

        // The whole input goes through a single doFinal. For RSA, input larger than one block of
        // the key size is rejected rather than split.
        return cipher.doFinal(plainTextData);
    }

    // sign data with key .. return bytes
    public static byte[] sign(PrivateKey privateKey, String dataToSign)
            throws SignatureException, NoSuchAlgorithmException,
            InvalidKeyException {
        // Initialize a signature with the private key -> update / sign
        Signature rsa = Signature.getInstance(Constants.PKI_SIGN_ALGO);
        rsa.initSign(privateKey);
        // getBytes() uses the platform default charset, which is UTF-8 on Android. The verifier
        // must encode non-ASCII text the same way or the signature will not match.
        byte[] data = dataToSign.getBytes();
        rsa.update(data);
        return rsa.sign();
    }

}
