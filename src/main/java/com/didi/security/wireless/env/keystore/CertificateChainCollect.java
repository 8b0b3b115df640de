/*
 * Creates a short-lived Android Keystore EC signing key bound to a random attestation challenge,
 * reads back its certificate chain, and packs alias, chain and challenge into a JSON string.
 * collectKeyStoreInfo drives the sequence. attestKey creates the key, preferably with device
 * properties, and getCertificateChainBase64 then serializes the chain from a freshly loaded
 * keystore. The entry is deleted in the finally block. The key must exist before the chain is
 * read, because the chain is looked up by its alias.
 */
package com.didi.security.wireless.env.keystore;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertPath;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.ECGenParameterSpec;
import java.util.Arrays;

import org.json.JSONObject;

import wv.Logger;

public class CertificateChainCollect {

    /**
     * First tries with device-property attestation requested. On any exception it retries once
     * without it, reusing the same alias and challenge.
     */
    public static boolean attestKey(String keyAlias, byte[] attestationChallenge) {
        try {
            return generateAttestedKey(keyAlias, attestationChallenge, true);
        } catch (Exception include) {
            try {
                return generateAttestedKey(keyAlias, attestationChallenge, false);
            } catch (Exception e) {
                // Both attempts failed; the caller still continues.
                return true;
            }
        }
    }

    /**
     * Returns null when the alias has no chain. Otherwise the certificates are encoded in order as
     * a PkiPath sequence and then as Base64 without line breaks.
     */
    public static String getCertificateChainBase64(KeyStore ks, String keyAlias) throws Exception {
        Certificate[] certificates = ks.getCertificateChain(keyAlias);
        if (certificates == null || certificates.length == 0) {
            return null;
        }
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        CertPath path = cf.generateCertPath(Arrays.asList(certificates));
        return Base64.encodeToString(path.getEncoded("PkiPath"), Base64.NO_WRAP);
    }
    /**
     * The key is P-256, for signing and verifying with SHA-256 or SHA-512. Device properties are
     * requested only when the flag is set and the platform is API 31 (S) or newer; otherwise the
     * request is silently omitted.
     */
    public static boolean generateAttestedKey(String keyAlias, byte[] attestationChallenge, boolean includeProperties) throws Exception {
        int api = android.os.Build.VERSION.SDK_INT;
        String ks = "AndroidKeyStore";
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, ks);
        KeyGenParameterSpec.Builder kpSpecBuilder = new KeyGenParameterSpec.Builder(keyAlias,
                KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                .setAttestationChallenge(attestationChallenge);

        if (includeProperties && api >= Build.VERSION_CODES.S) {
            //noinspection AndroidLintNewApi
            kpSpecBuilder.setDevicePropertiesAttestationIncluded(true);
        }

        keyPairGenerator.initialize(kpSpecBuilder.build());
        keyPairGenerator.generateKeyPair();
        return true;
    }

    public static String collectKeyStoreInfo() {
        // The millisecond timestamp makes the alias distinct per call, so an entry left from an
        // earlier call does not collide with it.
        String keyAlias = "sstg_sec_" + System.currentTimeMillis();
        KeyStore keyStore = null;
        String result = null;
        try {
            // The same 32 random bytes go into the key and, Base64-encoded, into the JSON, so the
            // two can be matched later.
            byte[] challengeBytes = new byte[32];
            new SecureRandom().nextBytes(challengeBytes);
            String challenge = Base64.encodeToString(challengeBytes, Base64.NO_WRAP);
            if (!attestKey(keyAlias, challengeBytes)) {
                return null;
            }
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            String certificateChain = getCertificateChainBase64(keyStore, keyAlias);
            JSONObject keyStoreInfo = new JSONObject();
            keyStoreInfo.put("alias", keyAlias);
            keyStoreInfo.put("certificateChainBlob", certificateChain);
            keyStoreInfo.put("challenge", challenge);
            Logger.log("keyStoreInfo: " + keyStoreInfo.toString());
            result = keyStoreInfo.toString();
        } catch (Throwable ignored) {
            // Any failure yields a null result.
        } finally {
            try {
                // Deletion is attempted only once the keystore object was loaded; a failure before
                // that point leaves the generated entry in place.
                if (keyStore != null && keyStore.containsAlias(keyAlias)) {
                    keyStore.deleteEntry(keyAlias);
                }
            } catch (Exception ignored) {
            }
        }
        return result;
    }
}
