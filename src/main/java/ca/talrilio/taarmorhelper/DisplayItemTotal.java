/*
 * Placement options for the item total, which Config saves and reads by constant name.
 */
package ca.talrilio.taarmorhelper;

public enum DisplayItemTotal {
    off,
    top,
    side
}
