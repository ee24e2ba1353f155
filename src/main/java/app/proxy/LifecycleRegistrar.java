package app.proxy;

// Pair to hold an AndroidX Lifecycle and instance of API Registrar
public final class LifecycleRegistrar {
  public final ApiRegistrar registrar;
  public final androidx.lifecycle.A_2 lifecycle;

  /**
   * Both values are stored as given; neither is checked for null.
   */
  public LifecycleRegistrar(androidx.lifecycle.A_2 lifecycle, ApiRegistrar registrar) {
    this.lifecycle = lifecycle;
    this.registrar = registrar;
  }
}
