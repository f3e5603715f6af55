// Stand-in for Minecraft's TooltipFlag: whether advanced tooltips are on; the mod's lines don't depend on it.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = new TooltipFlag() {
    };
}
