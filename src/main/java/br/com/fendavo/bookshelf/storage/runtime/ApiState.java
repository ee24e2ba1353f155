package br.com.fendavo.bookshelf.storage.runtime;

import br.com.fendavo.bookshelf.service.distribuidor.BookshelfService;
import br.com.fendavo.bookshelf.service.distribuidor.BookshelfServiceGenerator;
import br.com.fendavo.bookshelf.service.distribuidor.TokenManager;
import br.com.fendavo.bookshelf.service.moby.MobyReaderService;
import br.com.fendavo.bookshelf.service.moby.MobyServiceGenerator;
import br.com.fendavo.bookshelf.service.template.TemplateService;
import br.com.fendavo.bookshelf.service.template.TemplateServiceGenerator;

/**
 * {@link ApiState} is a class implementation created to retrieve service instances
 * using a shared singleton token manager
 */

public class ApiState {

    private static BookshelfService bookshelfService;
    private static TemplateService templateService;
    private static MobyReaderService mobyReaderService;
    public static TokenManager tokenManager;


    public static BookshelfService getBookshelfService() {
        // Stays null until setTokenManager is called, so callers must handle a null result.
        if (bookshelfService == null && tokenManager != null) {
            bookshelfService = new BookshelfService(BookshelfServiceGenerator.Companion.createService(tokenManager));
        }
        return bookshelfService;
    }

    public static TemplateService getTemplateService() {
        if (templateService == null) {
            templateService = new TemplateService(TemplateServiceGenerator.createService());
        }
        return templateService;
    }

    public static MobyReaderService getMobyReaderService() {
        if (mobyReaderService == null) {
            mobyReaderService = new MobyReaderService(MobyServiceGenerator.createService());
        }
        return mobyReaderService;
    }

    /**
     * Only the token-dependent services are dropped. The Moby reader service is kept.
     */
    public static void clear() {
        // The token manager object stays set, so the next getBookshelfService rebuilds the service
        // with it.
        if (tokenManager != null) tokenManager.resetToken();
        templateService = null;
        bookshelfService = null;
    }

    public static void setTokenManager(TokenManager tokenManager) {
        ApiState.tokenManager = tokenManager;
    }

    public static TokenManager getTokenManager() {
        return tokenManager;
    }
}
