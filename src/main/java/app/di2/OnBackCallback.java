/*
 * Single-method back action; BackHandlerKt's implementation forwards it to a dispatcher when one
 * exists.
 */
package app.di2;

public interface OnBackCallback {

    void onBack();


}
