package app.avatar;

import nk.a_2;
import nk.b_2;

public enum AvatarUpdateState {
  /**
   * Declaration order is significant: values() feeds entries in exactly this order.
   */
  Initial, Updating, Updated;

  private static final a_2 entries = b_2.a(values());
}
