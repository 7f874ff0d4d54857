/*
 * Static helpers: Base64-to-UTF-8 decoding, AES in ECB mode with PKCS5 padding in either
 * direction, and lookup of a drawable resource ID by name.
 */
package app.sdk.core.util;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.content.Context;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.sdk.core.support.EncodeType;

public class CodecUtils {

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), UTF_8);
    }

    public static String encrypt(String text, String key, EncodeType type) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            boolean encode = type == EncodeType.Encode;
            // The key's UTF-8 bytes are used directly as the AES key, so they must be 16, 24 or 32
            // bytes long; any other length makes init throw, and the method returns null.
            cipher.init(encode ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"));
            // Encrypting gives unwrapped Base64 of the ciphertext; decrypting takes Base64 input
            // and returns the plaintext as UTF-8.
            return encode ? Base64.encodeToString(cipher.doFinal(text.getBytes(UTF_8)), Base64.NO_WRAP)
                    : new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), UTF_8);
        } catch (Exception e) {
            // Any failure, such as a bad key length, malformed Base64, wrong padding or null text,
            // gives null instead of an exception.
            return null;
        }
    }

    public static int getResourceId(Context context, String name) {
        // Returns 0 when the app's own package has no drawable of that name.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
