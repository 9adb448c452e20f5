package dev.sellador.tfcparticles.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

/** A small branch, twig or conifer sprig floating on a river, carried by the flow of its fluid. */
public final class DriftwoodParticle extends TextureSheetParticle
{
    /** Blocks per tick per unit of fluid flow: a slow drift, not the flow's full speed. */
    private static final double DRIFT_SPEED = 0.05d;
    /** Each piece lives for 4 to 6 minutes at 20 ticks a second. */
    private static final int MIN_LIFETIME = 4 * 60 * 20;
    private static final int MAX_LIFETIME = 6 * 60 * 20;

    /** Set by the provider event, for the spawner, which creates pieces without the provider. */
    private static SpriteSet sprites;

    public static void setSprites(SpriteSet spriteSet)
    {
        sprites = spriteSet;
    }

    public static void spawn(ClientLevel level, double x, double y, double z)
    {
        if (sprites != null)
        {
            Minecraft.m_91087_().f_91061_.m_107344_(new DriftwoodParticle(level, x, y, z, sprites));
        }
    }

    private DriftwoodParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites)
    {
        super(level, x, y, z);
        m_108335_(sprites);
        // Half a block across.
        f_107663_ = 0.25f;
        // Floats: the flow alone moves it.
        f_107226_ = 0f;
        f_107219_ = false;
        f_107225_ = MIN_LIFETIME + f_107223_.m_188503_(MAX_LIFETIME - MIN_LIFETIME + 1);
    }

    @Override
    public void m_5989_()
    {
        final BlockPos pos = BlockPos.m_274561_(f_107212_, f_107213_, f_107214_);
        final FluidState fluid = f_107208_.m_6425_(pos);
        // Drifted onto a bank or out of the water.
        if (fluid.m_76178_())
        {
            m_107274_();
            return;
        }
        final Vec3 flow = fluid.m_76179_(f_107208_, pos);
        f_107215_ = flow.f_82479_ * DRIFT_SPEED;
        f_107217_ = flow.f_82481_ * DRIFT_SPEED;
        // Ages the piece, ends it with its lifetime and moves it by the motion set above.
        super.m_5989_();
    }

    @Override
    public ParticleRenderType m_7556_()
    {
        return ParticleRenderType.f_107430_;
    }

    public static final class Provider implements ParticleProvider<SimpleParticleType>
    {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites)
        {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd)
        {
            return new DriftwoodParticle(level, x, y, z, sprites);
        }
    }
}
