/*
 * Tests the combat effects handled by MealCombatEvents through the game bus. Each test starts with
 * a new level, a player named Steve at the origin and the default config. Hits go through hurt
 * with player_attack or mob_attack, and level ticks drive the timed parts. The expected health
 * values encode each effect's numbers, cooldowns and ranges.
 */
package com.dordavio.bossesrisedelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dordavio.bossesrisedelight.effect.CulinaryEffects;
import com.dordavio.bossesrisedelight.effect.MealCombatEvents;
import com.dordavio.bossesrisedelight.example.ExampleHost;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.unusual.block_factorys_bosses.attachment.entity.RollAttachment;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MealCombatEventsTest {
    /**
     * A Mob that is an Enemy, so it counts as hostile for splash effects. Its name feeds the death
     * message test.
     */
    private static final class Zombie extends Mob implements Enemy {
        Zombie(Level level) {
            super(level);
            name = Component.literal("Zombie");
        }
    }

    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void start() throws Exception {
        level = ExampleHost.start().newLevel();
        player = player(0.0, 0.0);
        DelightConfig.SPEC.load(List.of());
    }

    private ServerPlayer player(double x, double z) {
        ServerPlayer created = new ServerPlayer(level);
        created.setPos(x, 0.0, z);
        created.name = Component.literal("Steve");
        return created;
    }

    private Zombie zombie(double x, double z, float health) {
        Zombie zombie = new Zombie(level);
        zombie.setPos(x, 0.0, z);
        // Raises max health first so that setHealth can go above the default maximum, e.g. 100.
        zombie.setAttributeBaseValue(Attributes.MAX_HEALTH, health);
        zombie.setHealth(health);
        return zombie;
    }

    private static void feed(LivingEntity entity, Holder<MobEffect> effect, int amplifier) {
        // 2400 ticks (120 s) outlasts every test, so no effect expires during one.
        entity.addEffect(new MobEffectInstance(effect, 2400, amplifier));
    }

    private static void hit(LivingEntity target, LivingEntity attacker, float amount) {
        // Picks the damage type by attacker kind, so a hit by a player is a player attack and any
        // other attacker is a mob attack.
        target.hurt(ExampleHost.damage(attacker instanceof ServerPlayer ? "player_attack" : "mob_attack", attacker), amount);
    }

    private static DamageSource culinary(Entity attacker) {
        // Culinary damage credited to the given attacker. The death message test expects that
        // attacker to appear as the one who did the cooking.
        return new DamageSource(Registry.of(Registries.DAMAGE_TYPE).getHolderOrThrow(MealCombatEvents.CULINARY_DAMAGE), null, attacker);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    @Test
    void emberAppetiteBurstsOnTheThirdHitAndSplashesHostilesOnly() {
        feed(player, CulinaryEffects.EMBER_APPETITE, 1);
        Zombie target = zombie(0.0, 2.0, 100.0F);
        Zombie nearby = zombie(0.5, 3.0, 100.0F);
        TamableAnimal pet = new TamableAnimal(level);
        pet.setPos(-0.5, 0.0, 2.5);
        pet.tame(player);
        pet.setTarget(player);
        hit(target, player, 1.0F);
        hit(target, player, 1.0F);
        assertEquals(98.0F, target.getHealth());
        hit(target, player, 1.0F);
        // The first two hits only take 1 each (98). The third adds an 8-damage burst, splashes 4
        // onto the nearby zombie, and spares the tamed pet at a similar distance.
        assertEquals(100.0F - 3.0F - 8.0F, target.getHealth());
        assertEquals(96.0F, nearby.getHealth());
        assertEquals(20.0F, pet.getHealth());
        hit(target, player, 1.0F);
        hit(target, player, 1.0F);
        hit(target, player, 1.0F);
        // Three more hits take only 3 in total, because the burst is on a 2 s cooldown.
        assertEquals(86.0F, target.getHealth(), "2 s cooldown");
    }

    @Test
    void blazeDigestCutsFireDamageAndHealsEveryFourSeconds() {
        feed(player, CulinaryEffects.BLAZE_DIGEST, 0);
        player.setHealth(10.0F);
        player.hurt(ExampleHost.damage("in_fire", null), 5.0F);
        // The expected values imply that the first burn takes 2 (40% of 5) and heals 1.5, ending
        // at 9.5. The second burn, inside the four-second gap, only takes 2.
        assertEquals(9.5F, player.getHealth());
        player.hurt(ExampleHost.damage("in_fire", null), 5.0F);
        assertEquals(7.5F, player.getHealth());
    }

    @Test
    void frostShellAbsorbsBreaksIntoRimeboundAndRefills() {
        feed(player, CulinaryEffects.FROST_SHELL, 1);
        Zombie zombie = zombie(0.0, 2.0, 20.0F);
        hit(player, zombie, 5.0F);
        // At level II the shell holds 6, so the 5-damage hit leaves 1 and no health is lost.
        assertEquals(1.0F, MealCombatEvents.frostShield(player));
        assertEquals(20.0F, player.getHealth());
        assertFalse(zombie.hasEffect(CulinaryEffects.RIMEBOUND));
        hit(player, zombie, 3.0F);
        assertEquals(18.0F, player.getHealth());
        // The 3-damage hit breaks the shell: 1 is absorbed, 2 reaches health, and the attacker
        // becomes Rimebound.
        assertTrue(zombie.hasEffect(CulinaryEffects.RIMEBOUND));
        tick(119);
        assertEquals(0.0F, MealCombatEvents.frostShield(player));
        tick(1);
        // The shell refills to 6 exactly 120 ticks after it broke, not one tick earlier.
        assertEquals(6.0F, MealCombatEvents.frostShield(player));
    }

    @Test
    void frostReprisalChillsAndHurtsTheAttacker() {
        feed(player, CulinaryEffects.FROST_REPRISAL, 0);
        Zombie zombie = zombie(0.0, 7.0, 20.0F);
        Zombie far = zombie(0.0, 9.0, 20.0F);
        hit(player, zombie, 2.0F);
        hit(player, zombie, 2.0F);
        hit(player, far, 2.0F);
        // One reprisal deals 3 at level I, so 17 means the second hit within the cooldown added
        // nothing. The attacker at distance 9 is out of range while the one at 7 is in range.
        assertEquals(17.0F, zombie.getHealth());
        assertEquals(20.0F, far.getHealth());
        // Movement speed is cut by 18% only once, from 0.1 to 0.082.
        assertEquals(0.1 * 0.82, zombie.getAttributeValue(Attributes.MOVEMENT_SPEED), 1.0E-9);
    }

    @Test
    void sandSurgeDashesOnSprintStartAndOpensAStrikeWindowOnARoll() {
        feed(player, CulinaryEffects.SAND_SURGE, 0);
        Zombie zombie = zombie(0.0, 2.0, 20.0F);
        player.sprinting = true;
        tick(1);
        // Starting to sprint gives a dash of 0.7 blocks per tick along z.
        assertEquals(new Vec3(0.0, 0.0, 0.7), player.getDeltaMovement());
        hit(zombie, player, 2.0F);
        hit(zombie, player, 2.0F);
        // The first hit after the dash takes 5 (2 plus 3) and the second just 2, so the window
        // covers one hit.
        assertEquals(20.0F - 5.0F - 2.0F, zombie.getHealth());

        ServerPlayer roller = player(5.0, 0.0);
        feed(roller, CulinaryEffects.SAND_SURGE, 1);
        RollAttachment.fromPlayer(roller).setRolling(true);
        tick(1);
        assertEquals(Vec3.ZERO, roller.getDeltaMovement());
        hit(zombie, roller, 1.0F);
        // A roll opens the window without moving the player. At level II the strike turns a
        // 1-damage hit into 7.
        assertEquals(13.0F - 7.0F, zombie.getHealth());
    }

    @Test
    void venomSacAppliesCorrosiveVenomCreditedToTheAttacker() {
        feed(player, CulinaryEffects.VENOM_SAC, 0);
        feed(player, CulinaryEffects.SOUL_HARVEST, 0);
        Zombie zombie = zombie(0.0, 2.0, 3.0F);
        zombie.setAttributeBaseValue(Attributes.ARMOR, 20.0);
        hit(zombie, player, 1.0F);
        // Armor drops by 12%, from 20 to 17.6.
        assertEquals(17.6, zombie.getAttributeValue(Attributes.ARMOR), 1.0E-9);
        tick(1);
        assertEquals(1.0F, zombie.getHealth());
        assertEquals(0, MealCombatEvents.warSouls(player));
        tick(20);
        assertFalse(zombie.isAlive());
        // The venom takes 1 on the first tick and kills within 20 more ticks. The kill counts as a
        // war soul for the player.
        assertEquals(1, MealCombatEvents.warSouls(player));
    }

    @Test
    void tidalEchoHitsTwelveTicksLater() {
        feed(player, CulinaryEffects.TIDAL_ECHO, 0);
        Zombie zombie = zombie(0.0, 2.0, 20.0F);
        hit(zombie, player, 10.0F);
        tick(11);
        assertEquals(10.0F, zombie.getHealth());
        tick(1);
        // The echo lands on the 12th tick after the hit and deals 3 more.
        assertEquals(7.0F, zombie.getHealth());
    }

    @Test
    void abyssGillsSpendAirToAbsorbAndRefillIt() {
        feed(player, CulinaryEffects.ABYSS_GILLS, 0);
        player.inWater = true;
        hit(player, zombie(0.0, 2.0, 20.0F), 20.0F);
        assertEquals(4.0F, player.getHealth());
        // In water a 20-damage hit leaves 4 health, spending air down to 220. After 20 ticks the
        // air is back to 250.
        assertEquals(220, player.getAirSupply());
        tick(20);
        assertEquals(250, player.getAirSupply());
    }

    @Test
    void soulHarvestCountsKillsAndSavesFromALethalHit() {
        feed(player, CulinaryEffects.SOUL_HARVEST, 0);
        for (int i = 0; i < 4; i++) {
            hit(zombie(0.0, 2.0, 1.0F), player, 5.0F);
        }
        // Souls cap at 3, so the fourth kill adds none.
        assertEquals(3, MealCombatEvents.warSouls(player));
        assertEquals("War souls: 3/3", player.lastMessage.getString());
        player.setAbsorptionAmount(2.0F);
        hit(player, zombie(0.0, 2.0, 20.0F), 50.0F);
        // The lethal 50-damage hit leaves exactly 1 of health and absorption combined. It uses up
        // the effect and every soul.
        assertEquals(1.0F, player.getHealth() + player.getAbsorptionAmount());
        assertFalse(player.hasEffect(CulinaryEffects.SOUL_HARVEST));
        assertEquals(0, MealCombatEvents.warSouls(player));
        assertEquals("Your war souls saved you!", player.lastMessage.getString());
    }

    @Test
    void netherResolveStrikesHarderAndHealsBelowFortyPercent() {
        feed(player, CulinaryEffects.NETHER_RESOLVE, 0);
        Zombie zombie = zombie(0.0, 2.0, 50.0F);
        hit(player, zombie, 11.0F);
        hit(zombie, player, 1.0F);
        // After taking 11 the player is at 9 of 20 (45%), which opens no window, so the player's
        // hit only takes 1.
        assertEquals(49.0F, zombie.getHealth(), "no window at 45%");
        hit(player, zombie, 2.0F);
        hit(zombie, player, 1.0F);
        assertEquals(44.0F, zombie.getHealth());
        // At 7 health (35%) the next strike takes 5 (1 plus 4) and heals the player by 2, to 9.
        assertEquals(9.0F, player.getHealth());
        Zombie shelled = zombie(0.0, -2.0, 50.0F);
        feed(shelled, CulinaryEffects.FROST_SHELL, 3);
        tick(160);
        hit(player, zombie, 1.0F);
        hit(shelled, player, 1.0F);
        hit(zombie, player, 1.0F);
        // The player is hit for 1 and drops to 8, then strikes the shielded zombie, whose shell
        // takes the blow. The assertion requires health to stay at 8 after both strikes.
        assertEquals(8.0F, player.getHealth(), "a strike absorbed in full heals nothing");
    }

    @Test
    void hunterResonanceHealsTheKillerAndNearbyPlayers() {
        feed(player, CulinaryEffects.HUNTER_RESONANCE, 0);
        player.setHealth(10.0F);
        ServerPlayer stranger = player(2.0, 0.0);
        stranger.setHealth(10.0F);
        hit(zombie(0.0, 2.0, 1.0F), player, 5.0F);
        assertEquals(12.0F, player.getHealth());
        // With pvpProcs off, a kill heals the killer and any nearby player by 2.
        assertEquals(12.0F, stranger.getHealth());

        DelightConfig.SPEC.load(List.of("[cuisine]", "pvpProcs = true"));
        ServerPlayer ally = player(0.0, 3.0);
        ally.setHealth(10.0F);
        ally.team = player.team = "hunters";
        tick(20);
        hit(zombie(0.0, 2.0, 1.0F), player, 5.0F);
        assertEquals(12.0F, ally.getHealth());
        // With pvpProcs on, only the teammate is healed and the stranger stays at 12. The 20 ticks
        // between the kills come before the second kill.
        assertEquals(12.0F, stranger.getHealth());
    }

    @Test
    void procDamageScaleScalesTriggeredDamage() {
        DelightConfig.SPEC.load(List.of("[cuisine]", "procDamageScale = 0.5"));
        feed(player, CulinaryEffects.FROST_REPRISAL, 1);
        Zombie zombie = zombie(0.0, 2.0, 20.0F);
        hit(player, zombie, 1.0F);
        // At level II the reprisal deals 6, and the 0.5 scale halves it to 3.
        assertEquals(17.0F, zombie.getHealth());
    }

    @Test
    void offensiveProcsSparePlayersUnlessPvpProcs() {
        feed(player, CulinaryEffects.FROST_REPRISAL, 0);
        ServerPlayer rival = player(0.0, 2.0);
        hit(player, rival, 1.0F);
        assertEquals(20.0F, rival.getHealth());
        DelightConfig.SPEC.load(List.of("[cuisine]", "pvpProcs = true"));
        // Waits 80 ticks before the second hit so that the reprisal cooldown cannot be what blocks
        // it.
        tick(80);
        hit(player, rival, 1.0F);
        assertEquals(17.0F, rival.getHealth());
    }

    @Test
    void damageBypassingInvulnerabilityIsUntouched() {
        feed(player, CulinaryEffects.FROST_SHELL, 0);
        tick(1);
        player.hurt(ExampleHost.damage("fell_out_of_world", null), 3.0F);
        assertEquals(17.0F, player.getHealth());
        // Damage that bypasses invulnerability reaches health in full (20 to 17) and leaves the
        // 4-point shell untouched.
        assertEquals(4.0F, MealCombatEvents.frostShield(player));
    }

    @Test
    void culinaryDamageTriggersNoProcAndHasItsDeathMessage() {
        feed(player, CulinaryEffects.FROST_REPRISAL, 0);
        Zombie zombie = zombie(0.0, 2.0, 20.0F);
        player.hurt(culinary(zombie), 2.0F);
        assertEquals(18.0F, player.getHealth());
        // The culinary hit costs the player 2 but sets off no reprisal against the zombie.
        assertEquals(20.0F, zombie.getHealth());
        assertEquals("Zombie was cooked by Steve", culinary(player).getLocalizedDeathMessage(zombie).getString());
    }
}
