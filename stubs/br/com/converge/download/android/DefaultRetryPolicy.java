// Stand-in for the converge download manager's DefaultRetryPolicy: a timeout per attempt, how many
// retries after a timeout, and how much the timeout grows each retry.
package br.com.converge.download.android;

public class DefaultRetryPolicy {
    int currentTimeout;
    final int maxRetries;
    final float backoffMultiplier;

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.currentTimeout = initialTimeoutMs;
        this.maxRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }
}
