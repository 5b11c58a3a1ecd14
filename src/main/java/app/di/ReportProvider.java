/*
 * Turns a SyncAppDataUseCase into a DataSync through AppModule, passed through dh.c_2.d and cast.
 */
package app.di;

import feedback.DataSync;
import app.session.SyncAppDataUseCase;

public abstract class ReportProvider implements dh.d_2 {
    public static DataSync getReport(SyncAppDataUseCase impl) {
        return (DataSync) dh.c_2.d(AppModule.INSTANCE.provideDataSync(impl));
    }
}
