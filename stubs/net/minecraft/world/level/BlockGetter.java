// Stand-in for Minecraft's BlockGetter: where blocks are read; no shape here reads them.
package net.minecraft.world.level;

public interface BlockGetter {
}
