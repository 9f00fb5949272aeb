// Stand-in for Minecraft's AttributeSupplier: the default attribute values of an entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, AttributeInstance> instances;

    public AttributeSupplier(Map<Attribute, AttributeInstance> instances) {
        this.instances = new LinkedHashMap<>(instances);
    }

    /** getValue */
    public double m_22245_(Attribute attribute) {
        AttributeInstance instance = instances.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return instance.m_22135_();
    }

    /** createInstance: a fresh copy for one entity, or null when the type lacks the attribute. */
    public AttributeInstance m_22250_(Attribute attribute) {
        AttributeInstance defaults = instances.get(attribute);
        if (defaults == null) return null;
        AttributeInstance instance = new AttributeInstance(attribute, defaults.m_22115_());
        instance.m_22102_(defaults);
        return instance;
    }

    public java.util.Set<Attribute> attributes() {
        return instances.keySet();
    }

    public static class Builder {
        private final Map<Attribute, AttributeInstance> builder = new LinkedHashMap<>();

        public Builder() {
        }

        /** add: with the attribute's default value */
        public Builder m_22266_(Attribute attribute) {
            return m_22268_(attribute, attribute.m_22082_());
        }

        /** add */
        public Builder m_22268_(Attribute attribute, double value) {
            builder.put(attribute, new AttributeInstance(attribute, value));
            return this;
        }

        /** build */
        public AttributeSupplier m_22265_() {
            return new AttributeSupplier(builder);
        }
    }
}
