package app.core.state;

import vk.AppDeclaration;

/**
 * Supplies one AppDeclaration on each get call.
 */
public interface Provider {

    AppDeclaration get();


}
