/*
 * Immutable wrapper for one provider; the no-argument constructor leaves it null.
 */
package app.model;

import y6.G_2;

public final class Handle {
    public final G_2 provider;

    public Handle(G_2 provider) {
        this.provider = provider;
    }

    public Handle() {
        provider = null;
    }
}
