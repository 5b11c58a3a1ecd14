/*
 * Abstract hardware-quirk base with no members beyond the HardwareQuirk type.
 */
package v;

import c0.HardwareQuirk;

public abstract class BaseQuirk implements HardwareQuirk {


}
