/*
 * Static setters that assign a TopChangesFragment's database, GradeRepository and
 * BadResponseHandler fields. By the code, injectCoordinator stores the repository in mainApi and
 * injectRepository stores the handler, so each method should be matched by what it sets, not by
 * its name.
 */
package app.fragment;

import app.core.state.BadResponseHandler;
import api.requests.GradeRepository;
import ru.welbezo.database.AppDatabase;

public abstract class FragmentFieldInjector {
  public static void injectDatabase(TopChangesFragment fragment, AppDatabase database) {
    fragment.database = database;
  }

  public static void injectCoordinator(TopChangesFragment fragment, GradeRepository mainApi) {
    fragment.mainApi = mainApi;
  }

  public static void injectRepository(TopChangesFragment fragment,
      BadResponseHandler showBadResponseAsNotificationUseCase) {
    fragment.showBadResponseAsNotificationUseCase = showBadResponseAsNotificationUseCase;
  }
}
