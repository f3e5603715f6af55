// Stand-in for Minecraft's FoodProperties: the effects eating may give. Hunger and saturation are the
// game's, so nothing keeps them.
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffectInstance;

public record FoodProperties(List<PossibleEffect> effects) {
    public record PossibleEffect(Supplier<MobEffectInstance> effect, float probability) {
    }

    public static final class Builder {
        private final List<PossibleEffect> effects = new ArrayList<>();

        /**
         * The nutrition value is ignored here, and so are the saturation and always-edible calls
         * below; in Minecraft, always-edible lets the food be eaten at full hunger.
         */
        public Builder nutrition(int nutrition) {
            return this;
        }

        public Builder saturationModifier(float saturationModifier) {
            return this;
        }

        public Builder alwaysEdible() {
            return this;
        }

        public Builder effect(Supplier<MobEffectInstance> effect, float probability) {
            effects.add(new PossibleEffect(effect, probability));
            return this;
        }

        public FoodProperties build() {
            return new FoodProperties(List.copyOf(effects));
        }
    }
}
