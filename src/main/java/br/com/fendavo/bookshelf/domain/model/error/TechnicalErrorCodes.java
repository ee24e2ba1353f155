/*
 * String codes for technical failures: connection loss, download errors, storage space, unzip,
 * timeout, and book and device conditions. Some values are readable names and others are short
 * opaque codes, so compare against these constants rather than retyping the literals.
 */
package br.com.fendavo.bookshelf.domain.model.error;

public class TechnicalErrorCodes {
    public final static String CONNECTION_LOST = "CONNECTION_LOST";
    public final static String DOWNLOAD_GENERIC_ERROR = "GENERIC_ERROR";
    public final static String NO_SPACE = "NO_SPACE";
    public final static String NO_SPACE_BEFORE_DOWNLOAD = "NO_SPACE_BEFORE_DOWNLOAD";
    public final static String ERROR_DURING_UNZIP = "NO_SPACE_DURING_UNZIP";
    public final static String DOWNLOAD_TIMEOUT = "408";
    public final static String BOOK_NOT_DISTRIBUTED = "BKS002";
    public final static String BOOK_EXPIRED = "BKS001";
    public final static String DISTRIBUIDOR_DEVICE_LIMIT_REACHED = "A2";
    public final static String DISTRIBUIDOR_DEVICE_BLOCKED = "J2";
}
