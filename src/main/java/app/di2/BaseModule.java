/*
 * Memberless abstract class combining four interfaces for a subclass to implement.
 */
package app.di2;

import ah.Wiring;
import ah.Wiring2;

import vg.Binds;

import ch.Attachable;

public abstract class BaseModule implements Binds,Wiring.Listener,Wiring2.Binder,Attachable {
}
