// Stand-in for Minecraft's SoundType: the block sounds the mod picks; nothing is played.
package net.minecraft.world.level.block;

public enum SoundType {
    METAL, WOOD
}
