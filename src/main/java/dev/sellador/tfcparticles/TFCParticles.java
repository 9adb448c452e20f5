/*
 * Registers ModParticles.PARTICLE_TYPES on the mod event bus and TFCParticlesConfig.SPEC as the
 * client config, both while the mod is being constructed.
 */
package dev.sellador.tfcparticles;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("tfcparticles")
public final class TFCParticles
{
    public TFCParticles()
    {
        ModParticles.PARTICLE_TYPES.register(FMLJavaModLoadingContext.get().getModEventBus());
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, TFCParticlesConfig.SPEC);
    }
}
