package br.com.fendavo.bookshelf.presentation.bookshelf.oed;

/**
 * Callback for OED related events
 */
public interface OedCommunication {

    /**
     * Called when the requested OED is not found
     */
    void oedNotFound();
}
