/*
 * Declares the mod's block registry under the "denememodu" namespace with four plain Block
 * entries, each built by a supplier, so no Block object exists until the registry fires. kaydet
 * must hand the registry to the mod event bus for any of them to be registered.
 */
package net.talvitix.denememodu.bloklar;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBloklar {

    public static final DeferredRegister<Block> BLOKLAR =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "denememodu");

    /**
     * The last property takes a function of the block state; s -> 7 ignores its argument, so every
     * state of this block gets the same value, 7.
     */
    public static final RegistryObject<Block> ZAMAN_ZEMIN =
            BLOKLAR.register("zaman_zemin", () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283743_).m_60913_(2f, 6f).m_60918_(SoundType.f_56742_).m_60953_(s -> 7)));

    public static final RegistryObject<Block> ZAMAN_DUVAR =
            BLOKLAR.register("zaman_duvar", () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283869_).m_60913_(2f, 6f).m_60918_(SoundType.f_56742_).m_60953_(s -> 10)));

    /**
     * The two okyanus blocks use the pair 50f, 1200f instead of the zaman blocks' 2f, 6f, and each
     * adds one more property call at the end of its chain.
     */
    public static final RegistryObject<Block> OKYANUS_ZEMINI =
            BLOKLAR.register("okyanus_zemini", () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283869_).m_60913_(50f, 1200f).m_60918_(SoundType.f_56744_).m_60953_(s -> 10).m_60955_()));

    public static final RegistryObject<Block> OKYANUS_DUVARI =
            BLOKLAR.register("okyanus_duvari", () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283743_).m_60913_(50f, 1200f).m_60918_(SoundType.f_56744_).m_60953_(s -> 8).m_60955_()));

    /**
     * Call this once with the mod event bus during mod setup; without it none of the four entries
     * are registered.
     */
    public static void kaydet(IEventBus modEventBus) {
        BLOKLAR.register(modEventBus);
    }
}
