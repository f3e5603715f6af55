/*
 * Checks what ExampleHost.start() loaded. It counts registry entries in the mod's namespace, and
 * checks for the single creative tab and loot codec and that DelightConfig.SPEC is the container's
 * SERVER config. It also checks the tab's item order and how the server config file is read. That
 * includes defaults while unloaded, out-of-range values falling back, and a missing file restoring
 * every default.
 */
package com.dordavio.bossesrisedelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dordavio.bossesrisedelight.example.ExampleHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadTest {
    /**
     * Counts only ids in the mod's namespace, so vanilla entries in the same registry are left
     * out.
     */
    private static long count(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.namespace().equals(BossesRiseDelight.MOD_ID)).count();
    }

    @Test
    void modLoadsItsContentAndConfig() throws Exception {
        ExampleHost host = ExampleHost.start();
        assertEquals(31, count(BuiltInRegistries.ITEM));
        assertEquals(2, count(BuiltInRegistries.BLOCK));
        assertEquals(13, count(BuiltInRegistries.MOB_EFFECT));
        // Copying the key set to a list checks that the tab is the only entry, not just that it is
        // present.
        assertEquals(List.of(BossesRiseDelight.id("foods")), List.copyOf(Registry.of(Registries.CREATIVE_MODE_TAB).keySet()));
        assertEquals(List.of(BossesRiseDelight.id("boss_ingredient")),
                List.copyOf(Registry.of(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS).keySet()));
        assertEquals(DelightConfig.SPEC, host.container.getConfigs().get(ModConfig.Type.SERVER));
    }

    @Test
    void creativeTabListsEveryItemInDeclarationOrder() throws Exception {
        ExampleHost.start();
        CreativeModeTab tab = Registry.of(Registries.CREATIVE_MODE_TAB).get(BossesRiseDelight.id("foods"));
        assertEquals("Bosses Rise Delight", tab.getDisplayName().getString());
        assertTrue(tab.getIconItem().is(DelightItems.DRAGON_CURRY.get()));
        // The tab must list every id in DelightItems.ALL, in that same order.
        assertEquals(DelightItems.ALL.stream().map(DeferredItem::getId).toList(),
                tab.getDisplayItems().stream().map(ItemStack::getItem).map(BuiltInRegistries.ITEM::getKey).toList());
    }

    @Test
    void serverConfigLoadsFromItsFileWithDefaultsBeforeAndForBadValues(@TempDir final Path world) throws Exception {
        ExampleHost host = ExampleHost.start();
        // While unloaded, the helper accessors return defaults, but reading a raw value such as
        // DROP_MULTIPLIER throws IllegalStateException.
        DelightConfig.SPEC.unload();
        assertTrue(DelightConfig.effectsEnabled());
        assertFalse(DelightConfig.pvpEnabled());
        assertEquals(1.0, DelightConfig.durationScale());
        assertEquals(1.0F, DelightConfig.damageScale());
        assertThrows(IllegalStateException.class, DelightConfig.DROP_MULTIPLIER::get);

        Path file = world.resolve("bossesrise_delight-server.toml");
        Files.write(file, List.of("[hunting]", "ingredientDrops = false", "dropMultiplier = 3", "knifeBonus = 99",
                "[cuisine]", "customMealEffects = false", "effectDurationScale = 2.5", "procDamageScale = 0.5", "pvpProcs = true"));
        host.loadServerConfig(file);
        assertFalse(DelightConfig.INGREDIENT_DROPS.get());
        assertEquals(3, DelightConfig.DROP_MULTIPLIER.get());
        // knifeBonus = 99 is out of range, so it falls back to its default of 2 while the other
        // values from the same file still apply.
        assertEquals(2, DelightConfig.KNIFE_BONUS.get(), "out of range falls back to the default");
        assertFalse(DelightConfig.effectsEnabled());
        assertTrue(DelightConfig.pvpEnabled());
        assertEquals(2.5, DelightConfig.durationScale());
        assertEquals(0.5F, DelightConfig.damageScale());

        // The missing file loads an empty list, which undoes the values read above.
        host.loadServerConfig(world.resolve("missing.toml"));
        assertTrue(DelightConfig.INGREDIENT_DROPS.get());
        assertEquals(1, DelightConfig.DROP_MULTIPLIER.get());
    }
}
