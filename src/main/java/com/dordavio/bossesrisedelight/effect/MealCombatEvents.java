/*
 * Runs the combat behaviour of the meal effects on the server through event handlers. Each hit
 * passes through beforeDamage, which adds the attacker's bonus strikes and applies the victim's
 * reductions, then through afterDamage, which fires on-hit procs, reprisal and queued echo hits.
 * entityTick handles shield recharge, sprint surges, air refill and echoes that have come due, and
 * death hands out souls and heals. All handlers share one State per entity, in which cooldowns are
 * stored as game-time deadlines. A surge or resolve window opened in one handler is spent on the
 * next melee hit in beforeDamage, and the resolve heal set there is paid out in afterDamage.
 */
package com.dordavio.bossesrisedelight.effect;

import com.dordavio.bossesrisedelight.BossesRiseDelight;
import com.dordavio.bossesrisedelight.DelightConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.unusual.block_factorys_bosses.attachment.entity.RollAttachment;

@EventBusSubscriber(modid = "bossesrise_delight")
public final class MealCombatEvents {
    /**
     * Every hit these handlers deal uses this damage type. It must exist in the damage type
     * registry, because damage() looks it up with getHolderOrThrow.
     */
    public static final ResourceKey<DamageType> CULINARY_DAMAGE = ResourceKey.create(
        Registries.DAMAGE_TYPE, BossesRiseDelight.id("culinary"));

    // Per-entity combat bookkeeping; weak keys let removed entities be collected.
    private static final Map<LivingEntity, State> STATES = new WeakHashMap<>();

    /**
     * Fields named *Ready hold the game time at which an ability may fire again, and fields named
     * *Until hold the time a window closes. Every field starts at zero or false, so every cooldown
     * is ready and every window is closed on first use.
     */
    private static final class State {
        UUID emberTarget;
        int emberHits;
        long emberExpires;
        long emberReady;
        float frostShield;
        boolean frostInitialized;
        long frostReady;
        long fireHealReady;
        long reprisalReady;
        long venomReady;
        long tideReady;
        long surgeReady;
        long gillReady;
        long resolveReady;
        long resonanceReady;
        boolean wasSprinting;
        boolean wasRolling;
        boolean resolveHealPending;
        long surgeStrikeUntil;
        long resolveStrikeUntil;
        /**
         * Stored kills for soul harvest: death caps them at 3, and beforeDamage spends them.
         */
        int souls;
        /**
         * Marks a victim as rewarded, so a death event that fires more than once for the same
         * entity pays the killer only once.
         */
        boolean deathRewarded;
        /**
         * The last entity to poison this one. corrosiveTick credits the venom damage to it, and
         * the weak reference does not keep that entity in memory.
         */
        WeakReference<LivingEntity> venomOwner = new WeakReference<>(null);
        /**
         * Echo hits queued against this entity as their target; afterDamage caps the queue at 32.
         */
        final List<Echo> echoes = new ArrayList<>();
    }

    // Delayed bonus hit queued on a target, applied once the game time reaches due.
    private record Echo(long due, float damage, WeakReference<LivingEntity> owner) {}

    private static State state(LivingEntity entity) {
        // State is created on demand, so read-only callers such as warSouls also add an entry.
        return STATES.computeIfAbsent(entity, ignored -> new State());
    }

    private static long now(LivingEntity entity) {
        return entity.level().getGameTime();
    }

    // Effect strength 1-4, or 0 when the effect is absent.
    private static int tier(LivingEntity entity, Holder<MobEffect> effect) {
        MobEffectInstance instance = entity.getEffect(effect);
        // Amplifier 0 gives tier 1, and amplifier 5 is capped at tier 4.
        return instance == null ? 0 : 1 + Math.min(3, instance.getAmplifier());
    }

    private static boolean enabled(LivingEntity entity) {
        return !entity.level().isClientSide && DelightConfig.effectsEnabled();
    }

    private static boolean culinary(DamageSource source) {
        return source.is(CULINARY_DAMAGE);
    }

    private static LivingEntity meleeAttacker(DamageSource source) {
        // Only a direct hit by a living entity counts as melee. Culinary damage, projectiles and
        // hits whose direct entity differs from the credited one return null.
        if (culinary(source) || !(source.getEntity() instanceof LivingEntity attacker)) return null;
        return source.getDirectEntity() == attacker && !source.is(DamageTypeTags.IS_PROJECTILE)
            ? attacker : null;
    }

    private static boolean friendly(LivingEntity attacker, LivingEntity target) {
        // Self-damage, allied entities, and a tamed pet hit by its owner are friendly. Because &&
        // binds tighter than ||, the pet check works as a single clause.
        return attacker == target || attacker.isAlliedTo(target)
            || target instanceof TamableAnimal pet && pet.isTame()
            && attacker.getUUID().equals(pet.getOwnerUUID());
    }

    private static boolean mayProc(LivingEntity attacker, LivingEntity target) {
        // Friendly targets never trigger procs, and players trigger them only when PvP is enabled
        // in the config.
        return !friendly(attacker, target) && (!(target instanceof Player) || DelightConfig.pvpEnabled());
    }

    private static boolean hostile(LivingEntity attacker, LivingEntity target) {
        // Stricter than mayProc: area effects reach only monsters, or mobs currently targeting the
        // attacker, so passive creatures nearby are spared.
        return !friendly(attacker, target) && (target instanceof Enemy
            || target instanceof Mob mob && mob.getTarget() == attacker);
    }

    private static void damage(LivingEntity target, LivingEntity attacker, float amount) {
        // Zero or negative amounts, dead targets and client-side levels are skipped.
        if (amount <= 0.0F || !target.isAlive() || !(target.level() instanceof ServerLevel level)) return;
        Holder<DamageType> type = level.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE)
            .getHolderOrThrow(CULINARY_DAMAGE);
        // The source has no direct entity and names the attacker as its cause; the attacker is
        // null for venom whose owner is gone.
        target.hurt(new DamageSource(type, null, attacker), amount);
    }

    private static void particles(LivingEntity entity, SimpleParticleType type, int count) {
        if (entity.level() instanceof ServerLevel level) {
            // Particles spawn at 55 percent of the entity's height with a small spread.
            level.sendParticles(type, entity.getX(), entity.getY() + entity.getBbHeight() * 0.55,
                entity.getZ(), count, 0.35, 0.30, 0.35, 0.025);
        }
    }

    private static void chill(LivingEntity attacker, LivingEntity target) {
        if (mayProc(attacker, target)) {
            // Applies 80 ticks of rimebound at amplifier 0 and records the attacker as the
            // effect's source.
            target.addEffect(new MobEffectInstance(CulinaryEffects.RIMEBOUND, 80), attacker);
        }
    }

    private static void chillArea(LivingEntity attacker) {
        // Targets hostiles within three blocks around the entity whose shell broke.
        var targets = attacker.level().getEntitiesOfClass(LivingEntity.class,
            attacker.getBoundingBox().inflate(3.0), target -> hostile(attacker, target));
        for (LivingEntity target : targets) chill(attacker, target);
        particles(attacker, ParticleTypes.SNOWFLAKE, 12);
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void beforeDamage(LivingDamageEvent.Pre event) {
        LivingEntity victim = event.getEntity();
        if (!enabled(victim) || event.getNewDamage() <= 0.0F ||
            event.getSource().is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return;
        long time = now(victim);
        float amount = event.getNewDamage();
        LivingEntity attacker = meleeAttacker(event.getSource());
        if (attacker != null && mayProc(attacker, victim)) {
            State attackerState = state(attacker);
            int surge = tier(attacker, CulinaryEffects.SAND_SURGE);
            // The surge window opened by updateEntity is used up by the first qualifying hit. At
            // tier 2 and scale 1 it adds 6 damage.
            if (surge > 0 && attackerState.surgeStrikeUntil > time) {
                attackerState.surgeStrikeUntil = 0L;
                amount += 3.0F * surge * DelightConfig.damageScale();
                particles(victim, ParticleTypes.CRIT, 8);
            }
            int resolve = tier(attacker, CulinaryEffects.NETHER_RESOLVE);
            // At tier 3 this adds 12 damage. The 2-point heal is only queued here and is paid in
            // afterDamage if the hit still lands.
            if (resolve > 0 && attackerState.resolveStrikeUntil > time) {
                attackerState.resolveStrikeUntil = 0L;
                attackerState.resolveHealPending = true;
                amount += 4.0F * resolve * DelightConfig.damageScale();
                particles(victim, ParticleTypes.SOUL, 10);
            }
        }

        State victimState = state(victim);
        int digest = tier(victim, CulinaryEffects.BLAZE_DIGEST);
        // Fire damage is cut to 40 percent, so 10 becomes 4, before the shell absorbs anything.
        if (digest > 0 && event.getSource().is(DamageTypeTags.IS_FIRE)) amount *= 0.40F;
        int shell = tier(victim, CulinaryEffects.FROST_SHELL);
        if (shell > 0) {
            // Recharging first lets a shell that is due refill on the first hit after its delay,
            // not just on a tick.
            rechargeShell(victim, victimState, shell, time);
            if (victimState.frostShield > 0.0F) {
                // With a shield of 4 and a hit of 6, 4 is absorbed and 2 passes through; the
                // shield then breaks and chills nearby hostiles.
                float absorbed = Math.min(amount, victimState.frostShield);
                amount -= absorbed;
                victimState.frostShield -= absorbed;
                // Each absorbed hit restarts the 120-tick delay, so an empty shell refills only
                // after six seconds without damage.
                victimState.frostReady = time + 120L;
                if (victimState.frostShield <= 0.0F) chillArea(victim);
            } else {
                // A hit on an empty shell also pushes back the recharge.
                victimState.frostReady = time + 120L;
            }
        }
        int gills = tier(victim, CulinaryEffects.ABYSS_GILLS);
        // Needs at least 80 air and a 100-tick cooldown, and does nothing if earlier steps already
        // cancelled the hit.
        if (gills > 0 && victim.isInWater() && victim.getAirSupply() >= 80 &&
            time >= victimState.gillReady && amount > 0.0F) {
            // Absorbs the smaller of a tier cap (4, 6, 8 or 10) and 35 percent of the hit. At tier
            // 1, a 20-damage hit gives min(4, 7) = 4 absorbed, and 80 air is spent.
            float absorbed = Math.min(4 + (gills - 1) * 2, amount * 0.35F);
            amount -= absorbed;
            victim.setAirSupply(victim.getAirSupply() - 80);
            victimState.gillReady = time + 100L;
            particles(victim, ParticleTypes.BUBBLE, 10);
        }
        // With 3 stored souls, a hit that would kill is cut to leave exactly 1 point of health
        // plus absorption. The souls and the effect are both used up.
        if (tier(victim, CulinaryEffects.SOUL_HARVEST) > 0 && victimState.souls >= 3 &&
            amount >= victim.getHealth() + victim.getAbsorptionAmount()) {
            amount = Math.max(0.0F, victim.getHealth() + victim.getAbsorptionAmount() - 1.0F);
            victimState.souls = 0;
            victim.removeEffect(CulinaryEffects.SOUL_HARVEST);
            particles(victim, ParticleTypes.SOUL_FIRE_FLAME, 24);
            if (victim instanceof ServerPlayer player) {
                player.displayClientMessage(Component.translatable("message.bossesrise_delight.soul_saved"), true);
            }
        }
        // A hit absorbed in full is not applied, so the resolve heal it queued is dropped.
        if (amount <= 0.0F && attacker != null && mayProc(attacker, victim)) state(attacker).resolveHealPending = false;
        // The clamp stops reductions from pushing the damage below zero.
        event.setNewDamage(Math.max(0.0F, amount));
    }

    private static void rechargeShell(LivingEntity entity, State state, int tier, long time) {
        // The shell fills when the effect is first seen, or when it is empty and the 120-tick
        // delay has passed; a partly drained shell is never topped up.
        if (!state.frostInitialized || time >= state.frostReady && state.frostShield <= 0.0F) {
            state.frostInitialized = true;
            // Tier 1 gives a 4-point shield and tier 4 gives 10.
            state.frostShield = 4.0F + (tier - 1) * 2;
            state.frostReady = time + 120L;
            particles(entity, ParticleTypes.SNOWFLAKE, 5);
        }
    }

    @SubscribeEvent
    public static void afterDamage(LivingDamageEvent.Post event) {
        LivingEntity victim = event.getEntity();
        if (!enabled(victim) || event.getNewDamage() <= 0.0F) return;
        long time = now(victim);
        State victimState = state(victim);

        if (tier(victim, CulinaryEffects.BLAZE_DIGEST) > 0 && event.getSource().is(DamageTypeTags.IS_FIRE)
            && time >= victimState.fireHealReady) {
            victimState.fireHealReady = time + 80L;
            victim.heal(1.5F);
            particles(victim, ParticleTypes.FLAME, 5);
        }
        if (tier(victim, CulinaryEffects.NETHER_RESOLVE) > 0 && victim.isAlive() &&
            victim.getHealth() <= victim.getMaxHealth() * 0.40F && time >= victimState.resolveReady) {
            victimState.resolveStrikeUntil = time + 60L;
            victimState.resolveReady = time + 160L;
            particles(victim, ParticleTypes.SOUL_FIRE_FLAME, 8);
        }
        // The handlers' own damage stops here, so reprisal, ember, venom and echoes cannot trigger
        // one another.
        if (culinary(event.getSource())) return;

        // Answers any living source within 8 blocks (a squared distance of 64), whether melee or
        // ranged. Tier 2 at scale 1 deals 6 damage.
        if (tier(victim, CulinaryEffects.FROST_REPRISAL) > 0 && time >= victimState.reprisalReady &&
            event.getSource().getEntity() instanceof LivingEntity source &&
            source.isAlive() && source.distanceToSqr(victim) <= 64.0 && mayProc(victim, source)) {
            victimState.reprisalReady = time + 80L;
            chill(victim, source);
            damage(source, victim, 3 * tier(victim, CulinaryEffects.FROST_REPRISAL) * DelightConfig.damageScale());
            particles(source, ParticleTypes.SNOWFLAKE, 10);
        }

        LivingEntity attacker = meleeAttacker(event.getSource());
        if (attacker == null || !mayProc(attacker, victim)) return;
        State attackerState = state(attacker);
        // The heal is paid before the alive check below, so it still applies on a killing blow.
        if (attackerState.resolveHealPending) {
            attackerState.resolveHealPending = false;
            attacker.heal(2.0F);
        }
        if (!victim.isAlive()) return;
        int ember = tier(attacker, CulinaryEffects.EMBER_APPETITE);
        if (ember > 0) {
            // Stacks reset when 160 ticks pass without a hit or the target changes. Once 3 or more
            // stacks are built up and the 40-tick cooldown is over, the hit deals 4 times the tier
            // to the target and 2 times the tier to hostiles within two blocks; at tier 2 that is
            // 8 and 4.
            if (time > attackerState.emberExpires || !victim.getUUID().equals(attackerState.emberTarget)) {
                attackerState.emberHits = 0;
            }
            attackerState.emberTarget = victim.getUUID();
            attackerState.emberExpires = time + 160L;
            if (++attackerState.emberHits >= 3 && time >= attackerState.emberReady) {
                attackerState.emberHits = 0;
                attackerState.emberReady = time + 40L;
                particles(victim, ParticleTypes.FLAME, 16);
                damage(victim, attacker, 4 * ember * DelightConfig.damageScale());
                for (LivingEntity nearby : victim.level().getEntitiesOfClass(LivingEntity.class,
                    victim.getBoundingBox().inflate(2.0), target -> target != victim && hostile(attacker, target))) {
                    damage(nearby, attacker, 2 * ember * DelightConfig.damageScale());
                }
            }
        }
        int venom = tier(attacker, CulinaryEffects.VENOM_SAC);
        if (venom > 0 && time >= attackerState.venomReady && victim.isAlive()) {
            attackerState.venomReady = time + 60L;
            // Records the owner for corrosiveTick. The venom lasts 80 ticks at the attacker's
            // capped amplifier.
            state(victim).venomOwner = new WeakReference<>(attacker);
            victim.addEffect(new MobEffectInstance(CulinaryEffects.CORROSIVE_VENOM, 80, venom - 1), attacker);
            particles(victim, ParticleTypes.SPORE_BLOSSOM_AIR, 6);
        }
        int tide = tier(attacker, CulinaryEffects.TIDAL_ECHO);
        if (tide > 0 && time >= attackerState.tideReady && victim.isAlive()) {
            attackerState.tideReady = time + 60L;
            State victimEchoState = state(victim);
            // The cap of 32 keeps the echo queue bounded.
            if (victimEchoState.echoes.size() < 32) {
                // An echo is 30 percent of the applied damage, clamped to between 2 and 5, times
                // the tier. A 10-damage hit at tier 2 gives 3 × 2 = 6, which lands 12 ticks later.
                float base = Math.min(5.0F, Math.max(2.0F, event.getNewDamage() * 0.30F)) * tide;
                victimEchoState.echoes.add(new Echo(time + 12L,
                    base * DelightConfig.damageScale(), new WeakReference<>(attacker)));
            }
        }
    }

    @SubscribeEvent
    public static void entityTick(EntityTickEvent.Post event) {
        // Fires for every entity on both sides; updateEntity filters out the client.
        if (event.getEntity() instanceof LivingEntity living) updateEntity(living);
    }

    public static void updateEntity(LivingEntity entity) {
        if (!enabled(entity) || !entity.isAlive()) return;
        State state = STATES.get(entity);
        // Entities with no state and no beneficial effect are skipped without creating state. Once
        // state exists, the entity is processed on every tick, so queued echoes still land after
        // its effects expire.
        boolean active = CulinaryEffects.BENEFICIAL.stream().anyMatch(entity::hasEffect);
        if (state == null && !active) return;
        if (state == null) state = state(entity);
        long time = now(entity);
        int shell = tier(entity, CulinaryEffects.FROST_SHELL);
        if (shell > 0) rechargeShell(entity, state, shell, time);
        else {
            // Losing the effect resets the shell, so reapplying it starts fully charged.
            state.frostInitialized = false;
            state.frostShield = 0.0F;
        }

        int surge = tier(entity, CulinaryEffects.SAND_SURGE);
        // Rolling is read from the player's roll attachment; non-players never count as rolling.
        boolean rolling = entity instanceof Player player && RollAttachment.fromPlayer(player).isRolling();
        boolean sprintStart = entity.isSprinting() && !state.wasSprinting && entity.onGround();
        // Fires on the first tick of a sprint started on the ground or of a roll; the was* flags
        // below detect that first tick. The cooldown is 80 ticks.
        if (surge > 0 && (sprintStart || rolling && !state.wasRolling) && time >= state.surgeReady) {
            // Uses the horizontal part of the look direction. Looking straight up or down leaves a
            // near-zero vector, so no surge fires.
            Vec3 impulse = entity.getLookAngle().multiply(1.0, 0.0, 1.0);
            if (impulse.lengthSqr() > 0.001) {
                // A roll keeps its own motion and only opens the strike window. A sprint gets a
                // push of 0.70 per tick, and hurtMarked has the new velocity sent to the client.
                if (!rolling) {
                    entity.setDeltaMovement(entity.getDeltaMovement().add(impulse.normalize().scale(0.70)));
                    entity.hasImpulse = true;
                    entity.hurtMarked = true;
                }
                state.surgeReady = time + 80L;
                // Opens a 40-tick window for the bonus strike that beforeDamage uses up.
                state.surgeStrikeUntil = time + 40L;
                particles(entity, ParticleTypes.CLOUD, 8);
            }
        }
        // These flags are updated on every tick, even without the effect, so the start of a sprint
        // or roll is detected correctly.
        state.wasSprinting = entity.isSprinting();
        state.wasRolling = rolling;

        // Once a second, refills 30 air per tier, capped at the maximum; tier 2 adds 60.
        if (tier(entity, CulinaryEffects.ABYSS_GILLS) > 0 && entity.isInWater() && time % 20L == 0L) {
            entity.setAirSupply(Math.min(entity.getMaxAirSupply(),
                entity.getAirSupply() + 30 * tier(entity, CulinaryEffects.ABYSS_GILLS)));
        }
        // Stored souls are lost as soon as the effect ends.
        if (!entity.hasEffect(CulinaryEffects.SOUL_HARVEST)) state.souls = 0;
        Iterator<Echo> echoes = state.echoes.iterator();
        while (echoes.hasNext()) {
            Echo echo = echoes.next();
            if (time < echo.due) continue;
            // A due echo is removed through the iterator before its damage is dealt, so an echo
            // whose owner is gone is also dropped.
            echoes.remove();
            LivingEntity attacker = echo.owner.get();
            // The echo lands only if its owner is alive, in the same level and still allowed to
            // proc.
            if (attacker != null && attacker.isAlive() && attacker.level() == entity.level() &&
                mayProc(attacker, entity)) {
                damage(entity, attacker, echo.damage);
                particles(entity, ParticleTypes.BUBBLE_POP, 12);
            }
        }
    }

    /**
     * Called once a second by the venom effect. The damage is (1 + 0.5 × min(3, amplifier)) ×
     * scale, so amplifier 1 deals 1.5. An owner that is dead or in another level is dropped, and
     * the damage is dealt with no attacker.
     */
    public static void corrosiveTick(LivingEntity victim, int amplifier) {
        if (!enabled(victim)) return;
        LivingEntity attacker = state(victim).venomOwner.get();
        if (attacker != null && (!attacker.isAlive() || attacker.level() != victim.level())) attacker = null;
        // Players take no venom damage while PvP is off, whoever applied the venom.
        if (victim instanceof Player && !DelightConfig.pvpEnabled()) return;
        damage(victim, attacker, (1.0F + Math.min(3, amplifier) * 0.5F) * DelightConfig.damageScale());
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void death(LivingDeathEvent event) {
        LivingEntity victim = event.getEntity();
        if (!enabled(victim) || !(event.getSource().getEntity() instanceof LivingEntity killer) ||
            !hostile(killer, victim)) return;
        State victimState = state(victim);
        if (victimState.deathRewarded) return;
        victimState.deathRewarded = true;
        State killerState = state(killer);
        if (tier(killer, CulinaryEffects.SOUL_HARVEST) > 0) {
            // Souls are capped at 3, the number that soul harvest's lethal-hit save in
            // beforeDamage requires.
            killerState.souls = Math.min(3, killerState.souls + 1);
            particles(killer, ParticleTypes.SOUL, 6);
            if (killer instanceof ServerPlayer player) {
                player.displayClientMessage(Component.translatable(
                    "message.bossesrise_delight.war_souls", killerState.souls), true);
            }
        }
        // With a 20-tick cooldown, heals the killer 2 points and also heals players within 6
        // blocks. Those players must be allied with the killer, or any nearby player is healed
        // when PvP is off.
        if (tier(killer, CulinaryEffects.HUNTER_RESONANCE) > 0 && now(killer) >= killerState.resonanceReady) {
            killerState.resonanceReady = now(killer) + 20L;
            killer.heal(2.0F);
            var allies = killer.level().getEntitiesOfClass(LivingEntity.class, killer.getBoundingBox().inflate(6.0),
                target -> target != killer && target instanceof Player);
            for (LivingEntity ally : allies) {
                if (killer.isAlliedTo(ally) || !DelightConfig.pvpEnabled()) {
                    ally.heal(2.0F);
                    particles(ally, ParticleTypes.HAPPY_VILLAGER, 5);
                }
            }
            particles(killer, ParticleTypes.HAPPY_VILLAGER, 5);
        }
    }

    public static int warSouls(LivingEntity entity) {
        // Creates state if the entity has none, so the value is 0 for an entity not yet seen.
        return state(entity).souls;
    }

    public static float frostShield(LivingEntity entity) {
        return state(entity).frostShield;
    }

    private MealCombatEvents() {}
}
