// Stand-in for Minecraft's ParticleTypes: the particle kinds the mod sends.
package net.minecraft.core.particles;

/**
 * These are plain objects with no registry entry or id, unlike the game's registered particle
 * types.
 */
public final class ParticleTypes {
    public static final SimpleParticleType BUBBLE = new SimpleParticleType();
    public static final SimpleParticleType BUBBLE_POP = new SimpleParticleType();
    public static final SimpleParticleType CLOUD = new SimpleParticleType();
    public static final SimpleParticleType CRIT = new SimpleParticleType();
    public static final SimpleParticleType FLAME = new SimpleParticleType();
    public static final SimpleParticleType HAPPY_VILLAGER = new SimpleParticleType();
    public static final SimpleParticleType SNOWFLAKE = new SimpleParticleType();
    public static final SimpleParticleType SOUL = new SimpleParticleType();
    public static final SimpleParticleType SOUL_FIRE_FLAME = new SimpleParticleType();
    public static final SimpleParticleType SPORE_BLOSSOM_AIR = new SimpleParticleType();

    private ParticleTypes() {
    }
}
