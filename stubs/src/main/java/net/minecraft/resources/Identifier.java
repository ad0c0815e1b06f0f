// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package net.minecraft.resources;

import org.jetbrains.annotations.Nullable;

// A namespaced name, "namespace:path"
public record Identifier(String namespace, String path) {
    public Identifier {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+"))
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + namespace + ":" + path);
    }

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    @Nullable
    public static Identifier tryBuild(String namespace, String path) {
        try {
            return new Identifier(namespace, path);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // "path" alone is in the minecraft namespace
    @Nullable
    public static Identifier tryParse(String name) {
        int colon = name.indexOf(':');
        return colon < 0 ? tryBuild("minecraft", name) : tryBuild(name.substring(0, colon), name.substring(colon + 1));
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
