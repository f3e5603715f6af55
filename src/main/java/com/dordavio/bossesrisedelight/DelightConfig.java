/*
 * Defines the server config spec and four getters that return fixed fallbacks until that config is
 * loaded. The static block builds two sections, hunting and cuisine, and keeps a handle to each
 * value. SPEC is built last, after every define call. Getters can therefore be called at any time,
 * including before a world loads, without reading an unloaded value.
 */
package com.dordavio.bossesrisedelight;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Server-side gameplay tuning. */
public final class DelightConfig {
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue INGREDIENT_DROPS;
    public static final ModConfigSpec.IntValue DROP_MULTIPLIER;
    public static final ModConfigSpec.IntValue KNIFE_BONUS;

    public static final ModConfigSpec.BooleanValue MEAL_EFFECTS;
    public static final ModConfigSpec.BooleanValue PVP_PROCS;
    public static final ModConfigSpec.DoubleValue EFFECT_DURATION_SCALE;
    public static final ModConfigSpec.DoubleValue PROC_DAMAGE_SCALE;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // Each push is closed by pop before the next section opens, so keys land under hunting and
        // cuisine.
        builder.push("hunting");
        INGREDIENT_DROPS = builder
                .comment("Add boss ingredients alongside the original boss loot. Requires a player kill.")
                .define("ingredientDrops", true);
        // Integer value with default 1 and an allowed range of 1 to 8.
        DROP_MULTIPLIER = builder
                .comment("Multiplier for ingredient amounts. Original loot is unaffected.")
                .defineInRange("dropMultiplier", 1, 1, 8);
        // Default 2 and an allowed range of 0 to 16, so 0 gives no bonus.
        KNIFE_BONUS = builder
                .comment("Extra ingredients when the credited player's main-hand weapon is a knife.")
                .defineInRange("knifeBonus", 2, 0, 16);
        builder.pop();

        builder.push("cuisine");
        MEAL_EFFECTS = builder
                .comment("Enable the addon's custom meal effects and combat mechanics.")
                .define("customMealEffects", true);
        EFFECT_DURATION_SCALE = builder
                .comment("Multiplier for custom meal effect durations.")
                .defineInRange("effectDurationScale", 1.0, 0.25, 5.0);
        PROC_DAMAGE_SCALE = builder
                .comment("Multiplier for triggered culinary damage (normal weapon damage is unchanged).")
                .defineInRange("procDamageScale", 1.0, 0.0, 3.0);
        PVP_PROCS = builder
                .comment("Allow offensive culinary procs to affect other players. Defensive effects still work.")
                .define("pvpProcs", false);
        builder.pop();

        // build() must come after every define; a value defined later would not belong to SPEC.
        SPEC = builder.build();
    }

    private DelightConfig() {
    }

    public static boolean effectsEnabled() {
        // This fallback is true, so effects are on before the config loads. After loading, the
        // result follows customMealEffects.
        return !SPEC.isLoaded() || MEAL_EFFECTS.get();
    }

    public static boolean pvpEnabled() {
        // The fallback is the opposite of effectsEnabled: false until loaded, then the value of
        // pvpProcs.
        return SPEC.isLoaded() && PVP_PROCS.get();
    }

    public static double durationScale() {
        // Returns 1.0 before loading. After loading, the value lies between 0.25 and 5.0.
        return SPEC.isLoaded() ? EFFECT_DURATION_SCALE.get() : 1.0;
    }

    public static float damageScale() {
        // Narrows the stored double to float. The result is 1.0f before loading, and 0.0 to 3.0
        // after.
        return SPEC.isLoaded() ? PROC_DAMAGE_SCALE.get().floatValue() : 1.0f;
    }
}
