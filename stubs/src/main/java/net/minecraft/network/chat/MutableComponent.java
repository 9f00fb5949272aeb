// Stand-in for Minecraft's MutableComponent: a Component whose style and siblings can be changed in place.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public class MutableComponent implements Component {
    private final String text;
    private final String translationKey;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(String text, String translationKey) {
        this.text = text;
        this.translationKey = translationKey;
    }

    public String getTranslationKey() { return translationKey; }

    @Override
    public String getContentText() { return translationKey != null ? translationKey : text; }

    @Override
    public Style getStyle() { return style; }

    @Override
    public List<Component> getSiblings() { return siblings; }

    MutableComponent copyContents() { return new MutableComponent(text, translationKey); }

    public MutableComponent m_6270_(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        this.style = style.applyFormat(format);
        return this;
    }

    public MutableComponent m_130938_(UnaryOperator<Style> change) {
        this.style = change.apply(style);
        return this;
    }

    /**
     * Gives the plain text, while Minecraft's toString prints a debug form with the contents,
     * style and siblings.
     */
    @Override
    public String toString() { return getString(); }
}
