package app.core.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Supplies one callback on each get call.
 */
public interface Provider {

    Function0<Unit> get();


}
