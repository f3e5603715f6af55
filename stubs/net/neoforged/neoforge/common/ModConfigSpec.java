// Stand-in for NeoForge's ModConfigSpec: values defined under push/pop paths and read from a config file's
// [section] and key = value lines. A value that is missing, unreadable or out of range gives its default;
// get() throws until the config is loaded.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

public final class ModConfigSpec {
    private Map<String, String> loaded;

    public boolean isLoaded() {
        return loaded != null;
    }

    /** Loads a config file's lines, as a world load does; no lines give every default. */
    public void load(List<String> lines) {
        Map<String, String> values = new HashMap<>();
        String section = "";
        for (String raw : lines) {
            String line = raw.strip();
            int equals = line.indexOf('=');
            if (line.startsWith("[") && line.endsWith("]")) {
                section = line.substring(1, line.length() - 1).strip() + ".";
            } else if (equals > 0 && !line.startsWith("#")) {
                values.put(section + line.substring(0, equals).strip(), line.substring(equals + 1).strip());
            }
        }
        loaded = values;
    }

    /** The world closed. */
    public void unload() {
        loaded = null;
    }

    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final Function<String, T> parser;
        private final Predicate<T> valid;
        private ModConfigSpec spec;

        ConfigValue(String path, T defaultValue, Function<String, T> parser, Predicate<T> valid) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.parser = parser;
            this.valid = valid;
        }

        public T get() {
            if (spec == null || !spec.isLoaded()) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            try {
                T value = parser.apply(spec.loaded.get(path));
                // An out-of-range value gives the default on every read, whereas NeoForge corrects
                // such values when the file loads and saves the corrected file.
                return valid.test(value) ? value : defaultValue;
            } catch (RuntimeException e) {
                return defaultValue;
            }
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) {
            super(path, defaultValue, raw -> switch (raw) {
                case "true" -> true;
                case "false" -> false;
                default -> throw new IllegalArgumentException(raw);
            }, value -> true);
        }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int defaultValue, int min, int max) {
            super(path, defaultValue, Integer::valueOf, value -> value >= min && value <= max);
        }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double defaultValue, double min, double max) {
            super(path, defaultValue, Double::valueOf, value -> value >= min && value <= max);
        }
    }

    public static final class Builder {
        private final List<String> sections = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String section) {
            sections.add(section);
            return this;
        }

        public Builder pop() {
            sections.remove(sections.size() - 1);
            return this;
        }

        /** Comments are written to new config files, which this stand-in never writes. */
        public Builder comment(String comment) {
            return this;
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return add(new BooleanValue(path(key), defaultValue));
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            return add(new IntValue(path(key), defaultValue, min, max));
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(key), defaultValue, min, max));
        }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec();
            values.forEach(value -> value.spec = spec);
            return spec;
        }

        private String path(String key) {
            return sections.isEmpty() ? key : String.join(".", sections) + "." + key;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }
}
