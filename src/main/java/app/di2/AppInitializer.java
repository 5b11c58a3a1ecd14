/*
 * Single-method hook that BaseApplication calls once with itself cast to App.
 */
package app.di2;

import ru.welbezo.ui.App;

public interface AppInitializer {


    void initialize(App app);
}
