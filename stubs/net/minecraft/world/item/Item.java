// Stand-in for Minecraft's Item: the properties the mod sets, its name from its registry id, the tooltip hook.
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodProperties;

public class Item {
    private final Properties properties;

    /**
     * The properties object is kept, so later calls on it change this item too, whereas
     * Minecraft's Item reads its values out once, when it is constructed.
     */
    public Item(Properties properties) {
        this.properties = properties;
    }

    public static class Properties {
        private FoodProperties food;
        private Item craftRemainder;
        private int maxStackSize = 64;
        private boolean fireResistant;
        private Map<Attributes, Double> attributes = Map.of();

        public Properties food(FoodProperties food) {
            this.food = food;
            return this;
        }

        public Properties craftRemainder(Item craftRemainder) {
            this.craftRemainder = craftRemainder;
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties fireResistant() {
            this.fireResistant = true;
            return this;
        }

        public Properties attributes(Map<Attributes, Double> attributes) {
            this.attributes = attributes;
            return this;
        }
    }

    /** What a tooltip is built for; the tick rate scales shown durations. */
    public interface TooltipContext {
        TooltipContext EMPTY = () -> 20.0F;

        float tickRate();
    }

    public FoodProperties getFoodProperties() {
        return properties.food;
    }

    public Item getCraftingRemainingItem() {
        return properties.craftRemainder;
    }

    public int getDefaultMaxStackSize() {
        return properties.maxStackSize;
    }

    /** Attribute modifier amounts the item gives in the main hand. */
    public Map<Attributes, Double> getDefaultAttributeModifiers() {
        return properties.attributes;
    }

    /** A fire-resistant item is not hurt by fire or lava. */
    public boolean canBeHurtBy(DamageSource source) {
        return !properties.fireResistant || !source.is(DamageTypeTags.IS_FIRE);
    }

    public String getDescriptionId() {
        return BuiltInRegistries.ITEM.getKey(this).toLanguageKey("item");
    }

    public Component getDescription() {
        return Component.translatable(getDescriptionId());
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> lines, TooltipFlag flag) {
    }
}
