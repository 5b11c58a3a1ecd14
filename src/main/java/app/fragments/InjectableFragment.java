package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ch.b_2;
import ch.c_2;

/**
 * Base fragment that lazily builds its component manager, wraps its context and injects
 * the {@link SectorSelectorFragment} through {@link FragmentInjector} when attached.
 */
abstract class InjectableFragment extends Fragment implements b_2 {
  private ContextWrapper contextWrapper;
  private boolean contextAvailable;
  /**
   * Volatile so the unlocked first read in getComponentManager sees a fully built manager without
   * taking the lock.
   */
  private volatile ah.f_2 componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  // Creates the fragment with the given content layout
  InjectableFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Builds the wrapper only once. contextAvailable is captured at that moment and never refreshed,
   * even on a later attach.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = ah.f_2.c(super.getContext(), this);
      contextAvailable = wg.a_2.a(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloned so inflation uses the context from ah.f_2.d, while the inherited inflater is left as
    // it was.
    return inflater.cloneInContext(ah.f_2.d(inflater, this));
  }

  /**
   * Double-checked locking: createComponentManager runs once, even if several threads ask at the
   * same time.
   */
  public final ah.f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component manager for this fragment. */
  protected ah.f_2 createComponentManager() {
    return new ah.f_2(this);
  }

  /**
   * Both onAttach overloads call this, and the flag limits injection to one run. It is set before
   * the call, so an inject that throws is not retried.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FragmentInjector) b()).inject((SectorSelectorFragment) ch.d_2.a(this));
    }
  }

  @Override
  public final Object b() {
    return getComponentManager().b();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return zg.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper is never rebuilt, so a repeated attach has to come from the same activity it
    // already wraps.
    c_2.c(
        contextWrapper == null
            || ah.f_2.e(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // Before attach this returns null, unless an earlier ensureContextWrapper set
    // contextAvailable.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }
}
