// Stand-in for the error type that the foreign app.proxy.ProxyErrorLogger reports (not served anywhere):
// a failure carrying a type, a message and details.
package app.proxy;

public class ApiException extends RuntimeException {
    public final String type;
    public final String message;
    public final Object details;

    public ApiException(String type, String message, Object details) {
        super(message);
        this.type = type;
        this.message = message;
        this.details = details;
    }
}
