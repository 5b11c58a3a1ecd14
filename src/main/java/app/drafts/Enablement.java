/*
 * Exposes a static enablement check that always returns true.
 */
package app.drafts;

public abstract class Enablement {
  public static boolean isEnabled() {
    return true;
  }
}
