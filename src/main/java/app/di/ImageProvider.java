/*
 * Returns the GetSuggestedCountryCodesUseCase that KoinLookup finds in the given AppGraph, passing
 * it through dh.c_2.d and casting it back.
 */
package app.di;

import app.graph.AppGraph;
import app.usecase.GetSuggestedCountryCodesUseCase;

public abstract class ImageProvider implements dh.d_2 {
    public static GetSuggestedCountryCodesUseCase getImage(AppGraph graph) {
        return (GetSuggestedCountryCodesUseCase) dh.c_2.d(KoinLookup.INSTANCE.getSuggestedCountryCodesUseCase(graph));
    }
}
