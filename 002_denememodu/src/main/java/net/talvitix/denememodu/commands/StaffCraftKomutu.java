/*
 * Registers a /staffcraft help command tree with two forms. Bare help prints a header, a tip, one
 * line per StaffGuide.ENTRIES entry and a usage hint. help <staff> looks one id up with
 * StaffGuide.findById and prints that entry's name and lines, or an unknown-staff message. Tab
 * completion for the argument offers the id of each guide entry.
 */
package net.talvitix.denememodu.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.talvitix.denememodu.util.StaffGuide;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;

public class StaffCraftKomutu {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Both executes branches return 1 whatever is printed, including when the id is unknown.
        dispatcher.register(Commands.m_82127_("staffcraft")
                .then(Commands.m_82127_("help")
                        .executes(context -> {
                            sendFullHelp(context.getSource());
                            return 1;
                        })
                        .then(Commands.m_82129_("staff", StringArgumentType.word())
                                .suggests((context, builder) -> SharedSuggestionProvider.m_82981_(
                                        StaffGuide.ENTRIES.stream().map(StaffGuide.Entry::id),
                                        builder
                                ))
                                .executes(context -> {
                                    // StringArgumentType.word() accepts a single unquoted word, so
                                    // the id must be typed without spaces; suggestions are only
                                    // hints, and any word reaches sendSingleHelp.
                                    String id = StringArgumentType.getString(context, "staff");
                                    sendSingleHelp(context.getSource(), id);
                                    return 1;
                                }))));
    }

    private static void sendFullHelp(CommandSourceStack source) {
        source.m_288197_(() -> Component.m_237113_("=== StaffCraft Guide ===").m_130940_(ChatFormatting.GOLD), false);
        source.m_288197_(() -> Component.m_237113_("Tip: hold Shift over a staff to read its tooltip.").m_130940_(ChatFormatting.GRAY), false);

        // Entries print in the iteration order of StaffGuide.ENTRIES, each as the id in yellow
        // followed by " - name" in white; an empty list prints only the header, the tip and the
        // hint.
        for (StaffGuide.Entry entry : StaffGuide.ENTRIES) {
            source.m_288197_(() -> Component.m_237113_(entry.id()).m_130940_(ChatFormatting.YELLOW)
                    .m_7220_(Component.m_237113_(" - " + entry.name()).m_130940_(ChatFormatting.WHITE)), false);
        }

        source.m_288197_(() -> Component.m_237113_("Use /staffcraft help <staff_id> for details.").m_130940_(ChatFormatting.AQUA), false);
    }

    private static void sendSingleHelp(CommandSourceStack source, String id) {
        // findById returns an Optional: when present, the name prints in gold and each of
        // entry.lines() follows with a "- " prefix; otherwise the typed id is echoed in the
        // Unknown staff message passed to m_81352_.
        StaffGuide.findById(id).ifPresentOrElse(entry -> {
            source.m_288197_(() -> Component.m_237113_(entry.name()).m_130940_(ChatFormatting.GOLD), false);
            for (String line : entry.lines()) {
                source.m_288197_(() -> Component.m_237113_("- " + line).m_130940_(ChatFormatting.GRAY), false);
            }
        }, () -> source.m_81352_(Component.m_237113_("Unknown staff: " + id)));
    }
}
