/*
 * Memberless abstract class combining a worker injector with Attachable for subclasses.
 */
package app.di2;

import vg.WorkerInjector;

import ch.Attachable;

public abstract class BaseWorker implements WorkerInjector,Attachable {
}
