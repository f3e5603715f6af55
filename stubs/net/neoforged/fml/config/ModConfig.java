// Stand-in for the mod loader's ModConfig: the config type the mod registers.
package net.neoforged.fml.config;

public final class ModConfig {
    /** A server config loads with a world, from serverconfig/<modid>-server.toml. */
    public enum Type {
        SERVER
    }

    private ModConfig() {
    }
}
