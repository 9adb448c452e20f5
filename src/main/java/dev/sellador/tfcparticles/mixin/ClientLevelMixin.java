/*
 * After ClientLevel's animateTick(III)V finishes, passes this level and the same three coordinates
 * to WideRiverParticleSpawner.tick. The cast through Object is needed because the mixin class is
 * not declared as a ClientLevel.
 */
package dev.sellador.tfcparticles.mixin;

import dev.sellador.tfcparticles.client.WideRiverParticleSpawner;

import net.minecraft.client.multiplayer.ClientLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientLevel.class)
public abstract class ClientLevelMixin {
    /** После ванильного animateTick запускаем спавн частиц на широких реках. */
    @Inject(method = "animateTick(III)V", at = @At("TAIL"))
    private void tfcparticles$spawnWideRiverParticles(int posX, int posY, int posZ, CallbackInfo ci) {
        WideRiverParticleSpawner.tick((ClientLevel) (Object) this, posX, posY, posZ);
    }
}
