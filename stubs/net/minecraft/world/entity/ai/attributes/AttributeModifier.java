// Stand-in for Minecraft's AttributeModifier: an amount applied to an attribute by an operation.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;

public record AttributeModifier(ResourceLocation id, double amount, Operation operation) {
    public enum Operation {
        /** Multiplies the final value by 1 + amount. */
        ADD_MULTIPLIED_TOTAL
    }
}
