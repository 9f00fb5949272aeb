/*
 * Holds a fixed guide to the mod's staff and sword items, each with an id, a display name and
 * short usage lines. Callers can look up an entry either from a held ItemStack or from a typed id.
 * Entries resolve their Item through the Forge item registry when asked, and both lookups scan
 * ENTRIES in order and return the first match.
 */
package net.talvitix.denememodu.util;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class StaffGuide {
    /**
     * The class offers only static members, and the private constructor keeps it from being
     * instantiated.
     */
    private StaffGuide() {
    }

    public record Entry(String id, String name, List<String> lines) {
        @Nullable
        public Item item() {
            // The registry is queried on every call rather than cached, and the result may be null
            // when no item is registered under this id.
            return ForgeRegistries.ITEMS.getValue(ResourceLocation.fromNamespaceAndPath("denememodu", id));
        }
    }

    /**
     * The list is immutable, and its order decides which entry wins when two could match.
     */
    public static final List<Entry> ENTRIES = List.of(
            entry("isinlanan_kilic", "Teleportation Sword",
                    "Right click: teleport forward.",
                    "G: quick blink when it is ready."),
            entry("buz_asasi", "Ice Staff",
                    "Tap right click: fire an ice spike.",
                    "Hold right click: raise an ice shield. G: ice wave."),
            entry("blazebringer", "Blazebringer",
                    "Tap right click: flame burst around you.",
                    "Hold right click: continuous blaze laser."),
            entry("void_staff", "Void Staff",
                    "Hit enemies to tear them with void damage.",
                    "G: open a black rift where you are looking."),
            entry("reality_staff", "Reality Staff",
                    "Right click or G: bend reality with a special burst.",
                    "Hit enemies to scramble their movement."),
            entry("warden_staff", "Warden Staff",
                    "Right click: sonic boom in the direction you face.",
                    "G: blind and weaken nearby enemies."),
            entry("eclipse_staff", "Eclipse Staff",
                    "Right click: fire an eclipse beam.",
                    "G: call an eclipse nova from above."),
            entry("spider_staff", "Spider Staff",
                    "Right click: grapple and pull yourself.",
                    "G: throw a web trap."),
            entry("glitch_staff", "Glitch Staff",
                    "Right click: glitch enemies in front of you.",
                    "G: trigger a stronger glitch effect."),
            entry("tnt_staff", "TNT Staff",
                    "Right click: throw primed TNT.",
                    "G: create a TNT nova around the target area."),
            entry("ocean_staff", "Ocean Staff",
                    "Tap right click: water jet.",
                    "Hold right click: water bending. G: ocean domain."),
            entry("time_staff", "Time Staff",
                    "Right click: hold time in place.",
                    "G: create a time field. Sneak + right click: rewind."),
            entry("terra_staff", "Terra Staff",
                    "Tap right click: launch a dirt block.",
                    "Hold right click: earth shield. G: earth path."),
            entry("reaper_staff", "Reaper Staff",
                    "Hold right click: charge a soul slash.",
                    "G: Reaper Domain when the domain cooldown is ready."),
            entry("control_staff", "Control Staff",
                    "Short right click on your NPC: cycle task.",
                    "Hold right click: summon Control NPC. Left hit: remove your NPC. G: summon Monster NPC.")
    );

    private static Entry entry(String id, String name, String... lines) {
        // List.of copies the varargs into an immutable list and throws NullPointerException on a
        // null line.
        return new Entry(id, name, List.of(lines));
    }

    public static Optional<Entry> find(ItemStack stack) {
        // Stacks that fail this check return empty before the entries are scanned.
        if (stack.m_41619_()) {
            return Optional.empty();
        }

        Item item = stack.m_41720_();
        // Matching is by Item identity, so an entry whose id has no registered item never matches.
        return ENTRIES.stream()
                .filter(entry -> entry.item() == item)
                .findFirst();
    }

    public static Optional<Entry> findById(String id) {
        // The input is lowercased, and each display name is lowercased with spaces turned into
        // underscores, so "Teleportation Sword" is found as "teleportation_sword" and "VOID_STAFF"
        // as the id "void_staff".
        String normalized = id.toLowerCase(Locale.ROOT);
        return ENTRIES.stream()
                .filter(entry -> entry.id().equals(normalized)
                        || entry.name().toLowerCase(Locale.ROOT).replace(' ', '_').equals(normalized))
                .findFirst();
    }
}
