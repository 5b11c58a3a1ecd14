package app.fragment;

import ah.f_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base fragment that wraps its context through f_2, injects itself once on attach, and builds one
 * shared f_2 lazily.
 */
public abstract class ComponentFragment extends Fragment implements ch.b_2 {
    private ContextWrapper componentContext;
    private boolean disableGetContext;

    private boolean injected = false;

    ComponentFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Runs once only: later calls keep the first wrapper even if super.getContext() has changed
     * since.
     */
    private void initializeContext() {
        if (componentContext == null) {
            componentContext =
                    f_2.c(super.getContext(), this);
            disableGetContext = wg.a_2.a(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with the context from f_2.d, leaving the superclass inflater itself
        // unchanged.
        return inflater.cloneInContext(f_2.d(inflater, this));
    }

    /**
     * volatile is required so the double-checked locking below publishes a fully built instance to
     * other threads.
     */
    private volatile f_2 componentManagerInstance;
        private final Object componentLock = new Object();

    // Created lazily once, guarded by double-checked locking.
    public final f_2 componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    /**
     * Both onAttach overloads call this; the injected flag turns every call after the first into a
     * no-op.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) b()).inject(ch.d_2.a(this));
        }
    }

    @Override
    public final Object b() {
        return componentManager().b();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return zg.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;

        // Rejects a second attach to a different activity, because initializeContext would keep
        // the old cached wrapper.
        ch.c_2.c(
                wrapper == null || f_2.e(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public Context getContext() {
        // With no base context, returns null unless disableGetContext was set during
        // initialization; then the cached wrapper is returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContext();
        return componentContext;
    }
}
