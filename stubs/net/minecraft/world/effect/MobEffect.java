// Stand-in for Minecraft's MobEffect: attribute modifiers and the per-tick hook. Category and colour only
// colour the game's screen, so nothing keeps them.
package net.minecraft.world.effect;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MobEffect {
    private final Map<Attributes, AttributeModifier> modifiers = new EnumMap<>(Attributes.class);

    protected MobEffect(MobEffectCategory category, int color) {
    }

    public MobEffect addAttributeModifier(Attributes attribute, ResourceLocation id, double amount,
                                          AttributeModifier.Operation operation) {
        modifiers.put(attribute, new AttributeModifier(id, amount, operation));
        return this;
    }

    /**
     * Gives the amount as added, the value for amplifier 0; the game scales an effect's modifier
     * by amplifier + 1.
     */
    public AttributeModifier getAttributeModifier(Attributes attribute) {
        return modifiers.get(attribute);
    }

    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return false;
    }

    /** Returning false ends the effect. */
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        return true;
    }

    public String getDescriptionId() {
        return BuiltInRegistries.MOB_EFFECT.getKey(this).toLanguageKey("effect");
    }
}
