/*
 * Static setters that write a SectorRepository or UserPreferencesRepository directly into a
 * SectorSelectorFragment's fields, with no null check, replacing any earlier value.
 */
package app.fragments;

import preferences.UserPreferencesRepository;
import app.migration.SectorRepository;

public abstract class FragmentFieldInjector {

  public static void setDispatchField(SectorSelectorFragment target, SectorRepository dispatch) {
    target.sectorsRepository = dispatch;
  }

  public static void setNavigationField(SectorSelectorFragment target, UserPreferencesRepository navigation) {
    target.userPreferencesRepository = navigation;
  }

}
