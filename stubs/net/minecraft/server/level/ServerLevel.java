// Stand-in for Minecraft's ServerLevel: a server world that posts the game's events on the host's game bus,
// applies the loaded global loot modifiers to deaths and counts the particles sent (nothing is drawn).
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public final class ServerLevel extends Level {
    public final IEventBus bus;
    public final List<IGlobalLootModifier> lootModifiers;
    public final Map<SimpleParticleType, Integer> particles = new HashMap<>();

    public ServerLevel(IEventBus bus, List<IGlobalLootModifier> lootModifiers) {
        this.bus = bus;
        this.lootModifiers = lootModifiers;
    }

    public int sendParticles(SimpleParticleType type, double x, double y, double z, int count,
                             double spreadX, double spreadY, double spreadZ, double speed) {
        particles.merge(type, count, Integer::sum);
        return count;
    }

    /** One game tick: time moves on, then each entity ticks and EntityTickEvent.Post follows. */
    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            entity.tick();
            bus.post(new EntityTickEvent.Post(entity));
        }
    }
}
