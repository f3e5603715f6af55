// Stand-in for Minecraft's MobEffectUtil: an effect's duration as minutes:seconds.
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;

public final class MobEffectUtil {
    public static Component formatDuration(MobEffectInstance instance, float multiplier, float ticksPerSecond) {
        // Unlike the game, this has no case for infinite durations and never shows hours.
        int seconds = (int) (instance.getDuration() * multiplier / ticksPerSecond);
        return Component.literal(String.format("%d:%02d", seconds / 60, seconds % 60));
    }

    private MobEffectUtil() {
    }
}
