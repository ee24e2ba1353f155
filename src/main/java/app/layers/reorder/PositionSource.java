/*
 * Declares one method that returns an integer position.
 */
package app.layers.reorder;

public interface PositionSource {
    int getPosition();
}
