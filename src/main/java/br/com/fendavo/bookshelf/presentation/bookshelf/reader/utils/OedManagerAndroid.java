/*
 * Reads an RSA-encrypted key from a file and decrypts it with the private key held by DrmClient
 * under the given preference name. getKey returns the first 16 characters of the decrypted text.
 * It returns "" when the file is missing or empty, or when any step throws.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader.utils;

import android.content.Context;

import br.com.converge.encryption.android.RSA;
import br.com.fendavo.bookshelf.domain.log.LogController;
import br.com.fendavo.bookshelf.domain.utils.DrmClient;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

public class OedManagerAndroid {

    private Context context;
    private String preferenceName;

    public OedManagerAndroid(Context context, String preferenceName) {
        this.context = context;
        this.preferenceName = preferenceName;
    }

    public String getKey(String filename) {
        try {
            String key = "";

            File file = new File(filename);
            if (file.exists()) {
                // File sizes above Integer.MAX_VALUE do not fit in the int cast.
                int size = (int) file.length();
                byte[] buffer = new byte[size];

                if (size > 0) {
                    BufferedInputStream buffInputStream = new BufferedInputStream(new FileInputStream(file));
                    buffInputStream.read(buffer, 0, size);
                    buffInputStream.close();
                    DrmClient drmClient = new DrmClient(context, preferenceName);
                    // The file bytes are decoded with the platform default charset before
                    // decryption.
                    String keyData = new String(buffer);
                    RSA rsa = new RSA();
                    key = rsa.decrypt(keyData, drmClient.getKeys().getPrivateKey());
                    // A decrypted text shorter than 16 characters makes substring throw, and that
                    // case ends in the catch and returns "".
                    key = key.substring(0, 16);
                }
            }
            return key;
        } catch (Exception e) {
            // Only exceptions that carry a message are logged, but every failure returns "".
            if (e.getMessage() != null) {
                LogController.INSTANCE.logError(e.getMessage());
            }
            return "";
        }
    }

}
