/*
 * Replaces the client render properties of vanilla water and TFC salt water with a wrapper. The
 * wrapper forwards every call to the original object and changes only the tint color for a block
 * position. install looks up the renderProperties field once. wrap then swaps in a wrapper for
 * each fluid type, unless one is already there. For each block, getTintColor takes the original
 * tint and, when enabled, scales its RGB channels by a factor built from two layers of grid value
 * noise. hash gives each grid corner a fixed value, and valueNoise blends the four corners around
 * a position.
 */
package dev.sellador.tfcparticles.client;

import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.logging.LogUtils;

import dev.sellador.tfcparticles.TFCParticlesConfig;

import java.lang.reflect.Field;

import net.dries007.tfc.common.fluids.TFCFluids;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;
import org.slf4j.Logger;

/**
 * Wraps a {@link FluidType}'s client render properties so the fluid tint color gets a subtle,
 * coordinate based noise applied to it, breaking up large uniform water surfaces.
 * <p>
 * All other render properties are passed through to the original extensions unchanged.
 */
public final class WaterColorNoiseExtensions implements IClientFluidTypeExtensions
{
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The original render properties. Every override passes through to this object, and
     * getTintColor starts from its result.
     */
    private final IClientFluidTypeExtensions delegate;

    /**
     * Called during client setup. Replaces the render properties of the vanilla water fluid type
     * and of TFC's salt water fluid type.
     */
    public static void install()
    {
        try
        {
            // A RuntimeException from the field lookup is caught below too.
            // If the second wrap fails, the first stays installed.
            final Field renderProperties = ObfuscationReflectionHelper.findField(FluidType.class, "renderProperties");
            wrap(renderProperties, ForgeMod.WATER_TYPE.get());
            wrap(renderProperties, TFCFluids.SALT_WATER.getSource().getFluidType());
        }
        catch (ReflectiveOperationException | RuntimeException e)
        {
            LOGGER.error("Failed to install water color noise, water will use the plain tint", e);
        }
    }

    private static void wrap(Field renderProperties, FluidType fluidType) throws ReflectiveOperationException
    {
        final Object current = renderProperties.get(fluidType);
        // Returning here when a wrapper is already installed stops wrappers from stacking if
        // install runs twice, which would apply the noise twice.
        if (current instanceof WaterColorNoiseExtensions)
        {
            return;
        }
        if (current instanceof IClientFluidTypeExtensions delegate)
        {
            renderProperties.set(fluidType, new WaterColorNoiseExtensions(delegate));
            LOGGER.info("Installed water color noise on fluid type {}", fluidType);
        }
        else
        {
            // Any other value, including null, is left as it is, so the fluid keeps its plain
            // rendering.
            LOGGER.warn("Fluid type {} has no render properties ({}), cannot apply color noise", fluidType, current);
        }
    }

    private WaterColorNoiseExtensions(IClientFluidTypeExtensions delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public int getTintColor(FluidState state, BlockAndTintGetter getter, BlockPos pos)
    {
        // The delegate's tint is fetched first, so a disabled option returns it untouched. The
        // setting is read on every call, so toggling it needs only a redraw, not a reinstall.
        final int color = delegate.getTintColor(state, getter, pos);
        final TFCParticlesConfig config = TFCParticlesConfig.INSTANCE;
        if (!config.waterColorNoise.get())
        {
            return color;
        }

        final int x = pos.m_123341_();
        final int z = pos.m_123343_();
        // Small scale noise for broad blotches plus larger scale noise so whole water bodies can
        // drift slightly.
        final float n = 0.5f * valueNoise(x, z, 16) + 0.5f * valueNoise(x, z, 48);
        // Example: with strength 0.06 and n = 0.5, the factor is 1 + 0.06 * 0.5 = 1.03.
        final float factor = 1f + config.waterColorNoiseStrength.get().floatValue() * n;

        // Each channel is scaled on its own. A red of 250 times 1.06 gives 265, which is above one
        // byte, and that is why the m_14045_ calls with 0 and 255 come before repacking.
        int r = (int) (((color >> 16) & 0xFF) * factor);
        int g = (int) (((color >> 8) & 0xFF) * factor);
        int b = (int) ((color & 0xFF) * factor);
        r = Mth.m_14045_(r, 0, 255);
        g = Mth.m_14045_(g, 0, 255);
        b = Mth.m_14045_(b, 0, 255);
        // The top byte of the original color, its alpha, passes through unchanged.
        return (color & 0xFF_000000) | (r << 16) | (g << 8) | b;
    }

    /**
     * Deterministic 2D value noise in [-1, 1] with smooth interpolation across cells of the given
     * size. Pure function of the world coordinates, so positions blend seamlessly across chunk
     * borders and the color never flickers between frames.
     */
    private static float valueNoise(int x, int z, int cell)
    {
        // floorDiv rounds toward negative infinity, so negative coordinates still get offsets in
        // [0, cell). For example, x = -5 with cell 16 gives cx = -1 and tx = 11/16.
        final int cx = Math.floorDiv(x, cell);
        final int cz = Math.floorDiv(z, cell);
        float tx = (float) (x - cx * cell) / cell;
        float tz = (float) (z - cz * cell) / cell;
        // Smoothstep 3t² - 2t³ flattens the weight at cell edges so blends show no creases. t =
        // 0.5 stays 0.5, and t = 0.25 becomes 0.15625.
        tx = tx * tx * (3f - 2f * tx);
        tz = tz * tz * (3f - 2f * tz);
        // Corner values depend only on integer cell coordinates, so neighbouring cells share their
        // edge values and the result is continuous.
        final float v00 = hash(cx, cz);
        final float v10 = hash(cx + 1, cz);
        final float v01 = hash(cx, cz + 1);
        final float v11 = hash(cx + 1, cz + 1);
        // Blends along x within the two rows first, then along z between those results.
        return Mth.m_14179_(tz, Mth.m_14179_(tx, v00, v10), Mth.m_14179_(tx, v01, v11));
    }

    private static float hash(int x, int z)
    {
        final long h = Mth.m_14130_(x, 0, z);
        // Bits 16 to 31 give 0 to 65535. Dividing by 32767.5 and subtracting 1 maps 0 to -1 and
        // 65535 to 1.
        return ((h >> 16) & 0xFFFFL) / 32767.5f - 1f;
    }

    // -- pure delegates ------------------------------------------------------------------------

    @Override
    public ResourceLocation getStillTexture(FluidState state, BlockAndTintGetter getter, BlockPos pos)
    {
        return delegate.getStillTexture(state, getter, pos);
    }

    @Override
    public ResourceLocation getFlowingTexture(FluidState state, BlockAndTintGetter getter, BlockPos pos)
    {
        return delegate.getFlowingTexture(state, getter, pos);
    }

    @Override
    public ResourceLocation getOverlayTexture(FluidState state, BlockAndTintGetter getter, BlockPos pos)
    {
        return delegate.getOverlayTexture(state, getter, pos);
    }

    @Override
    public int getTintColor()
    {
        // The position-free tint gets no noise, so callers without a world position see the plain
        // color.
        return delegate.getTintColor();
    }

    @Override
    public ResourceLocation getStillTexture()
    {
        return delegate.getStillTexture();
    }

    @Override
    public ResourceLocation getFlowingTexture()
    {
        return delegate.getFlowingTexture();
    }

    @Nullable
    @Override
    public ResourceLocation getOverlayTexture()
    {
        return delegate.getOverlayTexture();
    }

    @Nullable
    @Override
    public ResourceLocation getRenderOverlayTexture(Minecraft mc)
    {
        return delegate.getRenderOverlayTexture(mc);
    }

    @Override
    public void renderOverlay(Minecraft mc, PoseStack poseStack)
    {
        delegate.renderOverlay(mc, poseStack);
    }

    @Override
    public Vector3f modifyFogColor(Camera camera, float partialTick, ClientLevel level, int renderDistance, float darkenWorldAmount, Vector3f fluidFogColor)
    {
        return delegate.modifyFogColor(camera, partialTick, level, renderDistance, darkenWorldAmount, fluidFogColor);
    }

    @Override
    public void modifyFogRender(Camera camera, FogRenderer.FogMode mode, float renderDistance, float partialTick, float nearDistance, float farDistance, FogShape shape)
    {
        delegate.modifyFogRender(camera, mode, renderDistance, partialTick, nearDistance, farDistance, shape);
    }

    @Override
    public int getTintColor(FluidStack stack)
    {
        return delegate.getTintColor(stack);
    }

    @Override
    public ResourceLocation getStillTexture(FluidStack stack)
    {
        return delegate.getStillTexture(stack);
    }

    @Override
    public ResourceLocation getFlowingTexture(FluidStack stack)
    {
        return delegate.getFlowingTexture(stack);
    }

    @Nullable
    @Override
    public ResourceLocation getOverlayTexture(FluidStack stack)
    {
        return delegate.getOverlayTexture(stack);
    }
}
