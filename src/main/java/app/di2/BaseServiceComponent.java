/*
 * Memberless abstract class combining a service injector, a bridge handler and Attachable.
 */
package app.di2;

import vg.ServiceInjector;

import zg.Bridge;

import ch.Attachable;

public abstract class BaseServiceComponent implements ServiceInjector,Bridge.Handler,Attachable {
}
