/*
 * Defines a command type whose one implementation bundles a name, a display label and a Kotlin
 * no-argument callback, all fixed at construction and only read back through accessors afterwards.
 */
package app.core.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface Command {

    final class CommandImpl implements Command {

        public CommandImpl(String name, String label, Function0<Unit> handler) {
            this.name = name;
            this.label = label;
            this.handler = handler;
        }

        private final String name;
        private final String label;
        /**
         * Stored as given and never invoked here; running it is left to whoever reads it.
         */
        private final Function0<Unit> handler;

        public final String name() {
            return name;
        }

        public final String label() {
            return label;
        }

        public final Function0<Unit> handler() {
            return handler;
        }

    }


}
