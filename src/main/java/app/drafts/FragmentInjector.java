/*
 * Generated components implement this; InjectableFragment calls it once to inject a
 * DraftTopsFragment.
 */
package app.drafts;

public interface FragmentInjector {
    void injectFragment(DraftTopsFragment fragment);
}
