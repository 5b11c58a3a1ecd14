package app.injection.support;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

//
// Hilt base class for SortDialogFragment
//
public abstract class InjectableSupportFragment extends androidx.fragment.app.DialogFragment
        implements GeneratedComponentManagerHolder {

    InjectableSupportFragment() {}

    // Hilt Override Methods
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
            ((SupportFragmentInjector) generatedComponent()).injectSupportFragment(UnsafeCasts.<SortDialogFragment>unsafeCast(this));
        }
    }

    /**
     * Created once from the host context of the first call; a later host context does not replace
     * it.
     */
    private  void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stays false until this runs, so getContext returns null before attach when the host
            // context is null.
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Returns a LayoutInflater bound to the Hilt context wrapper. */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    // Hilt component manager
    private volatile FragmentComponentManager componentManager;

    // Lock used for the component
    private final Object componentLock = new Object();

    /** Returns the component manager, creating it lazily. */
    public final FragmentComponentManager componentManager() {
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
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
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
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == context,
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
