// Stand-in for Minecraft's SynchedEntityData: only what the mod calls.
package net.minecraft.network.syncher;

public class SynchedEntityData {
}
