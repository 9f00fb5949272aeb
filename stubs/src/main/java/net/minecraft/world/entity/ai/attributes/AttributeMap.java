// Stand-in for Minecraft's AttributeMap: a living entity's own attribute instances, made from its type's supplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
        // Makes every instance now; the game makes each only when first asked.
        for (Attribute attribute : supplier.attributes()) attributes.put(attribute, supplier.m_22250_(attribute));
    }

    /** getInstance: null when the entity does not have the attribute. */
    public AttributeInstance m_22146_(Attribute attribute) {
        return attributes.get(attribute);
    }

    /** hasAttribute */
    public boolean m_22171_(Attribute attribute) {
        return attributes.containsKey(attribute);
    }

    /** getValue */
    public double m_22181_(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        return instance != null ? instance.m_22135_() : supplier.m_22245_(attribute);
    }

}
