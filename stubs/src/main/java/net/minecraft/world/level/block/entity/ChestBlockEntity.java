// Stand-in for Minecraft's ChestBlockEntity: a chest's 27 item slots.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity implements Container {
    private final ItemStack[] items = new ItemStack[27];

    public ChestBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        return items.length;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        // Bad slots give the empty stack here; Minecraft's item list throws.
        return slot >= 0 && slot < items.length ? items[slot] : ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        // Null becomes empty and bad slots are skipped; Minecraft's list throws on both.
        if (slot >= 0 && slot < items.length) items[slot] = stack == null ? ItemStack.f_41583_ : stack;
        m_6596_();
    }

    @Override
    public void m_6211_() {
        Arrays.fill(items, ItemStack.f_41583_);
    }

    /** saveWithoutMetadata: the filled slots as an "Items" list, each with its "Slot". */
    @Override
    public CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        ListTag list = new ListTag();
        for (int i = 0; i < items.length; i++) {
            if (items[i].m_41619_()) continue;
            CompoundTag item = new CompoundTag();
            // Writes an int Slot; Minecraft writes a byte.
            item.m_128405_("Slot", i);
            list.add(items[i].m_41739_(item));
        }
        tag.m_128365_("Items", list);
        return tag;
    }

    /** load: the slots become those of the "Items" list, the rest empty. */
    @Override
    public void m_142466_(CompoundTag tag) {
        m_6211_();
        ListTag list = tag.m_128437_("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag item = list.m_128728_(i);
            m_6836_(item.m_128451_("Slot"), ItemStack.m_41712_(item));
        }
    }
}
