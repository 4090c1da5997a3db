/*
 * Holds one key pair as two Base64 strings that move between memory and a private preferences
 * file. genNewKeypair fills both fields from a fresh pair; loadFromPreference replaces both with
 * the stored strings, or empty ones where none are stored; saveToPreference writes both back. A
 * new pair stays in memory only until saveToPreference is called.
 */
package hk.gov.alvilio.mobile.push.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import hk.gov.alvilio.mobile.push.KeyPairCrypto;

import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;

/**
 * The device's key pair for the push service, each key Base64-encoded (public X.509, private
 * PKCS#8), kept in the push preferences. Empty until generated or loaded.
 */
public class KeypairInBase64 {
	private static final String TAG = "KeypairInBase64";
	private static final String PREFS_NAME = "PushMainController";
	private static final String PUBLIC_KEY = "publicKey";
	private static final String PRIVATE_KEY = "privateKey";

	private String publicKey = "";
	private String privateKey = "";

	public String getPublic() {
		return publicKey;
	}

	public String getPrivate() {
		return privateKey;
	}

	/**
	 * If genKeyPair fails the error is only logged and the fields keep their earlier values, which
	 * may be empty.
	 */
	public void genNewKeypair() {
		try {
			KeyPair keyPair = KeyPairCrypto.genKeyPair();
			// NO_WRAP keeps each encoded key on one line, with no line breaks.
			publicKey = Base64.encodeToString(KeyPairCrypto.keyToBytes(keyPair.getPublic()), Base64.NO_WRAP);
			privateKey = Base64.encodeToString(KeyPairCrypto.keyToBytes(keyPair.getPrivate()), Base64.NO_WRAP);
		} catch (NoSuchAlgorithmException e) {
			Log.e(TAG, "Failed to generate a key pair", e);
		}
	}

	public void loadFromPreference(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		publicKey = prefs.getString(PUBLIC_KEY, "");
		privateKey = prefs.getString(PRIVATE_KEY, "");
	}

	public void saveToPreference(Context ctx) {
		// apply writes to disk in the background; later reads in this process see the new values
		// at once.
		ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString(PUBLIC_KEY, publicKey)
				.putString(PRIVATE_KEY, privateKey)
				.apply();
	}
}
