/*
 * Supplies an RSA key pair kept as JSON under the key "keys" in a preferences store. On first use,
 * it creates the pair and saves it so later calls reuse the same keys.
 */
package br.com.fendavo.bookshelf.domain.utils;

import android.content.Context;

import br.com.converge.core.crypt.model.RSAKeyPair;
import br.com.converge.encryption.android.RSA;
import br.com.fendavo.bookshelf.domain.log.LogController;
import br.com.fendavo.bookshelf.storage.preferences.PreferencesManager;

import com.google.gson.Gson;

public class DrmClient {
    private PreferencesManager preferencesManager;

    public DrmClient(Context context, String preferencesContext) {
        this.preferencesManager = new PreferencesManager(context, preferencesContext);
    }

    /**
     * Returns the stored pair when present; otherwise it creates one with RSA and saves it as
     * JSON. Errors are logged only when they carry a message and never propagate.
     */
    public RSAKeyPair getKeys() {
        String jsonKeys = preferencesManager.getString("keys");
        RSAKeyPair rsaKeyPair = null;

        if (jsonKeys != null) {
            rsaKeyPair = new Gson().fromJson(jsonKeys, RSAKeyPair.class);
        } else {
            RSA rsaClient = new RSA();
            try {
                rsaKeyPair = rsaClient.createKeys();
            } catch (Exception e) {
                if (e.getMessage() != null) {
                    LogController.INSTANCE.logError(e.getMessage());
                }
            }

            try {
                preferencesManager.setString("keys", new Gson().toJson(rsaKeyPair));
            } catch (Exception e) {
                if (e.getMessage() != null) {
                    LogController.INSTANCE.logError(e.getMessage());
                }
            }
        }

        return rsaKeyPair;
    }
}
