/*
 * Placement options for enchantment display, which Config stores and parses by name.
 */
package ca.talrilio.taarmorhelper;

public enum DisplayEnchants {
    off,
    top,
    sides
}
