// Stand-in for Cloth Config's entry builder; one entry type serves every kind.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public final class ConfigEntryBuilder {
    public Entry<Boolean> startBooleanToggle(Component label, boolean value) {
        return new Entry<>(label, value);
    }

    public Entry<Integer> startIntSlider(Component label, int value, int min, int max) {
        Entry<Integer> entry = new Entry<>(label, value).setMin(min);
        entry.max = max;
        return entry;
    }

    public Entry<Integer> startIntField(Component label, int value) {
        return new Entry<>(label, value);
    }

    public static final class Entry<T> {
        public final Component label;
        public T value;
        public T defaultValue;
        public Component tooltip;
        private int min = Integer.MIN_VALUE;
        private int max = Integer.MAX_VALUE;
        private Consumer<T> saveConsumer = v -> {};

        private Entry(Component label, T value) {
            this.label = label;
            this.value = value;
        }

        public Entry<T> setDefaultValue(T defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public Entry<T> setTooltip(Component tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public Entry<T> setSaveConsumer(Consumer<T> saveConsumer) {
            this.saveConsumer = saveConsumer;
            return this;
        }

        public Entry<T> setMin(int min) {
            this.min = min;
            return this;
        }

        public Entry<T> build() {
            return this;
        }

        /**
         * Cloth Config has no such method, since entries change through their widgets. Here typed
         * text is parsed and must print back unchanged and lie within min and max, so "05" or
         * "yes" throws.
         */
        @SuppressWarnings("unchecked")
        public void set(String text) {
            Object v = value instanceof Boolean ? Boolean.valueOf(text) : Integer.valueOf(text);
            if (!v.toString().equals(text) || v instanceof Integer i && (i < min || i > max)) {
                throw new IllegalArgumentException("not allowed here: " + text);
            }
            value = (T) v;
        }

        void save() {
            saveConsumer.accept(value);
        }
    }
}
