// Stand-in for the Conceal crypto library: a random AES key made once per install, kept in the app's preferences.
package com.facebook.android.crypto.keychain;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.facebook.crypto.exception.KeyChainException;

import java.security.SecureRandom;

public class SharedPrefsBackedKeyChain {

    private static final String PREFS = "crypto";
    private static final String CIPHER_KEY = "cipher_key";

    private final SharedPreferences prefs;
    private final SecureRandom random = new SecureRandom();

    public SharedPrefsBackedKeyChain(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized byte[] getCipherKey() throws KeyChainException {
        String stored = prefs.getString(CIPHER_KEY, null);
        if (stored != null) {
            try {
                return Base64.decode(stored, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                throw new KeyChainException("stored key unreadable", e);
            }
        }
        byte[] key = new byte[32];
        random.nextBytes(key);
        prefs.edit().putString(CIPHER_KEY, Base64.encodeToString(key, Base64.NO_WRAP)).commit();
        return key;
    }

    public byte[] getNewIV() {
        byte[] iv = new byte[12];
        random.nextBytes(iv);
        return iv;
    }
}
