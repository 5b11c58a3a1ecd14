/*
 * Memberless abstract class that gathers twenty-three interfaces, mostly screen hosts and fragment
 * or screen injectors, into one type. A single concrete subclass must implement every abstract
 * method they declare, so adding an interface here adds obligations to that subclass. Two
 * interfaces declaring the same default method would force that subclass to override it.
 */
package app.di2;

import app.help.HelpHost;

import app.profile.TakePictureViewModel;

import app.valrera.ValreRaHost;

import zg.Host;

import ah.Holder;

import ch.Attachable;

import app.error.ui.ErrorHost;
import app.bin.BinHost;
import sectors.SectorsHost;
import bririza.BririZaHost;
import app.camera.CameraHost;
import app.drafts.FragmentBinding;
import app.hallinfo.HallInfoHost;
import rankings.ui.RankingsHost;
import wu.ScreenHost;
import app.injection.support.SupportFragmentInjector;
import app.renvonex.SectorsTopHost;
import quanolor.QuanoLorHost;
import app.fragment.FragmentLink;
import app.composefragment.ComposeHost;
import ww.FragmentHost;

import vg.ScreenInjector;

public abstract class BaseScreen implements ScreenInjector,Host.Tracker,Holder.Config,Attachable,ErrorHost,BinHost,SectorsHost,BririZaHost,CameraHost,FragmentBinding,HallInfoHost,HelpHost,RankingsHost,app.fragments.FragmentInjector,ScreenHost,TakePictureViewModel,SupportFragmentInjector,SectorsTopHost,ValreRaHost,QuanoLorHost,ComposeHost,FragmentHost,FragmentLink {
}
