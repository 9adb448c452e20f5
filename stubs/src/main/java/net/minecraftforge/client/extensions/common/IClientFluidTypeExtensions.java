// Stand-in for Forge's IClientFluidTypeExtensions.
package net.minecraftforge.client.extensions.common;

import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.fluids.*;
import org.joml.Vector3f;

public interface IClientFluidTypeExtensions {
  static IClientFluidTypeExtensions of(FluidState state) { return of(state.getFluidType()); }
  static IClientFluidTypeExtensions of(FluidType type) { return (IClientFluidTypeExtensions) type.getRenderPropertiesInternal(); }

  default int getTintColor() { return 0xFFFFFFFF; }
  default ResourceLocation getStillTexture() { return null; }
  default ResourceLocation getFlowingTexture() { return null; }
  default ResourceLocation getOverlayTexture() { return null; }
  default ResourceLocation getRenderOverlayTexture(Minecraft mc) { return null; }
  default void renderOverlay(Minecraft mc, PoseStack poseStack) {}
  default Vector3f modifyFogColor(Camera camera, float partialTick, ClientLevel level, int renderDistance, float darkenWorldAmount, Vector3f fluidFogColor) { return fluidFogColor; }
  default void modifyFogRender(Camera camera, FogRenderer.FogMode mode, float renderDistance, float partialTick, float nearDistance, float farDistance, FogShape shape) {}
  default int getTintColor(FluidState state, BlockAndTintGetter getter, BlockPos pos) { return getTintColor(); }
  default ResourceLocation getStillTexture(FluidState state, BlockAndTintGetter getter, BlockPos pos) { return getStillTexture(); }
  default ResourceLocation getFlowingTexture(FluidState state, BlockAndTintGetter getter, BlockPos pos) { return getFlowingTexture(); }
  default ResourceLocation getOverlayTexture(FluidState state, BlockAndTintGetter getter, BlockPos pos) { return getOverlayTexture(); }
  default int getTintColor(FluidStack stack) { return getTintColor(); }
  default ResourceLocation getStillTexture(FluidStack stack) { return getStillTexture(); }
  default ResourceLocation getFlowingTexture(FluidStack stack) { return getFlowingTexture(); }
  default ResourceLocation getOverlayTexture(FluidStack stack) { return getOverlayTexture(); }
}
