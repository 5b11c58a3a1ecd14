/*
 * Memberless abstract class combining five interfaces for a subclass to implement.
 */
package app.di2;

import ah.Wiring2;

import wg.AppHost;

import ch.Attachable;

import app.di.AppComponent;

public abstract class BaseActivityComponent implements AppHost.Listener,Wiring2.Listener,Attachable,AppComponent,AppInitializer {
}
