/*
 * Memberless abstract class combining four interfaces for one subclass to implement.
 */
package app.di2;

import vg.ActivityInjector;

import ch.Attachable;

import app.ui2.Ui;
import app.ui2.Ui2;

public abstract class BaseViewModelComponent implements ActivityInjector,Attachable,Ui,Ui2 {
}
