/*
 * Memberless abstract class joining eleven interfaces, among them Lifecycle, Navigator and
 * LoginHost, so one subclass must implement whatever abstract methods they declare.
 */
package app.di2;

import i7.Lifecycle;

import vg.Provides;

import zg.Host;
import zg.Navigator;

import ah.Factory;
import ah.Holder;

import ch.Attachable;

import ru.welbezo.feature.createtop.ui.photoeditor.PhotoEditorListener;

import login.ui.LoginHost;

import yu.Events;

import ww.Injectable;

public abstract class BaseComponent implements Lifecycle,Provides,Host.Entry,Navigator,Factory.Helper,Holder.Binder,Attachable,PhotoEditorListener,LoginHost,Events,Injectable {
}
