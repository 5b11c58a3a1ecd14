package app.drafts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableFragment extends Fragment implements GeneratedComponentManagerHolder {
    // Hilt Override Methods
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** Constructor for subclasses to call. */
    InjectableFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /** The ContextWrapper for this fragment. */
    private ContextWrapper contextWrapper;

    /** Whether getContext() keeps returning the wrapper when there is no host context. */
    private boolean disableGetContext;

    /** Whether injection has already happened. */
    private boolean injected = false;

    /**
     * Builds the wrapper only on the first call, from the host context at that moment; later calls
     * keep it.
     */
    private  void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // getContext reads this flag before it is set here; until then it is false, so a
            // missing host context yields null.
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
        // The volatile field lets readers skip the lock once it is set, and the recheck under the
        // lock keeps createComponentManager to one call.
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

    /** Inject the fragment. */
    protected void injectIfNeeded() {
        // The flag is set before the call, so repeated attaches inject once, and a failed
        // injection is not retried.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment(UnsafeCasts.<DraftTopsFragment>unsafeCast(this));
        }
    }

    /**
     * When context available from FragmentHost, inject.
     *
     * @param context context of owner FragmentHost
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        ContextWrapper wrapper = this.contextWrapper;
        // Passes on the first attach, when there is no wrapper yet, or when the existing wrapper
        // maps back to this same context.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == context,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    /**
     * When context available from FragmentHost, inject.
     *
     * @param context context of owner FragmentHost
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Same setup as the Activity overload, but without the reattach check.
        ensureContext();
        injectIfNeeded();
    }

    /**
     * @return the Hilt ContextWrapper, or null if there is no host context.
     */
    @Override
    public Context getContext() {
        // Gives null when there is no host context and the flag is false; otherwise gives the
        // wrapper, creating it if needed.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }
}
