/*
 * Subclass of f_2 that adds no members and inherits all of its behavior.
 */
package view.bridge;

import zp.f_2;

public class LegacyBridge extends f_2 {
}
