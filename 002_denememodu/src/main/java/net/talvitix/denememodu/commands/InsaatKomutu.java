/*
 * Registers two command names, build and insaat, that share one handler. The player picks a number
 * from 1 to 8, and the handler maps it to a schematic name. It then finds the nearest NPC within
 * reach that the player owns and that holds the builder task, and starts that NPC building at its
 * own block position. Each outcome is reported to the player in chat, and the handler returns 1 on
 * success or 0 on failure.
 */
package net.talvitix.denememodu.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.talvitix.denememodu.entity.ControlNpc;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class InsaatKomutu {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Both aliases are built by the same method, so they take the same argument and run the
        // same handler.
        registerBuilderCommand(dispatcher, "build");
        registerBuilderCommand(dispatcher, "insaat");
    }

    private static void registerBuilderCommand(CommandDispatcher<CommandSourceStack> dispatcher, String name) {
        // Brigadier checks the 1 to 8 range while parsing, so out-of-range numbers never reach the
        // handler.
        dispatcher.register(Commands.m_82127_(name)
                .then(Commands.m_82129_("selection", IntegerArgumentType.integer(1, 8))
                        .executes(context -> {
                            // The source must be a player; for any other source this call fails
                            // and the command does not run.
                            ServerPlayer oyuncu = context.getSource().m_81375_();
                            int secim = IntegerArgumentType.getInteger(context, "selection");

                            // For example, selection 6 gives watchtower. The null default only
                            // matters if the switch and the argument range stop matching.
                            String schematicName = switch (secim) {
                                case 1 -> "simple_house";
                                case 2 -> "small_castle";
                                case 3 -> "farm_house";
                                case 4 -> "creeper_statue";
                                case 5 -> "new_house";
                                case 6 -> "watchtower";
                                case 7 -> "open_gazebo";
                                case 8 -> "blacksmith_stall";
                                default -> null;
                            };

                            if (schematicName == null) {
                                oyuncu.m_213846_(Component.m_237113_("§cInvalid selection."));
                                return 0;
                            }

                            ControlNpc builder = findBuilderNpc(oyuncu);
                            if (builder == null) {
                                oyuncu.m_213846_(Component.m_237113_("§cAssign the Builder task to one of your NPCs first."));
                                return 0;
                            }

                            // The build is anchored at the NPC's current block position, not the
                            // player's.
                            builder.startBuilder(schematicName, builder.m_20183_());
                            oyuncu.m_213846_(Component.m_237113_("§aBuilder started: §f" + schematicName));
                            return 1;
                        })));
    }

    /**
     * Scans entities in the player's bounding box grown by 50 on each side, which is a box rather
     * than a sphere. It keeps the closest owned builder, or returns null when none qualifies.
     */
    private static ControlNpc findBuilderNpc(ServerPlayer oyuncu) {
        ControlNpc closest = null;
        double closestDistance = Double.MAX_VALUE;
        for (var entity : oyuncu.m_9236_().m_45933_(null, oyuncu.m_20191_().m_82400_(50))) {
            if (entity instanceof ControlNpc npc && npc.isOwner(oyuncu) && npc.getTask() == ControlNpc.GOREV_INSAATCI) {
                double distance = npc.m_20280_(oyuncu);
                // The comparison is strict, so on a tie the first NPC found is kept.
                if (distance < closestDistance) {
                    closest = npc;
                    closestDistance = distance;
                }
            }
        }
        return closest;
    }
}
