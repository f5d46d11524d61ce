package crypt;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Password encryption in OpenSSL's salted format, as {@code openssl enc -aes-256-cbc -a -md sha256}
 * writes and reads it: Base64 of "Salted__", 8 bytes of salt and the AES-256-CBC cipher text.
 */
public final class OpenSslAes {

    /** The digest of OpenSSL's EVP_BytesToKey key derivation (openssl's {@code -md}). */
    public static final String DIGEST = "SHA-256";
    private static final byte[] MAGIC = "Salted__".getBytes(StandardCharsets.US_ASCII);

    private OpenSslAes() {
    }

    public static String encrypt(String password, String plainText) throws GeneralSecurityException {
        byte[] salt = new byte[8];
        new SecureRandom().nextBytes(salt);
        byte[] cipherText = cipher(Cipher.ENCRYPT_MODE, password, salt)
                .doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        byte[] all = ByteBuffer.allocate(16 + cipherText.length).put(MAGIC).put(salt).put(cipherText).array();
        String b64 = Base64.encodeToString(all, Base64.NO_WRAP);
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < b64.length(); i += 64) {
            lines.append(b64, i, Math.min(b64.length(), i + 64)).append('\n');
        }
        return lines.toString();
    }

    /** Throws when the text is not in this format or the password is wrong. */
    public static String decrypt(String password, String base64Text) throws GeneralSecurityException {
        byte[] all;
        try {
            all = Base64.decode(base64Text.replaceAll("\\s", ""), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("not Base64", e);
        }
        if (all.length < 32 || !Arrays.equals(MAGIC, Arrays.copyOf(all, 8))) {
            throw new GeneralSecurityException("not OpenSSL salted data");
        }
        byte[] plain = cipher(Cipher.DECRYPT_MODE, password, Arrays.copyOfRange(all, 8, 16))
                .doFinal(all, 16, all.length - 16);
        try {
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(plain)).toString();
        } catch (CharacterCodingException e) {
            throw new GeneralSecurityException("wrong password", e);
        }
    }

    /** EVP_BytesToKey with one iteration: 32 bytes of key, then 16 of IV. */
    private static Cipher cipher(int mode, String password, byte[] salt) throws GeneralSecurityException {
        MessageDigest md = MessageDigest.getInstance(DIGEST);
        byte[] pw = password.getBytes(StandardCharsets.UTF_8);
        byte[] keyIv = new byte[48];
        byte[] block = new byte[0];
        for (int done = 0; done < keyIv.length; done += block.length) {
            md.update(block);
            md.update(pw);
            block = md.digest(salt);
            System.arraycopy(block, 0, keyIv, done, Math.min(block.length, keyIv.length - done));
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyIv, 0, 32, "AES"), new IvParameterSpec(keyIv, 32, 16));
        return cipher;
    }
}
