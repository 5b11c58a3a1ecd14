/*
 * Implemented by the generated component; InjectableFragment calls inject at most once per
 * attached fragment.
 */
package app.fragments;

public interface FragmentInjector {

  void inject(SectorSelectorFragment fragment);
}
