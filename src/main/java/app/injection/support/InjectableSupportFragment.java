package app.injection.support;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ch.b_2;
import ch.c_2;
import ch.d_2;

import wg.a_2;

//
// Hilt base class for SortDialogFragment
//
public abstract class InjectableSupportFragment extends androidx.fragment.app.o_2
        implements b_2 {

    InjectableSupportFragment() {}

    // Hilt Override Methods
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zg.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /** The ContextWrapper for this fragment. */
    private ContextWrapper contextWrapper;

    /** Whether getContext() keeps returning the wrapper when there is no host context. */
    private boolean disableGetContext;

    /** Whether injection has already happened. */
    private boolean injected = false;

    /** Inject once. */
    protected void injectIfNeeded() {
        // The flag is set before injecting, so a second attach does nothing, even after a failed
        // injection.
        if (!this.injected) {
            this.injected = true;
            ((SupportFragmentInjector) b()).injectSupportFragment((SortDialogFragment) d_2.a(this));
        }
    }

    /**
     * Created once from the host context of the first call; a later host context does not replace
     * it.
     */
    private  void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper =
                    ah.f_2.c(super.getContext(), this);
            // Stays false until this runs, so getContext returns null before attach when the host
            // context is null.
            this.disableGetContext = a_2.a(super.getContext());
        }
    }

    /** Returns a LayoutInflater bound to the Hilt context wrapper. */
    @Override
    public LayoutInflater D0(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.D0(savedInstanceState);
        return layoutInflater.cloneInContext(ah.f_2.d(layoutInflater, this));
    }

    // Hilt component manager
    private volatile ah.f_2 componentManager;

    // Lock used for the component
    private final Object componentLock = new Object();

    /** Returns the component manager, creating it lazily. */
    public final ah.f_2 getComponentManager() {
        // The volatile read skips the lock after the first creation; the second check stops two
        // threads from both creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager; subclasses may override it.
     */
    protected ah.f_2 createComponentManager() {
        return new ah.f_2(this);
    }

    @Override
    public final Object b() {
        return this.getComponentManager().b();
    }

    /**
     * When context available from FragmentHost, inject.
     *
     * @param context context of FragmentHost
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        ContextWrapper wrapper = this.contextWrapper;
        // Accepts the first attach, when no wrapper exists yet, or a reattach whose wrapper maps
        // back to the same context.
        c_2.c(wrapper == null || ah.f_2.e(wrapper) == context,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    /**
     * When context available from FragmentHost, inject.
     *
     * @param context context of FragmentHost
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Does the same setup as the Activity overload, without the reattach check.
        ensureContext();
        injectIfNeeded();
    }

    /**
     * @return the Hilt ContextWrapper, or null if there is no host context.
     */
    @Override
    public Context getContext() {
        // Null only when the host context is missing and the flag is false; otherwise the wrapper,
        // created on demand.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }
}
