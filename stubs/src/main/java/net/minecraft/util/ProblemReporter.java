// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package net.minecraft.util;

import org.slf4j.Logger;

// Collects the problems met while saving or loading, under a path
public interface ProblemReporter {
    interface PathElement {
    }

    class ScopedCollector implements ProblemReporter {
        public ScopedCollector(PathElement path, Logger logger) {
        }
    }
}
