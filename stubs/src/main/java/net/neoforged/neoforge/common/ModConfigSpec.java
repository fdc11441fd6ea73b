// Stand-in for NeoForge's ModConfigSpec: config values by dotted path, each kept within its range as the loader corrects them.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec {
    private final Map<String, ConfigValue<?>> values;

    private ModConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = values;
    }

    public Map<String, ConfigValue<?>> getValues() {
        return values;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T config = consumer.apply(this);
            return Pair.of(config, new ModConfigSpec(values));
        }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.removeLast();
            return this;
        }

        /**
         * The comment is dropped here, while NeoForge's builder attaches it to the next value
         * defined.
         */
        public Builder comment(String comment) {
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(name, new BooleanValue(defaultValue));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(name, new DoubleValue(defaultValue, min, max));
        }

        private <V extends ConfigValue<?>> V add(String name, V value) {
            values.put(String.join(".", path) + (path.isEmpty() ? "" : ".") + name, value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final UnaryOperator<T> correct;
        private T value;

        ConfigValue(T defaultValue, UnaryOperator<T> correct) {
            this.value = defaultValue;
            this.correct = correct;
        }

        public T get() {
            // Clamping happens on each read here, while NeoForge corrects out-of-range values when
            // the config file is loaded.
            return correct.apply(value);
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) {
            super(defaultValue, UnaryOperator.identity());
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double defaultValue, double min, double max) {
            super(defaultValue, v -> Math.max(min, Math.min(max, v)));
        }
    }
}
