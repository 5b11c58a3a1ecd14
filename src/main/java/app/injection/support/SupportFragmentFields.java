/*
 * Fills SortDialogFragment's two repository fields through static methods, one per field, each
 * overwriting any earlier value.
 */
package app.injection.support;

import preferences.UserPreferencesRepository;

import profile.LocalProfileRepository;

public abstract class SupportFragmentFields {
//
// Use static methods to inject properties
//

    public static void injectLocalProfileRepository(
            SortDialogFragment instance,
            LocalProfileRepository localProfileRepository) {
        // Plain field assignment, so a null argument is stored as given.
        instance.localProfileRepository = localProfileRepository;
    }

    public static void injectUserPreferencesRepository(
            SortDialogFragment instance,
            UserPreferencesRepository userPreferencesRepository) {
        instance.userPreferencesRepository = userPreferencesRepository;
    }
}
