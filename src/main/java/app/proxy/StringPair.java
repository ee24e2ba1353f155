/*
 * Immutable pair of strings compared by value, so it can serve as a map or set key.
 */
package app.proxy;

import java.util.Objects;

public final class StringPair {
  public final String first;
  public final String second;

  public StringPair(String type, String method) {
    first = type;
    second = method;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof StringPair otherPair)) return false;
    // Objects.equals lets either field be null; pairs with null in the same position are equal.
    return Objects.equals(otherPair.first, first) && Objects.equals(otherPair.second, second);
  }

  @Override
  public int hashCode() {
    return Objects.hash(first, second);
  }
}
