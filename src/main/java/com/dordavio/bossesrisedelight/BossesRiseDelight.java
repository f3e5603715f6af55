/*
 * Sets up the mod's registries and server config when the mod loads. The static block fills two
 * deferred registers: one with the loot-modifier codec, and one with a creative tab whose contents
 * come from DelightItems.ALL. The constructor then attaches those registers, plus the item, block
 * and effect registers, to the mod event bus and registers the config spec. id builds resource
 * locations in the mod's namespace.
 */
package com.dordavio.bossesrisedelight;

import com.mojang.serialization.MapCodec;
import com.dordavio.bossesrisedelight.effect.CulinaryEffects;
import com.dordavio.bossesrisedelight.loot.BossIngredientModifier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** Mod entry point. */
@Mod("bossesrise_delight")
public final class BossesRiseDelight {
    public static final String MOD_ID = "bossesrise_delight";

    /**
     * Entries added here are created only after this register is attached to the mod bus in the
     * constructor.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MOD_ID);

    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, MOD_ID);

    static {
        // The codec is handed over as a supplier, so BossIngredientModifier.CODEC is read only
        // when the registry event fires.
        LOOT_MODIFIERS.register("boss_ingredient", () -> BossIngredientModifier.CODEC);

        // The icon and displayItems lambdas run when the tab is shown, after items exist, so
        // calling get() there does not fail. Every entry of ALL is listed, in registration order.
        TABS.register("foods", () -> CreativeModeTab.builder()
                .title(Component.translatable("itemGroup.bossesrise_delight"))
                .icon(() -> DelightItems.DRAGON_CURRY.get().getDefaultInstance())
                .displayItems((parameters, output) -> DelightItems.ALL.forEach(item -> output.accept(item.get())))
                .build());
    }

    /**
     * Each DeferredRegister must be attached here, before registry events fire, or its entries are
     * never created. The config is SERVER type, so DelightConfig returns its fallback values until
     * that config loads.
     */
    public BossesRiseDelight(IEventBus modBus, ModContainer container) {
        DelightItems.ITEMS.register(modBus);
        DelightBlocks.BLOCKS.register(modBus);
        CulinaryEffects.EFFECTS.register(modBus);
        TABS.register(modBus);
        LOOT_MODIFIERS.register(modBus);
        container.registerConfig(ModConfig.Type.SERVER, DelightConfig.SPEC);
    }

    /**
     * For example, id("boss_ingredient") yields bossesrise_delight:boss_ingredient.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
