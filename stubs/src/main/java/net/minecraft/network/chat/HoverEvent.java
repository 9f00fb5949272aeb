// Stand-in for Minecraft's HoverEvent: what shows when the pointer rests on a chat text.
package net.minecraft.network.chat;

/**
 * Events compare by identity here, without Minecraft's equals on action and value.
 */
public class HoverEvent {
    private final Action<?> action;
    private final Object value;

    public <T> HoverEvent(Action<T> action, T value) {
        this.action = action;
        this.value = value;
    }

    public Action<?> getAction() { return action; }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Action<T> type) { return action == type ? (T) value : null; }

    public static class Action<T> {
        public static final Action<Component> f_130831_ = new Action<>("show_text");

        private final String name;

        public Action(String name) { this.name = name; }

        public String getName() { return name; }
    }
}
