package dalvanor.elytraswap.serverside;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/** Server-side preparation of a player's chest slot for takeoff. */
public final class TakeoffHandler {

    private TakeoffHandler() {}

    /** Puts the best available Elytra on {@code serverPlayer} if nothing glide-capable is worn. */
    public static void prepareForTakeoff(ServerPlayer serverPlayer) {
        if (!SwapAlgorithms.canOperate(serverPlayer) || SwapAlgorithms.isChestBound(serverPlayer)) {
            // Swapping is not allowed here, so just drop any phantom Elytra state.
            PhantomElytra.clear(serverPlayer);
            return;
        }

        // Phantom state is cleared before both early returns below, so no takeoff attempt that
        // passes the guard keeps it.
        PhantomElytra.clearQuiet(serverPlayer);

        // Something that can already be used for gliding is worn; leave it in place.
        ItemStack wornChest = serverPlayer.getItemBySlot(EquipmentSlot.CHEST);
        if (LivingEntity.canGlideUsing(wornChest, EquipmentSlot.CHEST)) {
            return;
        }

        // The swap only runs when some Elytra slot is found; otherwise the worn chest item stays
        // unchanged.
        if (SwapAlgorithms.findBestElytraSlot(serverPlayer) == null) {
            return;
        }
        InventorySwap.wearBestElytra(serverPlayer);
    }
}
