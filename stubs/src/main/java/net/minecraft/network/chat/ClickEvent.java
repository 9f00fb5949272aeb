// Stand-in for Minecraft's ClickEvent: what clicking a chat text does (RUN_COMMAND runs its value).
package net.minecraft.network.chat;

public class ClickEvent {
    private final Action action;
    private final String value;

    public ClickEvent(Action action, String value) {
        this.action = action;
        this.value = value;
    }

    public Action getAction() { return action; }
    public String getValue() { return value; }

    @Override
    public String toString() { return "ClickEvent{action=" + action + ", value='" + value + "'}"; }

    public enum Action {
        RUN_COMMAND("run_command");

        private final String name;

        Action(String name) { this.name = name; }

        public String getName() { return name; }
    }
}
