/*
 * Client-only mod-bus listeners. They give the driftwood particle type its sprites, install the
 * water tint wrapper and the config screen during setup, and redraw the world when this mod's
 * config reloads.
 */
package dev.sellador.tfcparticles.client;

import dev.sellador.tfcparticles.ModParticles;
import dev.sellador.tfcparticles.TFCParticlesConfig;
import dev.sellador.tfcparticles.client.screen.TFCParticlesConfigScreen;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "tfcparticles", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ClientEventHandler
{
    @SubscribeEvent
    public static void onRegisterParticleProviders(RegisterParticleProvidersEvent event)
    {
        // The same sprite set goes both to DriftwoodParticle.setSprites and into the provider that
        // builds each particle.
        event.registerSpriteSet(ModParticles.DRIFTWOOD.get(), sprites -> {
            DriftwoodParticle.setSprites(sprites);
            return new DriftwoodParticle.Provider(sprites);
        });
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event)
    {
        // enqueueWork runs the reflective field swap on the main thread after the parallel setup
        // step, not on a loading worker thread.
        event.enqueueWork(WaterColorNoiseExtensions::install);

        ModLoadingContext.get().registerExtensionPoint(
            ConfigScreenHandler.ConfigScreenFactory.class,
            () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> new TFCParticlesConfigScreen(parent)));
    }

    @SubscribeEvent
    public static void onConfigReloaded(ModConfigEvent.Reloading event)
    {
        // The identity check on SPEC ignores reloads of any other config.
        if (event.getConfig().getSpec() == TFCParticlesConfig.SPEC)
        {
            // Rebuild the rendered chunks so changed water color noise settings become visible.
            final Minecraft minecraft = Minecraft.m_91087_();
            // A reload can arrive before a client or its f_91060_ exists, so both are checked.
            // execute queues the call onto the client thread, because the event may come from
            // another thread.
            if (minecraft != null && minecraft.f_91060_ != null)
            {
                minecraft.execute(() -> minecraft.f_91060_.m_109818_());
            }
        }
    }
}
