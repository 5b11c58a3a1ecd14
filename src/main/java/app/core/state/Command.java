package app.core.state;

import vk.AppDeclaration;

/**
 * Holds a command's name, label and handler; the only shown implementation is the nested
 * CommandImpl.
 */
public interface Command {

    /**
     * All three fields are final and set only in the constructor, with no null checks.
     */
    final class CommandImpl implements Command {

        public CommandImpl(String name, String label, AppDeclaration handler) {
            this.name = name;
            this.label = label;
            this.handler = handler;
        }

        private final String name;
        private final String label;
        private final AppDeclaration handler;

        public final String name() {
            return name;
        }

        public final String label() {
            return label;
        }

        public final AppDeclaration handler() {
            return handler;
        }

    }


}
