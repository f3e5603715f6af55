// Stand-in for Minecraft's text Component: literal text, or a translation key with arguments.
// getString() resolves keys from the English lang files that the host loads into TRANSLATIONS.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public final class Component {
    /** Lang keys to their English text; holds the game's own keys that the mod's tooltips name. */
    public static final Map<String, String> TRANSLATIONS = new HashMap<>(Map.of(
            "potion.withAmplifier", "%s %s", "potion.potency.1", "II", "potion.potency.2", "III", "potion.potency.3", "IV"));

    private final String text;
    private final String key;
    private final Object[] args;

    private Component(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, null, new Object[0]);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(null, key, args);
    }

    /** Colours show only on the game's screen. */
    public Component withStyle(ChatFormatting style) {
        return this;
    }

    /** An unknown key shows as itself. */
    public String getString() {
        if (text != null) {
            return text;
        }
        String pattern = TRANSLATIONS.get(key);
        return pattern == null ? key : String.format(pattern,
                Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray());
    }
}
