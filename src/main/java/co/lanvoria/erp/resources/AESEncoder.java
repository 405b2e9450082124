/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and carries the
 * ciphertext as Base64 text. The constructor sets the key once. Encrypt and decrypt each
 * re-initialise the one shared Cipher before use, so that Cipher keeps no state from one call to
 * the next. Failures inside either method are passed to AppData.printlog, which writes them only
 * when RELEASE_MODE is false, instead of being thrown.
 */
package co.lanvoria.erp.resources;

import android.util.Base64;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESEncoder {
    private String tag = "Encoder";
    private Cipher cipher;
    private String mSecretKey;
    private SecretKeySpec keyspec;

    public AESEncoder(String key) {

        // Only the first 16 characters of the key are kept, and a key shorter than that makes
        // substring throw StringIndexOutOfBoundsException. With single-byte characters this gives
        // a 16-byte key, which is AES-128.
        mSecretKey = key.substring(0, AppData.NUMBER_SIXTEEN);
        keyspec = new SecretKeySpec(mSecretKey.getBytes(), 0, mSecretKey.getBytes().length, "AES");
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException e) {
            AppData.printlog(tag, e.getMessage(), e);
        } catch (NoSuchPaddingException e) {
            AppData.printlog(tag, e.getMessage(), e);
        }

    }

    public String encrypt(String cleartext) {
        if (cleartext == null || cleartext.length() == 0) {
            throw new NullPointerException("Empty string");
        }

        byte[] encrypted = null;
        try {
            // The IV is built from the same key bytes, and decrypt rebuilds it the same way, which
            // is what lets a string from encrypt come back out of decrypt.
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, new IvParameterSpec(mSecretKey.getBytes()));
            encrypted = cipher.doFinal(cleartext.getBytes());
        } catch (IllegalStateException e) {
            AppData.printlog(tag, e.getMessage(), e);
        } catch (Exception exception) {
            AppData.printlog(tag, exception.getMessage(), exception);
        }
        String base64Data = null;
        try {
            base64Data = Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception ex) {
            AppData.printlog(tag, ex.getMessage(), ex);
        }
        // Stays null if the encoding step throws. Failures in either step are logged, not
        // rethrown.
        return base64Data;
    }

    public String decrypt(String encrypted) {
        if (encrypted == null || encrypted.length() == 0) {
            throw new NullPointerException("Empty string");
        }

        byte[] original = null;
        // Decoding sits outside the try block, so an exception from decoding the Base64 text
        // reaches the caller instead of being logged.
        byte[] encryptedData = Base64.decode(encrypted.getBytes(), Base64.DEFAULT);
        try {
            cipher.init(Cipher.DECRYPT_MODE, keyspec, new IvParameterSpec(mSecretKey.getBytes()));
            original = cipher.doFinal(encryptedData);
        } catch (Exception exception) {
            AppData.printlog(tag, exception.getMessage(), exception);
        }
        // A failed decryption gives an empty string rather than null.
        return original != null ? new String(original) : "";
    }
}
