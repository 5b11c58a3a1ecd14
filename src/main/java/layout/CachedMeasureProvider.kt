/*
 * Wraps a measure function so that it runs again only when the constraints or the density differ
 * from the previous call; otherwise the stored result is returned.
 */
package layout

import unit.Constraints
import unit.Density

private class CachedMeasureProvider(private val measure: (Density, Constraints) -> FbTokenResult): MeasureProvider {
    private var density = 0f
    private var cachedResult: FbTokenResult? = null
    private var cachedConstraints: Constraints = Constraints()

    override fun measure(measureScope: Density, constraints: Constraints): FbTokenResult {

        // The first call always measures because cachedResult is still null. Later calls with
        // equal constraints and the same density return the stored result without invoking
        // measure.
        return if (cachedResult == null || cachedConstraints != constraints || density != measureScope.density){
            cachedConstraints = constraints
            density = measureScope.density
            measure.invoke(measureScope, constraints).also {
                cachedResult = it
            }
        } else {
            cachedResult!!
        }
    }
}
