// Stand-in for Minecraft's Level: game time, the entities in it, a random source and the registries.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public abstract class Level implements BlockGetter {
    public boolean isClientSide;
    public final Random random = new Random();
    public final List<Entity> entities = new ArrayList<>();
    protected long gameTime;

    public long getGameTime() {
        return gameTime;
    }

    /**
     * A new object is made on each call here, whereas Minecraft's level returns the same one every
     * time.
     */
    public RegistryAccess registryAccess() {
        return new RegistryAccess();
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> entity.getBoundingBox().intersects(box) && filter.test(entity)).toList();
    }
}
