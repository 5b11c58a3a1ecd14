/*
 * Interface extending HardwareQuirk without adding any members.
 */
package v;

import c0.HardwareQuirk;

public interface QuirkMarker extends HardwareQuirk {
}
