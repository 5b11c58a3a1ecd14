package app.injection.support;

//
// Injector interface for SortDialogFragment
//
public interface SupportFragmentInjector {
    /**
     * Called from InjectableSupportFragment.injectIfNeeded with the fragment itself.
     */
    void injectSupportFragment(SortDialogFragment fragment);
}
