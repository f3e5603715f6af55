// Stand-in for Minecraft's BlockBehaviour: its block properties. Mining, sound and rendering are the
// game's, so nothing here reads them.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;

public final class BlockBehaviour {
    public static final class Properties {
        public static Properties of() {
            return new Properties();
        }

        public Properties strength(float strength) {
            return this;
        }

        public Properties sound(SoundType sound) {
            return this;
        }

        public Properties noOcclusion() {
            return this;
        }
    }

    private BlockBehaviour() {
    }
}
