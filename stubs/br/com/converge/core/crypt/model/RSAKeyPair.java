// Stand-in for converge's RSAKeyPair (outside code not served): an RSA key pair as Base64 text
// (PKCS#8 private key, X.509 public key), kept as JSON by the app.
package br.com.converge.core.crypt.model;

public class RSAKeyPair {
    private String privateKey;
    private String publicKey;

    public RSAKeyPair(String privateKey, String publicKey) {
        this.privateKey = privateKey;
        this.publicKey = publicKey;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getPublicKey() {
        return publicKey;
    }
}
