/*
 * Mutable holder pairing a numeric code with its message text.
 */
package app.model;

public final class CodeMessage {
    public int code;
    public String message;
}
