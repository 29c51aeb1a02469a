/*
 * A block whose use handler hands the player a menu provider; the provider made in m_7246_ builds
 * a CarpentryBenchMenu bound through a ContainerLevelAccess to this level and position.
 */
package com.elvivan.compat.carpentry;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** The carpentry bench: a block whose GUI holds the kit slot Macaw's crafts eat uses from. */
public class CarpentryBenchBlock extends Block {

    private static final Component TITLE =
            Component.m_237115_("container.srmcompat.carpentry_bench");

    public CarpentryBenchBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        // On this branch the method returns SUCCESS without calling m_5893_; only the other branch
        // passes a menu provider to the player and answers CONSUME.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        player.m_5893_(state.m_60750_(level, pos));
        return InteractionResult.CONSUME;
    }

    @Override
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        // The access ties the menu to this bench: the menu checks it against BENCH in m_6875_ and
        // uses it in m_6877_ to give back the kit, so both depend on this level and position.
        return new SimpleMenuProvider(
                (id, inv, player) -> new CarpentryBenchMenu(id, inv,
                        ContainerLevelAccess.m_39289_(level, pos)),
                TITLE);
    }
}
