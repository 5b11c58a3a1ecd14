/*
 * Exposes an InsertUnifiedDtoUseCaseImpl as the InsertUnifiedDtoUseCase that AppModule returns for
 * it, passed through dh.c_2.d and cast back.
 */
package app.di;

import app.session.InsertUnifiedDtoUseCaseImpl;
import usecase.InsertUnifiedDtoUseCase;

public abstract class ProfileProvider implements dh.d_2 {
    public static InsertUnifiedDtoUseCase getProfile(InsertUnifiedDtoUseCaseImpl impl) {
        return (InsertUnifiedDtoUseCase) dh.c_2.d(AppModule.INSTANCE.provideInsertUnifiedDtoUseCase(impl));
    }
}
