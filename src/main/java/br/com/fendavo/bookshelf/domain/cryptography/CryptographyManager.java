package br.com.fendavo.bookshelf.domain.cryptography;

import android.content.Context;

import br.com.converge.encryption.android.RSA;
import br.com.fendavo.bookshelf.domain.log.LogController;
import br.com.fendavo.bookshelf.domain.utils.DrmClient;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Static helpers for the key file and RSA text handled with keys from DrmClient; every method
 * returns an empty string or false instead of throwing.
 */
public class CryptographyManager {

    /**
     * Function that decrypts a message based on the content of a file
     * @param pathKey path of the encrypted file key
     * @param context application context
     * @return returns the decoded string
     */
    public static String decriptFromFile(String pathKey, Context context){

        // Stays empty when the path is missing, the file is absent or empty, or any step throws.
        String result = "";

        if(pathKey != null && !pathKey.isEmpty()) {

            try{

                DrmClient drmClient;
                File file = new File(pathKey);

                if(file.exists()){

                    // The cast to int assumes the key file is smaller than 2 GB; a longer length
                    // would wrap and break the buffer size.
                    int size = (int)file.length();
                    byte[] buffer = new byte[size];

                    if(size > 0){

                        BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
                        // A single read call fills the buffer only if the stream returns every
                        // byte at once; a short read leaves trailing zero bytes in the message.
                        bufferedInputStream.read(buffer, 0, buffer.length);
                        bufferedInputStream.close();

                        // Decodes with the platform default charset, so it must match the charset
                        // used by createKeyCriptographyFile.
                        String message =  new String(buffer);

                        // A null key is passed here, while the other methods pass the caller's key
                        // to DrmClient.
                        drmClient = new DrmClient(context, null);
                        result = new RSA().decrypt(message, drmClient.getKeys().getPrivateKey());

                    }

                }

            }catch (Exception error){
                // Errors with no message are swallowed without any log entry.
                if(error.getMessage() != null)
                    LogController.INSTANCE.logError(error.getMessage());
            }
        }

        return result;
    }

    /**
     * Function that decodes a message from the key
     * @param messageEncrypted message to be decoded
     * @param key encryption key message
     * @param context application context
     * @return returns the decoded string
     */
    public static String decriptyFromKey(String messageEncrypted, String key, Context context){

        // Null or empty input skips decryption and yields an empty string.
        if(messageEncrypted != null && !messageEncrypted.isEmpty()) {

            try{

                DrmClient drmClient;
                drmClient = new DrmClient(context, key);

                return new RSA().decrypt(messageEncrypted, drmClient.getKeys().getPrivateKey());

            }catch (Exception error){
                if(error.getMessage() != null)
                    LogController.INSTANCE.logError(error.getMessage());
            }
        }

        return "";
    }

    /**
     * Function responsible for creating the encrypted key file
     * @param path encrypted key save path
     * @param key key received for encrypting the message
     */
    public static boolean createKeyCriptographyFile(String path, String key){

        // Stays false when the path is missing or empty, when key is null, or when writing throws.
        boolean result = false;

        if(path != null && !path.isEmpty()) {

            File file = new File(path);
            FileOutputStream fileOutputStream = null;

            try{

                // A path with no parent directory makes getParentFile return null, and the
                // resulting exception is logged as a failure.
                if(!file.getParentFile().exists()) {

                    if(!file.getParentFile().mkdirs()) {
                        // Returns false since nothing was written.
                        return false;
                    }
                }

                if(key != null){

                    fileOutputStream = new FileOutputStream(file);
                    // Writes with the platform default charset, which decriptFromFile reads back
                    // with the same default.
                    fileOutputStream.write(key.getBytes());
                    fileOutputStream.close();

                    result = true;
                }
            }catch (Exception error){
                if(error.getMessage() != null)
                    LogController.INSTANCE.logError(error.getMessage());

                // Only the error path closes the stream here; on success it was already closed
                // before result became true.
                try {
                    if (fileOutputStream != null) {

                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    if(e.getMessage() != null)
                        LogController.INSTANCE.logError(e.getMessage());
                }
            }
        }

        return result;

    }

    /**
     * Function that gets the public key to the server
     * @param context application context
     * @param key cryptographic key for decryption
     * @return public key for the server
     */
    public static String getPublicKey(Context context, String key){

        DrmClient drmClient;
        drmClient = new DrmClient(context, key);

        // Unlike the decrypt methods, exceptions from DrmClient propagate to the caller.
        return drmClient.getKeys().getPublicKey();
    }
}
