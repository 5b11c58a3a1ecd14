/*
 * Contract that ComponentFragment casts its generated component to before injecting.
 */
package app.fragment;

public interface FragmentInjector {
  void inject(TopChangesFragment fragment);
}
