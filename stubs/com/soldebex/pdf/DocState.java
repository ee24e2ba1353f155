// Stand-in for the PDF engine's internal document download state: counts load messages.
package com.soldebex.pdf;

public class DocState {
    int loads;

    public void handleLoadMessage() {
        loads++;
    }
}
