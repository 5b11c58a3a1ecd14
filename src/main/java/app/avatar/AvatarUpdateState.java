/*
 * Three states in declaration order, with a private Kotlin EnumEntries list built from values().
 */
package app.avatar;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AvatarUpdateState {
  Initial, Updating, Updated;

  private static final EnumEntries<AvatarUpdateState> entries = EnumEntriesKt.enumEntries(values());
}
