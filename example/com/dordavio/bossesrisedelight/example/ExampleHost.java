/*
 * Boots the mod outside a running game and keeps the result for tests and for main. The
 * constructor reads the mod id from META-INF/neoforge.mods.toml and checks it against the @Mod
 * value on BossesRiseDelight. It runs that constructor with a fresh mod bus and posts one
 * RegisterEvent per registry. It then puts the mod's @EventBusSubscriber classes on a separate
 * game bus, loads en_us translations and fills the damage-type registry. Last, it decodes the
 * global loot modifiers listed in data/neoforge. Levels made by newLevel share that game bus and
 * modifier list, and loadServerConfig feeds the SERVER config the container holds, so start() must
 * come before either.
 */
package com.dordavio.bossesrisedelight.example;

import com.dordavio.bossesrisedelight.BossesRiseDelight;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.MapCodec;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The example host: starts the mod the way NeoForge does (the buses, the @Mod constructor, registration,
 * the game-bus subscribers, the mod's data, the server config with a world), then prints what loaded.
 * The tests start the mod through it too.
 */
public final class ExampleHost {
    /**
     * Set once by start(), which is synchronized, so concurrent callers all receive the same host
     * and the constructor runs at most once.
     */
    private static ExampleHost started;

    /**
     * Receives the registration events and is passed to the mod constructor. The game bus below
     * carries the gameplay subscribers into every level.
     */
    public final IEventBus modBus = BusBuilder.builder().build();
    public final IEventBus gameBus = BusBuilder.builder().build();
    public final ModContainer container;
    /**
     * Filled in the order of the "entries" array in global_loot_modifiers.json, then handed to
     * each level by newLevel.
     */
    public final List<IGlobalLootModifier> lootModifiers = new ArrayList<>();

    private ExampleHost() throws Exception {
        // Takes the first modId = "..." assignment in the file. The resource is opened as a file
        // path, so it has to sit in a directory on the class path.
        Matcher metadata = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"")
                .matcher(Files.readString(Path.of(ExampleHost.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI())));
        String modId = metadata.find() ? metadata.group(1) : null;
        // A missing match (null) and an id that differs from the @Mod value both fail here, and
        // the message names the id that was found.
        if (modId == null || !modId.equals(BossesRiseDelight.class.getAnnotation(Mod.class).value())) {
            throw new IllegalStateException("No @Mod class for the mod id " + modId);
        }
        container = new ModContainer(modId);
        // Runs before the RegisterEvent posts below, so any listeners it adds to modBus are
        // already present when each event arrives.
        new BossesRiseDelight(modBus, container);
        // One event per registry key, posted in this list order.
        for (ResourceKey<? extends Registry<?>> registry : List.of(Registries.BLOCK, Registries.ITEM, Registries.MOB_EFFECT,
                Registries.CREATIVE_MODE_TAB, NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS)) {
            modBus.post(new RegisterEvent(registry));
        }
        String modPackage = BossesRiseDelight.class.getPackageName().replace('.', '/');
        // The keys are sorted, so classes are visited in name order. Files that are not .class
        // files are skipped.
        for (String name : classPath(modPackage).keySet()) {
            if (name.endsWith(".class")) {
                // Drops the 6-character ".class" suffix and turns slashes into dots, e.g.
                // "com/dordavio/bossesrisedelight/effect/MealCombatEvents.class" becomes
                // "com.dordavio.bossesrisedelight.effect.MealCombatEvents". Passing false loads
                // the class without initializing it just to read its annotation.
                Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false,
                        ExampleHost.class.getClassLoader());
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                // Only subscribers declared for this mod id are registered. Registering the class
                // itself wires its static handlers to the game bus.
                if (subscriber != null && subscriber.modid().equals(modId)) {
                    gameBus.register(type);
                }
            }
        }
        for (Map.Entry<String, Path> file : classPath("assets").entrySet()) {
            // Matches en_us.json under any namespace's lang folder. Other languages are ignored.
            if (file.getKey().matches("assets/[^/]+/lang/en_us\\.json")) {
                json(file.getValue()).entrySet().forEach(entry -> Component.TRANSLATIONS.put(entry.getKey(), entry.getValue().getAsString()));
            }
        }
        // The game's own damage types that the host deals, then the data-driven ones.
        Registry<DamageType> damageTypes = Registry.of(Registries.DAMAGE_TYPE);
        damageTypes.register(ResourceLocation.withDefaultNamespace("player_attack"), new DamageType("player"));
        damageTypes.register(ResourceLocation.withDefaultNamespace("mob_attack"), new DamageType("mob"));
        damageTypes.register(ResourceLocation.withDefaultNamespace("arrow"), new DamageType("arrow"), DamageTypeTags.IS_PROJECTILE);
        damageTypes.register(ResourceLocation.withDefaultNamespace("in_fire"), new DamageType("inFire"), DamageTypeTags.IS_FIRE);
        damageTypes.register(ResourceLocation.withDefaultNamespace("fell_out_of_world"), new DamageType("outOfWorld"),
                DamageTypeTags.BYPASSES_INVULNERABILITY);
        // Read once and reused below for both the damage types and the loot modifier files.
        Map<String, Path> data = classPath("data");
        // The path group may contain slashes, e.g. "data/ns/damage_type/a/b.json" registers
        // ns:a/b. Each file only contributes its message_id.
        Pattern damageType = Pattern.compile("data/([^/]+)/damage_type/(.+)\\.json");
        for (Map.Entry<String, Path> file : data.entrySet()) {
            Matcher matcher = damageType.matcher(file.getKey());
            if (matcher.matches()) {
                damageTypes.register(ResourceLocation.fromNamespaceAndPath(matcher.group(1), matcher.group(2)),
                        new DamageType(json(file.getValue()).get("message_id").getAsString()));
            }
        }
        Registry<MapCodec<? extends IGlobalLootModifier>> codecs = Registry.of(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
        // The list file must exist: data.get returns null otherwise and json fails. Each entry
        // "ns:path" is read from data/ns/loot_modifiers/path.json, and that file's "type" id
        // selects the codec registered during RegisterEvent.
        for (JsonElement entry : json(data.get("data/neoforge/loot_modifiers/global_loot_modifiers.json")).getAsJsonArray("entries")) {
            ResourceLocation id = ResourceLocation.parse(entry.getAsString());
            JsonObject modifier = json(data.get("data/" + id.namespace() + "/loot_modifiers/" + id.path() + ".json"));
            lootModifiers.add(codecs.get(ResourceLocation.parse(modifier.get("type").getAsString())).decode(modifier));
        }
    }

    /** Starts the mod once; a game fills its registries only once. */
    public static synchronized ExampleHost start() throws Exception {
        if (started == null) {
            started = new ExampleHost();
        }
        return started;
    }

    /** Loads the server config from the file as a world load does; without the file, every default. */
    public void loadServerConfig(Path file) throws IOException {
        // A missing file passes an empty list, which resets every value to its default and
        // overwrites anything loaded earlier.
        container.getConfigs().get(ModConfig.Type.SERVER).load(Files.exists(file) ? Files.readAllLines(file) : List.of());
    }

    public ServerLevel newLevel() {
        // Each call gives a fresh level wired to the same game bus and the same decoded loot
        // modifiers.
        return new ServerLevel(gameBus, lootModifiers);
    }

    /** A hit of one of the loaded damage types, dealt by the attacker itself. */
    public static DamageSource damage(String type, Entity attacker) {
        // An id without a namespace resolves to minecraft, e.g. "in_fire" becomes
        // minecraft:in_fire. An id that is not registered throws. Tests pass a null attacker for
        // environmental damage.
        return new DamageSource(Registry.of(Registries.DAMAGE_TYPE).getHolderOrThrow(
                ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse(type))), attacker);
    }

    public static void main(String[] args) throws Exception {
        ExampleHost host = start();
        String modId = host.container.getModId();
        // Uses the first argument as the config path if there is one. Otherwise it uses
        // serverconfig/<modid>-server.toml, relative to the working directory.
        host.loadServerConfig(args.length > 0 ? Path.of(args[0]) : Path.of("serverconfig", modId + "-server.toml"));
        Registry<CreativeModeTab> tabs = Registry.of(Registries.CREATIVE_MODE_TAB);
        for (ResourceLocation id : tabs.keySet()) {
            CreativeModeTab tab = tabs.get(id);
            System.out.println(id + ": " + tab.getDisplayName().getString() + " (icon: " + tab.getIconItem().getHoverName().getString() + ")");
            for (ItemStack stack : tab.getDisplayItems()) {
                System.out.println("  " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + "  " + stack.getHoverName().getString());
            }
        }
        System.out.println("Effects:");
        // Keeps only effects in the mod's namespace. Each name comes from its
        // "effect.<namespace>.<path>" translation key, resolved from the en_us strings loaded
        // above.
        BuiltInRegistries.MOB_EFFECT.keySet().stream().filter(id -> id.namespace().equals(modId))
                .forEach(id -> System.out.println("  " + id + "  " + Component.translatable(id.toLanguageKey("effect")).getString()));
        System.out.println("Loot modifier codecs: " + Registry.of(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS).keySet()
                + "; modifiers loaded: " + host.lootModifiers.size());
    }

    private static JsonObject json(Path file) throws IOException {
        // The file must hold a JSON object at its top level. Gson rejects any other top-level
        // value.
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    /** Every file under a folder of the class path (directories), by its name from the class path's root. */
    private static Map<String, Path> classPath(String folder) throws Exception {
        // The TreeMap keeps keys sorted so traversal order is stable. If two class-path roots hold
        // the same relative name, the root walked later wins.
        Map<String, Path> files = new TreeMap<>();
        // Returns every class-path root containing the folder, e.g. both main and test output
        // directories, and walks each of them.
        for (URL url : Collections.list(ExampleHost.class.getClassLoader().getResources(folder))) {
            Path base = Path.of(url.toURI());
            try (Stream<Path> walk = Files.walk(base)) {
                walk.filter(Files::isRegularFile).forEach(file ->
                        files.put(folder + "/" + base.relativize(file).toString().replace('\\', '/'), file));
            }
        }
        return files;
    }
}
