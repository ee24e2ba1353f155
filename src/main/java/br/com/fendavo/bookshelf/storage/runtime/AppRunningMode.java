package br.com.fendavo.bookshelf.storage.runtime;

/**
 * {@link AppRunningMode} tells whether the app is running offline or online.
 */
public enum AppRunningMode {

    /**
     * OFFLINE and ONLINE are the only modes.
     */
    OFFLINE,
    ONLINE

}
