/*
 * The app's SharedPreferences "scenic".
 */
package com.dravevel.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.dravevel.activity.SmartApplication;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Keeps strings in one private preferences file, and keeps secrets as AES-GCM cipher text under a
 * single key held in the Android key store. putSecret stores the IV together with the text, and
 * getSecret splits them apart again to decrypt, so both must use the same key alias and cipher
 * settings.
 */
public class SPUtil {
    private static final String KEY_STORE = "AndroidKeyStore", KEY_ALIAS = "scenic", CIPHER = "AES/GCM/NoPadding";

    private static SharedPreferences sp() {
        return SmartApplication.getInstance().getSharedPreferences("scenic", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply() writes to disk in the background, but getString sees the new value at once.
        sp().edit().putString(key, value).apply();
    }

    /** "" when absent. */
    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    /**
     * Keeps a secret (the saved password) encrypted with the device key store's AES key: the GCM IV and the
     * cipher text, each in Base64, joined by ":". Nothing is kept when the key store can't be used.
     */
    public static void putSecret(String key, String value) {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER);
            // No IV is given, so the cipher makes a new one for each encryption; getIV reads it
            // back so it can be stored.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey());
            byte[] text = cipher.doFinal(value.getBytes("UTF-8"));
            // Base64 never contains a colon, so getSecret's split yields exactly two parts.
            putString(key, Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":" + Base64.encodeToString(text, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
            // Removing the key on failure keeps an older secret from being read back.
            remove(key);
        }
    }

    /** "" when absent or when it can't be decrypted. */
    public static String getSecret(String key) {
        String[] parts = getString(key).split(":");
        if (parts.length != 2) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, secretKey(), new GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP)));
            // doFinal checks the GCM tag, so altered text, or text under another key, throws and
            // the caller gets the empty result.
            return new String(cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static SecretKey secretKey() throws Exception {
        // Before Android 6.0 this throws, so putSecret keeps nothing and getSecret returns its
        // empty result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            throw new GeneralSecurityException("the key store holds AES keys from Android 6.0 on");
        }
        KeyStore store = KeyStore.getInstance(KEY_STORE);
        // The Android key store must be loaded, with a null parameter, before its aliases can be
        // read.
        store.load(null);
        // The key stays in the key store, so later calls and later runs reuse it; only the first
        // call generates one.
        if (store.containsAlias(KEY_ALIAS)) {
            return (SecretKey) store.getKey(KEY_ALIAS, null);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        // The key allows only GCM without padding, matching CIPHER; any other transformation would
        // fail when the cipher is initialised.
        generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }
}
