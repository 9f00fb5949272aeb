// Stand-in for Minecraft's Inventory: 41 slots (36 main, 4 armour, 1 offhand) and the selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int MAIN_SIZE = 36;

    public final Player player;
    public final List<ItemStack> items = emptyList(MAIN_SIZE);
    /** armor: feet, legs, chest, head. */
    public final List<ItemStack> f_35975_ = emptyList(4);
    public final List<ItemStack> offhand = emptyList(1);
    /** selected: the hotbar slot in the main hand (0-8). */
    public int f_35977_;

    public Inventory(Player player) {
        this.player = player;
    }

    private static List<ItemStack> emptyList(int size) {
        ItemStack[] stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
        return Arrays.asList(stacks);
    }

    public ItemStack getSelected() {
        return this.items.get(this.f_35977_);
    }

    /** getContainerSize */
    public int m_6643_() {
        return this.items.size() + this.f_35975_.size() + this.offhand.size();
    }

    /** getItem: 0-35 main, 36-39 armour, 40 offhand. */
    public ItemStack m_8020_(int slot) {
        List<ItemStack> list = listFor(slot);
        return list == null ? ItemStack.f_41583_ : list.get(indexIn(slot));
    }

    /** setItem */
    public void m_6836_(int slot, ItemStack stack) {
        List<ItemStack> list = listFor(slot);
        if (list != null) list.set(indexIn(slot), stack == null ? ItemStack.f_41583_ : stack);
    }

    private List<ItemStack> listFor(int slot) {
        if (slot < 0) return null;
        if (slot < MAIN_SIZE) return this.items;
        if (slot < MAIN_SIZE + 4) return this.f_35975_;
        if (slot == MAIN_SIZE + 4) return this.offhand;
        return null;
    }

    private static int indexIn(int slot) {
        if (slot < MAIN_SIZE) return slot;
        if (slot < MAIN_SIZE + 4) return slot - MAIN_SIZE;
        return 0;
    }

    /** clearContent */
    public void m_6211_() {
        for (int i = 0; i < m_6643_(); i++) m_6836_(i, ItemStack.f_41583_);
    }

    /** add: merges into matching stacks, then fills empty main slots; the stack shrinks by what went in. True when all of it went in. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        // Stacks that still have room: the selected slot and the offhand first, then the main slots.
        mergeInto(this.items, this.f_35977_, stack);
        mergeInto(this.offhand, 0, stack);
        for (int i = 0; i < MAIN_SIZE && !stack.m_41619_(); i++) mergeInto(this.items, i, stack);
        for (int i = 0; i < MAIN_SIZE && !stack.m_41619_(); i++) {
            if (this.items.get(i).m_41619_()) {
                this.items.set(i, stack.m_41777_());
                stack.m_41764_(0);
            }
        }
        return stack.m_41619_();
    }

    /** contains: some stack of the same item in the main slots, the armor or the offhand. */
    public boolean m_36063_(ItemStack stack) {
        for (List<ItemStack> list : List.of(this.items, this.f_35975_, this.offhand)) {
            for (ItemStack there : list) if (!there.m_41619_() && there.m_41720_() == stack.m_41720_()) return true;
        }
        return false;
    }

    private static void mergeInto(List<ItemStack> list, int i, ItemStack stack) {
        ItemStack there = list.get(i);
        if (stack.m_41619_() || there.m_41619_() || !ItemStack.m_150942_(there, stack)) return;
        int room = Math.min(there.m_41741_(), 64) - there.m_41613_();
        if (room <= 0) return;
        int moved = Math.min(room, stack.m_41613_());
        there.m_41769_(moved);
        stack.m_41774_(moved);
    }

    /** Every stack with its slot in its own list, for the per-tick inventoryTick. */
    public void tick() {
        for (int i = 0; i < this.items.size(); i++) tickStack(this.items.get(i), i, i == this.f_35977_);
        for (int i = 0; i < this.f_35975_.size(); i++) tickStack(this.f_35975_.get(i), i, false);
        tickStack(this.offhand.get(0), 0, false);
    }

    private void tickStack(ItemStack stack, int slot, boolean selected) {
        if (!stack.m_41619_()) stack.m_41720_().m_6883_(stack, this.player.m_9236_(), this.player, slot, selected);
    }
}
