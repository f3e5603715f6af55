// Stand-in for Minecraft's ItemStack: an item and a count. Item tags are read from
// data/<namespace>/tags/item/<path>.json on the class path.
package net.minecraft.world.item;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public boolean is(Item item) {
        return this.item == item;
    }

    /**
     * Only plain string ids in each matching file's values list are matched, read anew on every
     * call, whereas Minecraft also follows #tag references and object entries in tags bound when
     * data loads.
     */
    public boolean is(TagKey<Item> tag) {
        if (isEmpty()) {
            return false;
        }
        JsonPrimitive id = new JsonPrimitive(BuiltInRegistries.ITEM.getKey(item).toString());
        String path = "data/" + tag.location().namespace() + "/tags/item/" + tag.location().path() + ".json";
        try {
            for (URL url : Collections.list(ItemStack.class.getClassLoader().getResources(path))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    if (JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values").contains(id)) {
                        return true;
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return false;
    }

    public Component getHoverName() {
        return item.getDescription();
    }
}
