// Stand-in for converge's RSA helper (outside code not served): makes 2048-bit RSA key pairs and
// decrypts Base64 text encrypted with the public key (RSA/ECB/PKCS1Padding), with java.security.
package br.com.converge.encryption.android;

import br.com.converge.core.crypt.model.RSAKeyPair;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

import org.spongycastle.crypto.InvalidCipherTextException;

public class RSA {
    public RSAKeyPair createKeys() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        Base64.Encoder b64 = Base64.getEncoder();
        return new RSAKeyPair(b64.encodeToString(pair.getPrivate().getEncoded()), b64.encodeToString(pair.getPublic().getEncoded()));
    }

    /** Throws as the library does: a key or cipher-text failure is an InvalidCipherTextException. */
    public String decrypt(String message, String privateKey) throws IOException, InvalidCipherTextException {
        Base64.Decoder b64 = Base64.getMimeDecoder();
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(b64.decode(privateKey))));
            return new String(cipher.doFinal(b64.decode(message)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new InvalidCipherTextException(e.getMessage());
        }
    }
}
