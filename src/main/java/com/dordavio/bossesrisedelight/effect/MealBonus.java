/*
 * Describes an effect that a meal grants and builds its instance with a duration scaled by the
 * config.
 */
package com.dordavio.bossesrisedelight.effect;

import com.dordavio.bossesrisedelight.DelightConfig;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

public record MealBonus(Holder<MobEffect> effect, int seconds, int amplifier) {
    public MobEffectInstance instance() {
        // Seconds become ticks, scaled and floored at 20: 30 seconds at scale 0.5 gives 300 ticks.
        return new MobEffectInstance(effect, Math.max(20,
            (int) (seconds * 20 * DelightConfig.durationScale())), amplifier);
    }
}
