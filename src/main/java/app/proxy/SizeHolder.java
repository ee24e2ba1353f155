package app.proxy;

import android.util.Size;

// Simple wrapper around a size
public final class SizeHolder {
  public final Size size;

  /**
   * The size is stored as given; null is not rejected.
   */
  public SizeHolder(Size size) {
    this.size = size;
  }
}
