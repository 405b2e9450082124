/*
 * Turns strings into lowercase hexadecimal digests with SHA-512 or MD5, and derives a PBKDF2
 * password encoding from a hex salt. Every public method returns its bytes through toHex, so
 * output width is fixed per algorithm; fromHex only decodes the salt.
 */
package co.lanvoria.erp.resources;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class StringGenerator {

    /**
     * Reads two hex digits per byte, so "0aff" gives {10, -1}; an odd trailing digit is dropped,
     * and a non-hex pair throws NumberFormatException.
     */
    private static byte[] fromHex(String hex) {

        byte[] binary = new byte[hex.length() / 2];

        for (int i = 0; i < binary.length; i++) {
            binary[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }

        return binary;
    }

    private static String toHex(byte[] array) {

        BigInteger bi = new BigInteger(1, array);
        String hex = bi.toString(16);

        // BigInteger drops leading zeros, so the text is left-padded to two digits per byte:
        // {0x00, 0x0f} gives "f", padding 3, result "000f".
        int paddingLength = (array.length * 2) - hex.length();

        return paddingLength > 0 ? String.format("%0" + paddingLength + "d", 0) + hex : hex;
    }

    /*make hash of supplied string using SHA-512 */
    public static String mSHA512(String in) throws NoSuchAlgorithmException, UnsupportedEncodingException {

        MessageDigest hashAlg = MessageDigest.getInstance("SHA-512");
        // ISO-8859-1 encodes each char as one byte, so in.length() equals the byte count.
        hashAlg.update(in.getBytes("iso-8859-1"), 0, in.length());
        return toHex(hashAlg.digest());
    }

    /*make hash of supplied string using MD5 */
    public static String mMD5(String in) throws NoSuchAlgorithmException, UnsupportedEncodingException {

        MessageDigest hashAlg = MessageDigest.getInstance("MD5");
        hashAlg.update(in.getBytes("iso-8859-1"), 0, in.length());
        return toHex(hashAlg.digest());
    }

    public static String getEncodedPassword(String hexSalt, String plaintext) throws NoSuchAlgorithmException, InvalidKeySpecException {

        byte[] salt = fromHex(hexSalt);
        // 1024 iterations and a 128-bit key give 16 bytes, so 32 hex characters.
        PBEKeySpec spec = new PBEKeySpec(plaintext.toCharArray(), salt, 1024, 128);
        SecretKeyFactory f = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        return toHex(f.generateSecret(spec).getEncoded());
    }
}
