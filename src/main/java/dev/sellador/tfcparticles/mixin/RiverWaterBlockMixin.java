/*
 * Replaces the integer literals 34 and 3 in RiverWaterBlock's animateTick with nearFlowRarity and
 * nearFlowCount, reading the config on every call so edits apply at once. With require = 0, a
 * literal that is not found makes the injection do nothing instead of failing.
 */
package dev.sellador.tfcparticles.mixin;

import dev.sellador.tfcparticles.TFCParticlesConfig;

import net.dries007.tfc.common.blocks.RiverWaterBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Константы частиц течения заданы прямо в методе RiverWaterBlock.animateTick.
 * Мы перехватываем их и заменяем на значения из конфига.
 */
@Mixin(value = RiverWaterBlock.class, remap = false)
public abstract class RiverWaterBlockMixin {

    @ModifyConstant(
        method = "animateTick",
        constant = @Constant(intValue = 34),
        remap = true,
        require = 0
    )
    private int tfcparticles$modifyFlowRarity(int original) {
        return TFCParticlesConfig.INSTANCE.nearFlowRarity.get();
    }

    /**
     * By Mixin's default matching, every literal 3 in the method gets this value, not only the
     * first one.
     */
    @ModifyConstant(
        method = "animateTick",
        constant = @Constant(intValue = 3),
        remap = true,
        require = 0
    )
    private int tfcparticles$modifyFlowCount(int original) {
        return TFCParticlesConfig.INSTANCE.nearFlowCount.get();
    }
}
