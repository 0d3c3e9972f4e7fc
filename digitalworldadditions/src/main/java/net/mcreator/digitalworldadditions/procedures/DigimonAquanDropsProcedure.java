/*
 * Spawns random item drops when a mob whose type carries one of three thedigimod aquan spawn tags
 * dies, unless the killer taken from the damage source is a Player. Forge calls onEntityDeath for
 * each LivingDeathEvent. It hands the level, position, dying entity and source entity to execute,
 * which makes twelve independent rolls per matching tag through drop, dropAquanData and
 * dropAquanPack. Each successful roll adds one single-count item entity at the death position.
 */
package net.mcreator.digitalworldadditions.procedures;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "digital_world_additions")
public class DigimonAquanDropsProcedure {

    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        // The results of m_9236_, m_20185_, m_20186_ and m_20189_ fill execute's world, x, y and
        // z, and the source's m_7639_ result becomes sourceentity.
        if (event.getEntity() != null) {
            execute(
                    event,
                    event.getEntity().m_9236_(),
                    event.getEntity().m_20185_(),
                    event.getEntity().m_20186_(),
                    event.getEntity().m_20189_(),
                    event.getEntity(),
                    event.getSource().m_7639_()
            );
        }
    }

    private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
        // Rolls happen only on a ServerLevel; any other LevelAccessor returns before anything is
        // spawned.
        if (!(world instanceof ServerLevel serverLevel)) return;
        if (entity == null) return;
        // Only a Player source suppresses drops; a null sourceentity fails instanceof, so such
        // deaths still roll.
        if (sourceentity instanceof Player) return;

        // The tag checks are separate ifs, so a type in two of these tags rolls the whole list
        // twice.
        if (entity.m_6095_().m_204039_(TagKey.m_203882_(
                Registries.f_256939_,
                new ResourceLocation("thedigimod", "spawns/aquan_rookie")))) {

            // Each roll compares Math.random(), in [0, 1), with its chance, so 0.5 drops half the
            // time and any subset can appear. Summed over the list, one matching tag yields about
            // 2.45 items on average if both thedigimod ids are registered.
            drop(serverLevel, x, y, z, Items.f_42526_, 0.5);
            drop(serverLevel, x, y, z, Blocks.f_50575_.m_5456_(), 0.4);
            drop(serverLevel, x, y, z, Items.f_42527_, 0.4);
            drop(serverLevel, x, y, z, Items.f_42532_, 0.3);
            drop(serverLevel, x, y, z, Items.f_42528_, 0.3);
            drop(serverLevel, x, y, z, Items.f_151056_, 0.1);
            drop(serverLevel, x, y, z, Items.f_42695_, 0.1);
            drop(serverLevel, x, y, z, Items.f_42529_, 0.1);
            dropAquanData(serverLevel, x, y, z, 0.1);
            dropAquanPack(serverLevel, x, y, z, 0.05);
            drop(serverLevel, x, y, z, Items.f_42715_, 0.05);
            drop(serverLevel, x, y, z, Items.f_42696_, 0.05);
        }

        // Same list and chances as the rookie block; each tier's block has to be edited on its
        // own.
        if (entity.m_6095_().m_204039_(TagKey.m_203882_(
                Registries.f_256939_,
                new ResourceLocation("thedigimod", "spawns/aquan_adult")))) {

            drop(serverLevel, x, y, z, Items.f_42526_, 0.5);
            drop(serverLevel, x, y, z, Blocks.f_50575_.m_5456_(), 0.4);
            drop(serverLevel, x, y, z, Items.f_42527_, 0.4);
            drop(serverLevel, x, y, z, Items.f_42532_, 0.3);
            drop(serverLevel, x, y, z, Items.f_42528_, 0.3);
            drop(serverLevel, x, y, z, Items.f_151056_, 0.1);
            drop(serverLevel, x, y, z, Items.f_42695_, 0.1);
            drop(serverLevel, x, y, z, Items.f_42529_, 0.1);
            dropAquanData(serverLevel, x, y, z, 0.1);
            dropAquanPack(serverLevel, x, y, z, 0.05);
            drop(serverLevel, x, y, z, Items.f_42715_, 0.05);
            drop(serverLevel, x, y, z, Items.f_42696_, 0.05);
        }

        if (entity.m_6095_().m_204039_(TagKey.m_203882_(
                Registries.f_256939_,
                new ResourceLocation("thedigimod", "spawns/aquan_ultimate")))) {

            drop(serverLevel, x, y, z, Items.f_42526_, 0.5);
            drop(serverLevel, x, y, z, Blocks.f_50575_.m_5456_(), 0.4);
            drop(serverLevel, x, y, z, Items.f_42527_, 0.4);
            drop(serverLevel, x, y, z, Items.f_42532_, 0.3);
            drop(serverLevel, x, y, z, Items.f_42528_, 0.3);
            drop(serverLevel, x, y, z, Items.f_151056_, 0.1);
            drop(serverLevel, x, y, z, Items.f_42695_, 0.1);
            drop(serverLevel, x, y, z, Items.f_42529_, 0.1);
            dropAquanData(serverLevel, x, y, z, 0.1);
            dropAquanPack(serverLevel, x, y, z, 0.05);
            drop(serverLevel, x, y, z, Items.f_42715_, 0.05);
            drop(serverLevel, x, y, z, Items.f_42696_, 0.05);
        }
    }

    /**
     * Spawns one item with probability chance: 0 never drops, and 1 or more always drops since the
     * roll stays below 1.
     */
    private static void drop(LevelAccessor world, double x, double y, double z, Item item, double chance) {
        if (Math.random() < chance && world instanceof ServerLevel serverLevel) {
            ItemEntity entityToSpawn = new ItemEntity(serverLevel, x, y, z, new ItemStack(item));
            entityToSpawn.m_32010_(10);
            serverLevel.m_7967_(entityToSpawn);
        }
    }

    /**
     * Conditions short-circuit left to right, so getValue is reached only after containsKey finds
     * thedigimod:aquan_data; if it is unregistered, nothing spawns.
     */
    private static void dropAquanData(LevelAccessor world, double x, double y, double z, double chance) {
        ResourceLocation id = new ResourceLocation("thedigimod", "aquan_data");

        if (Math.random() < chance && world instanceof ServerLevel serverLevel && ForgeRegistries.ITEMS.containsKey(id)) {
            ItemEntity entityToSpawn = new ItemEntity(serverLevel, x, y, z,
                    new ItemStack(ForgeRegistries.ITEMS.getValue(id)));
            entityToSpawn.m_32010_(10);
            serverLevel.m_7967_(entityToSpawn);
        }
    }

    /**
     * Same steps as dropAquanData for thedigimod:aquan_pack; execute's 0.05 gives about one drop
     * in twenty deaths per matching tag.
     */
    private static void dropAquanPack(LevelAccessor world, double x, double y, double z, double chance) {
        ResourceLocation id = new ResourceLocation("thedigimod", "aquan_pack");

        if (Math.random() < chance && world instanceof ServerLevel serverLevel && ForgeRegistries.ITEMS.containsKey(id)) {
            ItemEntity entityToSpawn = new ItemEntity(serverLevel, x, y, z,
                    new ItemStack(ForgeRegistries.ITEMS.getValue(id)));
            entityToSpawn.m_32010_(10);
            serverLevel.m_7967_(entityToSpawn);
        }
    }
}
