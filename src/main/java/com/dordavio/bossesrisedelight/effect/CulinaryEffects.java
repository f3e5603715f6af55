/*
 * Registers the mod's mob effects on one deferred registry: eleven beneficial effects made by
 * trait, plus two harmful ones. The beneficial effects have no behaviour of their own; the combat
 * handlers check whether an entity has them and at what amplifier, and act on that. Rimebound
 * slows movement and corrosive venom lowers armor through attribute modifiers. Corrosive venom
 * also deals damage once a second through MealCombatEvents.corrosiveTick. BENEFICIAL collects the
 * eleven beneficial holders so other code can test whether an entity has any of them.
 */
package com.dordavio.bossesrisedelight.effect;

import com.dordavio.bossesrisedelight.BossesRiseDelight;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CulinaryEffects {
    /**
     * Each holder below stays unbound until this register has run its registration, so the holders
     * can be declared here but resolve only later.
     */
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(Registries.MOB_EFFECT, "bossesrise_delight");

    public static final DeferredHolder<MobEffect, MobEffect> EMBER_APPETITE = trait("ember_appetite", 0xF36B38);
    public static final DeferredHolder<MobEffect, MobEffect> BLAZE_DIGEST = trait("blaze_digest", 0xEBA347);
    public static final DeferredHolder<MobEffect, MobEffect> FROST_SHELL = trait("frost_shell", 0x94D3EF);
    public static final DeferredHolder<MobEffect, MobEffect> FROST_REPRISAL = trait("frost_reprisal", 0xC2E9F1);
    public static final DeferredHolder<MobEffect, MobEffect> SAND_SURGE = trait("sand_surge", 0xD8AE62);
    public static final DeferredHolder<MobEffect, MobEffect> VENOM_SAC = trait("venom_sac", 0x90AB56);
    public static final DeferredHolder<MobEffect, MobEffect> TIDAL_ECHO = trait("tidal_echo", 0x52BCBF);
    public static final DeferredHolder<MobEffect, MobEffect> ABYSS_GILLS = trait("abyss_gills", 0x719FB7);
    public static final DeferredHolder<MobEffect, MobEffect> SOUL_HARVEST = trait("soul_harvest", 0x68C6BD);
    public static final DeferredHolder<MobEffect, MobEffect> NETHER_RESOLVE = trait("nether_resolve", 0xA8717A);
    public static final DeferredHolder<MobEffect, MobEffect> HUNTER_RESONANCE = trait("hunter_resonance", 0x9ABD75);

    /**
     * An amount of -0.18 with ADD_MULTIPLIED_TOTAL multiplies the final speed by 0.82, so a speed
     * of 0.1 becomes 0.082 while the effect lasts.
     */
    public static final DeferredHolder<MobEffect, MobEffect> RIMEBOUND = EFFECTS.register("rimebound",
        () -> new TraitEffect(MobEffectCategory.HARMFUL, 0x9DD5DD)
            .addAttributeModifier(Attributes.MOVEMENT_SPEED, BossesRiseDelight.id("rimebound_stride"), -0.18,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));

    /**
     * Armor is cut by 12 percent of its total in the same way, so 20 armor drops to 17.6.
     */
    public static final DeferredHolder<MobEffect, MobEffect> CORROSIVE_VENOM = EFFECTS.register("corrosive_venom",
        () -> new CorrosiveVenomEffect()
            .addAttributeModifier(Attributes.ARMOR, BossesRiseDelight.id("venom_armor"), -0.12,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));

    /**
     * updateEntity scans this list on every tick to decide whether an entity with no combat state
     * needs any.
     */
    public static final List<DeferredHolder<MobEffect, MobEffect>> BENEFICIAL = List.of(
        EMBER_APPETITE, BLAZE_DIGEST, FROST_SHELL, FROST_REPRISAL, SAND_SURGE, VENOM_SAC,
        TIDAL_ECHO, ABYSS_GILLS, SOUL_HARVEST, NETHER_RESOLVE, HUNTER_RESONANCE
    );

    /**
     * The colour is a packed RGB value used for the effect's display colour.
     */
    private static DeferredHolder<MobEffect, MobEffect> trait(String id, int color) {
        return EFFECTS.register(id, () -> new TraitEffect(MobEffectCategory.BENEFICIAL, color));
    }

    private static class TraitEffect extends MobEffect {
        protected TraitEffect(MobEffectCategory category, int color) {
            super(category, color);
        }
    }

    private static final class CorrosiveVenomEffect extends MobEffect {
        private CorrosiveVenomEffect() {
            super(MobEffectCategory.HARMFUL, 0xA2A34D);
        }

        @Override
        public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
            // The tick logic runs only when the remaining duration is a multiple of 20 ticks,
            // which is once per second.
            return duration % 20 == 0;
        }

        @Override
        public boolean applyEffectTick(LivingEntity entity, int amplifier) {
            // Damage is dealt only on the server, and returning true keeps the effect applied.
            if (!entity.level().isClientSide) {
                MealCombatEvents.corrosiveTick(entity, amplifier);
            }
            return true;
        }
    }

    private CulinaryEffects() {}
}
