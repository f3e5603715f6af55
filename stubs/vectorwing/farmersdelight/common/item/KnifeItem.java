// Stand-in for the cooking mod's KnifeItem: a tool whose attack damage adds its tier's bonus.
package vectorwing.farmersdelight.common.item;

import java.util.Map;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

public class KnifeItem extends Item {
    public KnifeItem(Tier tier, Item.Properties properties) {
        super(properties);
    }

    public static Map<Attributes, Double> createAttributes(Tier tier, float attackDamage, float attackSpeed) {
        return Map.of(Attributes.ATTACK_DAMAGE, (double) (attackDamage + tier.getAttackDamageBonus()),
                Attributes.ATTACK_SPEED, (double) attackSpeed);
    }
}
