// Stand-in for Minecraft's LivingEntity: health, absorption, effects and attributes. hurt() posts the game's
// damage events on the level's game bus and, at 0 health, the death event; then the level's global loot
// modifiers make the death's loot (a dead entity's own loot is empty here).
package net.minecraft.world.entity;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

public class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<Attributes, Double> baseValues = new EnumMap<>(Attributes.class);
    private float health = 20.0F;
    private float absorption;
    /** The loot table its death rolls, <namespace>:entities/<path>; null for none. */
    public ResourceLocation lootTable;
    /** The loot of its death, once it died. */
    public ObjectArrayList<ItemStack> loot;

    public LivingEntity(Level level) {
        super(level);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public void heal(float amount) {
        if (isAlive()) {
            setHealth(health + amount);
        }
    }

    public boolean isAlive() {
        return health > 0.0F;
    }

    public float getAbsorptionAmount() {
        return absorption;
    }

    public void setAbsorptionAmount(float absorption) {
        this.absorption = absorption;
    }

    public void setAttributeBaseValue(Attributes attribute, double value) {
        baseValues.put(attribute, value);
    }

    /** The base value times 1 + amount for each modifier of an active effect. */
    public double getAttributeValue(Attributes attribute) {
        double value = baseValues.getOrDefault(attribute, attribute.defaultValue);
        for (MobEffectInstance instance : effects.values()) {
            AttributeModifier modifier = instance.getEffect().value().getAttributeModifier(attribute);
            if (modifier != null) {
                value *= 1.0 + modifier.amount();
            }
        }
        return value;
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect.value());
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect.value());
    }

    public boolean addEffect(MobEffectInstance instance) {
        return addEffect(instance, null);
    }

    /** A new instance replaces the one it finds. */
    public boolean addEffect(MobEffectInstance instance, Entity source) {
        effects.put(instance.getEffect().value(), instance);
        return true;
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return effects.remove(effect.value()) != null;
    }

    /** Damage on a server level: Pre may change it; absorption takes it first, then health. */
    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive() || !(level() instanceof ServerLevel level)) {
            return false;
        }
        float damage = level.bus.post(new LivingDamageEvent.Pre(this, source, amount)).getNewDamage();
        float absorbed = Math.min(absorption, damage);
        absorption -= absorbed;
        setHealth(health - (damage - absorbed));
        level.bus.post(new LivingDamageEvent.Post(this, source, damage));
        if (!isAlive()) {
            level.bus.post(new LivingDeathEvent(this, source));
            Player killer = source.getEntity() instanceof Player player ? player : null;
            LootContext context = new LootContext(killer, lootTable, level.random);
            ObjectArrayList<ItemStack> drops = new ObjectArrayList<>();
            for (IGlobalLootModifier modifier : level.lootModifiers) {
                drops = modifier.apply(drops, context);
            }
            loot = drops;
        }
        return true;
    }

    /** Ticks each effect; an effect that ends is removed. */
    @Override
    public void tick() {
        for (MobEffectInstance instance : List.copyOf(effects.values())) {
            if (!instance.tick(this)) {
                effects.remove(instance.getEffect().value(), instance);
            }
        }
    }
}
