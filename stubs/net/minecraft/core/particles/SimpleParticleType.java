// Stand-in for Minecraft's SimpleParticleType: a particle kind, counted and never drawn.
package net.minecraft.core.particles;

public final class SimpleParticleType {
}
