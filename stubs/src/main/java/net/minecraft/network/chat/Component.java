// Stand-in for Minecraft's Component: a chat text (literal or translation key) with a style and appended siblings.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public interface Component {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key); }
    static MutableComponent m_237119_() { return new MutableComponent("", null); }

    // The component's own text, without its siblings (a translation shows its key).
    String getContentText();

    Style getStyle();

    List<Component> getSiblings();

    // Plain text: the own text, then each sibling's, in order.
    default String getString() {
        StringBuilder sb = new StringBuilder(getContentText());
        for (Component sibling : getSiblings()) sb.append(sibling.getString());
        return sb.toString();
    }

    default MutableComponent m_6881_() {
        MutableComponent copy = this instanceof MutableComponent m ? m.copyContents() : m_237113_(getContentText());
        copy.m_6270_(getStyle());
        for (Component sibling : getSiblings()) copy.m_7220_(sibling);
        return copy;
    }

    // Every click event in this text and its siblings, first to last.
    default List<ClickEvent> getClickEvents() {
        List<ClickEvent> events = new ArrayList<>();
        if (getStyle().getClickEvent() != null) events.add(getStyle().getClickEvent());
        for (Component sibling : getSiblings()) events.addAll(sibling.getClickEvents());
        return events;
    }

    public class Serializer {
        public static String m_130703_(Component component) {
            return toJsonTree(component).toString();
        }

        private static JsonObject toJsonTree(Component component) {
            // The text or translate key is written before the style keys and extra, while
            // Minecraft's serializer emits style and extra first, so the JSON string's key order
            // differs.
            JsonObject json = new JsonObject();
            if (component instanceof MutableComponent m && m.getTranslationKey() != null) json.addProperty("translate", m.getTranslationKey());
            else json.addProperty("text", component.getContentText());
            Style style = component.getStyle();
            if (style.getColor() != null) json.addProperty("color", style.getColor().getName());
            // Only true flags are written; a flag set to false, which Minecraft writes as false,
            // is left out here.
            if (style.isBold()) json.addProperty("bold", true);
            if (style.isItalic()) json.addProperty("italic", true);
            if (style.isUnderlined()) json.addProperty("underlined", true);
            if (style.isStrikethrough()) json.addProperty("strikethrough", true);
            if (style.isObfuscated()) json.addProperty("obfuscated", true);
            if (style.getClickEvent() != null) {
                JsonObject click = new JsonObject();
                click.addProperty("action", style.getClickEvent().getAction().getName());
                click.addProperty("value", style.getClickEvent().getValue());
                json.add("clickEvent", click);
            }
            HoverEvent hover = style.getHoverEvent();
            if (hover != null && hover.getValue(HoverEvent.Action.f_130831_) != null) {
                JsonObject h = new JsonObject();
                h.addProperty("action", hover.getAction().getName());
                h.add("contents", toJsonTree(hover.getValue(HoverEvent.Action.f_130831_)));
                json.add("hoverEvent", h);
            }
            if (!component.getSiblings().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (Component sibling : component.getSiblings()) extra.add(toJsonTree(sibling));
                json.add("extra", extra);
            }
            return json;
        }
    }
}
